/*
 * Shows the user's comments in the shared MineListActivity screen and handles actions on each row.
 * getAdapter builds a MineCommentAdapter whose listener reads the clicked comment from the view's
 * tag and then likes it, opens a reply page or opens the commented article. Like and article taps
 * are also tracked with EventTracker. A long press records the row in mItemPosition and asks the
 * presenter to delete it. Results return through annotated methods: the list under the default
 * request code, deletions under code 2.
 */
package com.pribevan.xsb_mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineCommentAdapter;
import com.pribevan.xsb_mine.bean.MineCommentBean;
import com.pribevan.xsb_mine.presenter.MineCommentPresenter;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.utils.ArticleOpener;
import com.pribevan.xsb_mine.utils.EventTracker;
import com.pribevan.xsb_mine.utils.PageNavigator;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.HashMap;

public class MineCommentActivity extends MineListActivity<MineCommentPresenter> {

    /**
     * Holds the comment from the most recent click and is replaced on every click; the tracking
     * maps below read it as they are built.
     */
    MineCommentBean mCommentBean;

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // mAdapter is assigned here, cast to reach setListener, then returned.
        mAdapter = new MineCommentAdapter(R.layout.xsb_mine_adapter_comment_item_3_4_0, false);
        ((MineCommentAdapter) mAdapter).setListener(new NewsCommentHeaderViewHolder.CommentActionListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Rows carry their bean under R.id.xsb_view_tag_item; a view without one ends the
                // handler after the click has been tracked.
                mCommentBean = (MineCommentBean) v.getTag(R.id.xsb_view_tag_item);
                if (mCommentBean == null) {
                    return;
                }
                if (v.getId() == R.id.itl_zan) { //点赞
                    // A comment already liked only gets a toast. Otherwise the row updates locally
                    // before the server call, e.g. like_count 5 becomes 6 and the list redraws at
                    // once. The tracking event below fires in both cases.
                    if (mCommentBean.liked) {
                        ToastUtils.show(MineCommentActivity.this, getString(R.string.xsb_mine_comment_already_zan));
                    } else {
                        mCommentBean.liked = true;
                        mCommentBean.like_count++;
                        mAdapter.notifyDataSetChanged();
                        presenter.zan(mCommentBean.id);
                    }
                    EventTracker.track(new HashMap<String, String>() {
                        {
                            put("se_name", "我的评论→点击“点赞”");
                            put("ce_name", "Support");
                            put("event_code", "800014");
                            put("page_type", "我的评论页");
                            put("newsID", String.valueOf(mCommentBean.mlf_id));
                            put("selfNewsID", String.valueOf(mCommentBean.channel_article_id));
                            put("newsTitle", String.valueOf(mCommentBean.title));
                            put("supportType", "评论");
                            put("selfChannelID", String.valueOf(mCommentBean.channel_id));
                            put("channelName", String.valueOf(mCommentBean.channel_name));

                        }
                    });
                } else if (v.getId() == R.id.rtv_content) { //回复评论
                    // The reply page receives the commenter's nick name, the article id and this
                    // comment's id as parent_id.
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", mCommentBean.nick_name);
                    bundle.putString("id", mCommentBean.channel_article_id);
                    bundle.putString("parent_id", mCommentBean.id);
                    PageNavigator.open(MineCommentActivity.this, getString(R.string.NewsReplyCommentActivity), bundle);
                } else if (v.getId() == R.id.ll_article) {
                    //跳到资讯详情
                    // 我的评论　点击评论中的新闻链接 事件统计
                    EventTracker.track(new HashMap<String, String>() {
                        {
                            put("se_name", "我的评论→点击评论中的新闻链接");
                            put("ce_name", "AppContentClick");
                            put("event_code", "800015");
                            put("page_type", "我的评论页");
                            put("newsID", String.valueOf(mCommentBean.mlf_id));
                            put("selfNewsID", String.valueOf(mCommentBean.channel_article_id));
                            put("newsTitle", String.valueOf(mCommentBean.title));
                            put("selfChannelID", String.valueOf(mCommentBean.channel_id));
                            put("channelName", String.valueOf(mCommentBean.channel_name));
                            put("objectType", "评论新闻链接");
                            put("puburl", mCommentBean.url);
                        }
                    });
                    // The article event is tracked even when there is no article id. Opening needs
                    // a non-empty channel_article_id and passes only the id and url in a fresh
                    // NewsBean.
                    if (!TextUtils.isEmpty(mCommentBean.channel_article_id)) {
                        NewsBean bean = new NewsBean();
                        bean.id = mCommentBean.channel_article_id;
                        bean.url = mCommentBean.url;
                        ArticleOpener.open(bean, getMyContext());
                    }
                }
            }

            @Override
            public void onLongClick(View v, NewsCommentBean commentBean, final int position) {
                // The delete result methods receive no position, so the row is remembered first;
                // the presenter gets the activity and the whole comment bean.
                mItemPosition = position;
                presenter.delete(MineCommentActivity.this, commentBean);
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(Long currentTimestamp) {
        presenter.getMyCommentList(currentTimestamp);
    }

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.defaultpage_comment;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_comment_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        return R.string.xsb_mine_comment_go;
    }

    /**
     * 我的评论
     */
    @MvpNetResult
    public void getCommentListSuccess(MineCommentResponse response) {
        // Only getComment_list() is passed to the base list handling.
        getListSuccess(response.getComment_list());
    }

    @MvpNetResult(isSuccess = false)
    public void getCommentListFail(String errInfo, int errCode) {
        getListFailed(errInfo, errCode);
    }

    /**
     * 删除评论
     */
    @MvpNetResult(netRequestCode = 2)
    public void deleteSuccess(BaseResponse response) {
        // netRequestCode 2 keeps delete results apart from list results, which use the default
        // code.
        deleteItemSuccess(getString(R.string.xsb_mine_comment_delete_success));
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void deleteFailed(String errInfo, int errCode) {
        deleteItemFailed(errInfo);
    }

    /**
     * 我的评论　下拉刷新 事件统计
     */
    @Override
    protected void onRefreshEvent() {
        // The refresh event carries only page-level fields and no comment data.
        EventTracker.track(new HashMap<String, String>() {
            {
                put("se_name", "我的评论→下拉刷新");
                put("ce_name", "Refresh");
                put("event_code", "A0011");
                put("page_type", "我的评论页");
            }
        });
    }

    /**
     * 我的评论　上拉加载 事件统计
     */
    @Override
    protected void onLoadMoreEvent() {
        EventTracker.track(new HashMap<String, String>() {
            {
                put("se_name", "我的评论→上拉加载");
                put("ce_name", "Load");
                put("event_code", "A0012");
                put("page_type", "我的评论页");
            }
        });
    }
}
