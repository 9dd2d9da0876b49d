package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of a list: null asks for the first page, else the rows older than this timestamp (the
 * last row's created_at, ms).
 */
public class MinePageRequest extends BaseRequest {
    public Long start;
}
