/*
 * Parses a detail: the article with its title, picture, summary, url, sharing and follow flags, a
 * page type, and the topic groups that build the header tabs.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsTopicGroup;

import java.util.List;

public class NewsDetailResponse extends BaseResponse {
    public ArticleBean article;

    public static class ArticleBean {
        public String id;
        public String doc_title;
        public String article_pic;
        public String summary;
        public String url;
        public boolean support_share;
        public boolean followed;
        public int pageType;
        public List<NewsTopicGroup> subject_groups;
    }
}
