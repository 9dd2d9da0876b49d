/*
 * Plain holder of a push message's title and url.
 */
package com.pribevan.xsb_main.bean;

public class PushBean {
    public String title;
    public String url;
}
