/*
 * Parses the favourite-activity list; each entry is a NewsBean extended with its created_at
 * timestamp.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

public class MineActivityResponse extends BaseResponse {
    public List<Activity> collection_list;

    public static class Activity extends NewsBean {
        public Long created_at;
    }
}
