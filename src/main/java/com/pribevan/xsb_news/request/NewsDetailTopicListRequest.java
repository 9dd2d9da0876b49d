package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of a topic group's articles: those after the sort number {@code start} (null: the first).
 */
public class NewsDetailTopicListRequest extends BaseRequest {
    public String group_id;
    public String start;

    public NewsDetailTopicListRequest setGroupId(String group_id) {
        this.group_id = group_id;
        return this;
    }
}
