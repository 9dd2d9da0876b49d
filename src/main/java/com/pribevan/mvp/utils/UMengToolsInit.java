package com.pribevan.mvp.utils;

/**
 * What a share hands on.
 */
public class UMengToolsInit {

    public static class ShareBean {
        public String title;
        public String url;
        public String pic;
        public String summary;

        public ShareBean(String title, String url, String pic, String summary) {
            this.title = title;
            this.url = url;
            this.pic = pic;
            this.summary = summary;
        }
    }
}
