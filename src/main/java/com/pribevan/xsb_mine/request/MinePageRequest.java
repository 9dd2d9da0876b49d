package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/** start: the last row's created_at, null for the first page. */
public class MinePageRequest extends BaseRequest {
    public Long start;
}
