/*
 * A comment: its id, author nickname, text, like count and liked state, and creation time.
 */
package com.pribevan.xsb_news_common.bean;

public class NewsCommentBean {
    public String id;
    public String nick_name;
    public String content;
    public int like_count;
    public boolean liked;
    public Long created_at;
}
