/*
 * Like request body for one comment, identified by its id.
 */
package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class ZanCommentRequest extends BaseRequest {
    public String id;
}
