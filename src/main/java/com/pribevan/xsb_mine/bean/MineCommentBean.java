/*
 * A NewsCommentBean plus the commented article's ids, title, channel and url, as the comment list
 * returns it.
 */
package com.pribevan.xsb_mine.bean;

import com.pribevan.xsb_news_common.bean.NewsCommentBean;

public class MineCommentBean extends NewsCommentBean {
    public String mlf_id;
    public String channel_article_id;
    public String title;
    public String channel_id;
    public String channel_name;
    public String url;
}
