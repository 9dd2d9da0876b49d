/*
 * A news item's ids, title, channel, url and sort number, shared by the lists and adapters.
 */
package com.pribevan.xsb_news_common.bean;

public class NewsBean {
    public String id;
    public String mlf_id;
    public String doc_title;
    public String channel_id;
    public String channel_name;
    public String url;
    public String sort_number;
}
