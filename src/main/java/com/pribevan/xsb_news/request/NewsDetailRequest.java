package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * The detail of the article or topic with this id.
 */
public class NewsDetailRequest extends BaseRequest {
    public String id;

    public NewsDetailRequest(String id) {
        this.id = id;
    }
}
