/*
 * One topic group: an id, and a name that is shown as its tab.
 */
package com.pribevan.xsb_news.bean;

public class NewsTopicGroup {
    public String group_id;
    public String group_name;
}
