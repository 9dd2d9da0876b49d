/*
 * Lists the user's activities in the shared MineListActivity screen by supplying the adapter, the
 * data request, the empty-page resources and the result handlers. loadData asks
 * MineActivityPresenter for data by timestamp, and the annotated success and failure methods pass
 * collection_list or the error on to the base class. Deleting an item records its position in
 * mItemPosition and calls deleteMyActivity. The results tagged with request code 1 then report the
 * outcome through the base class helpers.
 */
package com.pribevan.xsb_mine.activity;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineActivityAdapter;
import com.pribevan.xsb_mine.presenter.MineActivityPresenter;
import com.pribevan.xsb_mine.response.MineActivityResponse;
import com.pribevan.xsb_mine.utils.EventTracker;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.HashMap;

public class MineActivityActivity extends MineListActivity<MineActivityPresenter> {

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new MineActivityAdapter(this, new MineActivityAdapter.ActivityActionListener() {
            @Override
            public void onItemClicked(NewsBean bean, int position) {
            }

            @Override
            public void onDeleteClicked(NewsBean newsBean, int position) {
                // The delete result methods receive no position, so the row is remembered in the
                // inherited mItemPosition before the request goes out.
                mItemPosition = position;
                presenter.deleteMyActivity(MineActivityActivity.this, newsBean.id);
            }
        });


    }

    @Override
    protected void loadData(Long currentTimestamp) {
        // The list arrives asynchronously in getActivityListSuccess or getActivityListFail.
        presenter.getMyActivityList(currentTimestamp);
    }

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.defaultpage_activity;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_activity_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        return 0;
    }


    /**
     * 获取我活动成功
     */
    @MvpNetResult
    public void getActivityListSuccess(MineActivityResponse response) {
        // Only collection_list is handed on; the response's other fields are not used here.
        getListSuccess(response.collection_list);
    }

    /**
     * 获取我活动失败
     */
    @MvpNetResult(isSuccess = false)
    public void getActivityListFail(String errorInfo, int errCode) {
        getListFailed(errorInfo, errCode);
    }

    /**
     * 事件统计　“我的活动”→活动列表点击
     */
    @Override
    protected void onNewsClicked(NewsBean newsBean) {
        // The anonymous HashMap is filled in an instance initializer, so newsBean is read at click
        // time. String.valueOf turns null fields into the text "null" instead of failing, while
        // puburl is put as is and may be null.
        EventTracker.track(new HashMap<String, String>() {
            {
                put("se_name", "“我的活动”→活动列表点击");
                put("ce_name", "AppContentClick");
                put("event_code", "800025");
                put("page_type", "我的活动页");
                put("newsID", String.valueOf(newsBean.mlf_id));
                put("selfNewsID", String.valueOf(newsBean.id));
                put("newsTitle", String.valueOf(newsBean.doc_title));
                put("selfChannelID", String.valueOf(newsBean.channel_id));
                put("channelName", String.valueOf(newsBean.channel_name));
                put("puburl", newsBean.url);
            }
        });
    }

    /**
     * 删除我的收藏成功
     */
    @MvpNetResult(netRequestCode = 1)
    public void deleteMyFavouriteSuccess(BaseResponse response) {
        // netRequestCode 1 keeps delete results apart from the list results, which carry the
        // default code; the toast text comes from a string resource.
        deleteItemSuccess(getString(R.string.xsb_mine_activity_delete_success));
    }

    /**
     * 删除我的收藏失败
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void deleteMyFavouriteFailed(String errorInfo, int errCode) {
        deleteItemFailed(errorInfo);
    }
}
