/*
 * Collect request body: the target id, whether to collect or remove, its type, title and url.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class NewsCollectRequest extends BaseRequest {
    public String id;
    public boolean action;
    public String type;
    public String doc_title;
    public String url;
}
