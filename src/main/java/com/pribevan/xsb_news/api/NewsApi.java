package com.pribevan.xsb_news.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_news.response.NewsTabResponse;

/**
 * Endpoints of the news module. Each path is relative, and each call returns a BaseTask whose
 * result is wrapped in RT.
 */
public interface NewsApi {

    /**
     * 频道列表：我的频道和推荐频道
     */
    @GET("channel/list")
    BaseTask<RT<NewsTabResponse>> getNewsTab();

}
