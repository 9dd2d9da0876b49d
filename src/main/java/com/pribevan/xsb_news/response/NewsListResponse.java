/*
 * Holds the article list returned by the topic group article request.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

public class NewsListResponse extends BaseResponse {
    public List<NewsBean> article_list;
}
