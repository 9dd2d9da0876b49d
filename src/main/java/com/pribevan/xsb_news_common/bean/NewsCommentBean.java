package com.pribevan.xsb_news_common.bean;

public class NewsCommentBean {
    public String id;
    public String nick_name;
    public String content;
    public int like_count;
    /** whether the signed-in account liked it */
    public boolean liked;
    /** when it was written (ms) */
    public Long created_at;
}
