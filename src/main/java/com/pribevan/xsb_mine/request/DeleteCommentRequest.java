/*
 * Request body for deleting one comment, carrying only its id.
 */
package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class DeleteCommentRequest extends BaseRequest {
    public String id;
}
