package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * A page of the account's favourite activities, newest first.
 */
public class MineActivityResponse extends BaseResponse {
    public List<Activity> collection_list;

    public static class Activity extends NewsBean {
        /** when it was kept (ms): the paging timestamp */
        public Long created_at;
    }
}
