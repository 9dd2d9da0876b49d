/*
 * Channel list result from getNewsTab, split into the focus and unFocus tab lists.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsTab;

import java.util.List;

public class NewsTabResponse extends BaseResponse {
    public List<NewsTab> focus;
    public List<NewsTab> unFocus;
}
