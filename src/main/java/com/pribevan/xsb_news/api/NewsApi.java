/*
 * Declares the news endpoints as annotated methods: GET for the channel list, a topic's detail and
 * its grouped article list, and POST for collecting. Each returns a BaseTask wrapping an RT of the
 * response type. Presenters obtain an implementation with BaseTask.create(NewsApi.class) and hand
 * the tasks to getHttpData.
 */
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

public interface NewsApi {

    @GET("channel/list")
    BaseTask<RT<NewsTabResponse>> getNewsTab();

    @GET("subject/detail")
    BaseTask<RT<NewsDetailResponse>> getNewsDetail(NewsDetailRequest request);

    @GET("subject/group_article_list")
    BaseTask<RT<NewsListResponse>> getNewsTopicListGroup(NewsDetailTopicListRequest request);

    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> collect(NewsCollectRequest request);
}
