package com.pribevan.xsb_main.bean;

/**
 * A push message: its title and the url it opens.
 */
public class PushBean {
    public String title;
    public String url;
}
