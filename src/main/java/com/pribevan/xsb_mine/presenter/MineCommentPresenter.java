/*
 * Issues the comment screen's requests: the paged list (tag 0), a like (tag 1) and, once a confirm
 * dialog is accepted, a deletion (tag 2). The tag passed to getHttpData is how each result is
 * matched to the screen's handlers.
 */
package com.pribevan.xsb_mine.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_mine.activity.MineCommentActivity;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.request.DeleteCommentRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

public class MineCommentPresenter extends IBasePresenter<MineCommentActivity> {
    /**
     * Created once per presenter and shared by all three request methods.
     */
    private final MineApi api = BaseTask.create(MineApi.class);

    public void getMyCommentList(Long currentTimestamp) {
        MinePageRequest request = new MinePageRequest();
        request.start = currentTimestamp;
        getHttpData(api.getCommentList(request), 0);
    }

    // the screen has already shown the like: nobody handles the answer
    public void zan(String id) {
        ZanCommentRequest request = new ZanCommentRequest();
        request.id = id;
        getHttpData(api.likeComment(request), 1);
    }

    public void delete(Context context, final NewsCommentBean commentBean) {
        // Nothing is sent until the positive button is pressed; the negative button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(context).setMessage("确定删除这条评论吗？").setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeleteCommentRequest request = new DeleteCommentRequest();
                        // commentBean.id is read when the user confirms, not when the dialog
                        // opens.
                        request.id = commentBean.id;
                        getHttpData(api.deleteComment(request), 2);
                    }
                }).show();
    }
}
