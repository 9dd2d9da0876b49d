/*
 * Holds ShareBean, the title, link and summary that ShareUtils.share puts into a share intent.
 */
package com.pribevan.mvp.utils;

public class UMengToolsInit {

    public static class ShareBean {
        public String title;
        public String url;
        public String summary;

        public ShareBean(String title, String url, String pic, String summary) {
            this.title = title;
            this.url = url;
            this.summary = summary;
        }
    }
}
