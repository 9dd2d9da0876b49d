/*
 * Issues the requests behind the favourite-activity screen: a paged list fetch tagged 0 and, once
 * the user confirms a dialog, a removal tagged 1. getHttpData carries the tag so the screen can
 * tell the two results apart.
 */
package com.pribevan.xsb_mine.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_mine.activity.MineActivityActivity;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.request.MineFavouriteRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;

public class MineActivityPresenter extends IBasePresenter<MineActivityActivity> {

    public void getMyActivityList(Long currentTimestamp) {
        MinePageRequest request = new MinePageRequest();
        request.start = currentTimestamp;
        getHttpData(BaseTask.create(MineApi.class).getFavouriteActivityList(request), 0);
    }

    public void deleteMyActivity(Context context, final String id) {
        // Nothing is sent until the positive button is pressed; the negative button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(context).setMessage("确定删除这个活动吗？").setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MineFavouriteRequest request = new MineFavouriteRequest();
                        request.id = id;
                        // Removal is a favourite toggle with action false, un-collecting the
                        // activity by its id.
                        request.action = false;
                        getHttpData(BaseTask.create(MineApi.class).collectFavourite(request), 1);
                    }
                }).show();
    }
}
