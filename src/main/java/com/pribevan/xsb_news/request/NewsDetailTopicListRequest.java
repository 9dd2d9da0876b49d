package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/** start: the sort number to page after, null for the first page. */
public class NewsDetailTopicListRequest extends BaseRequest {
    public String group_id;
    public String start;

    public NewsDetailTopicListRequest setGroupId(String group_id) {
        this.group_id = group_id;
        return this;
    }
}
