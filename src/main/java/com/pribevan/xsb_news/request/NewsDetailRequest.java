/*
 * Detail request carrying only the id, set through the constructor.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class NewsDetailRequest extends BaseRequest {
    public String id;

    public NewsDetailRequest(String id) {
        this.id = id;
    }
}
