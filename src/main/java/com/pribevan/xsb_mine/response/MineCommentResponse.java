/*
 * Holds the comment list from the comment request, with a getter that returns that same list
 * object.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.MineCommentBean;

import java.util.List;

public class MineCommentResponse extends BaseResponse {
    public List<MineCommentBean> comment_list;

    public List<MineCommentBean> getComment_list() {
        return comment_list;
    }
}
