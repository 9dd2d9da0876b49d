package com.pribevan.xsb_news.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_news.request.NewsCollectRequest;
import com.pribevan.xsb_news.request.NewsDetailRequest;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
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

    /**
     * 话题专题详情
     */
    @GET("subject/detail")
    BaseTask<RT<NewsDetailResponse>> getNewsDetail(NewsDetailRequest request);

    /**
     * 话题专题组的文章列表
     */
    @GET("subject/group_article_list")
    BaseTask<RT<NewsListResponse>> getNewsTopicListGroup(NewsDetailTopicListRequest request);

    /**
     * 收藏
     */
    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> collect(NewsCollectRequest request);
}
