/*
 * Runs a paged list screen for a subclass that supplies the adapter, the empty-state resources and
 * loadData. initView fills the empty view, wires clicks and refresh/load-more, then starts the
 * first load. Every load records its LoadType, and the subclass reports back through
 * getListSuccess or getListFailed, which pass that type to the list. Deleting works the same way:
 * the subclass sets mItemPosition, sends its request, and calls deleteItemSuccess or
 * deleteItemFailed.
 */
package com.pribevan.xsb_mine.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.CommonUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.utils.ArticleOpener;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

import butterknife.BindView;

/** A "mine" list page: paged rows, pull-to-refresh, an empty view, a delete of a row. */
public abstract class MineListActivity<P extends IBasePresenter> extends BaseActivity<P> {
    @BindView(R.id.xrv_mine_list)
    XRecyclerView xrv_mine_list;
    @BindView(R.id.ll_mine_empty)
    View ll_mine_empty;
    @BindView(R.id.tv_mine_empty_title)
    TextView tv_mine_empty_title;
    @BindView(R.id.tv_mine_empty_action)
    TextView tv_mine_empty_action;

    /**
     * Row index removed by deleteItemSuccess; set it before sending the delete request.
     */
    protected int mItemPosition;
    protected BaseRecyclerAdapter mAdapter;
    /**
     * Only one load type is kept, so a second load started before the first reports back
     * overwrites it.
     */
    private LoadType loadType;

    protected abstract BaseRecyclerAdapter getAdapter();

    protected abstract void loadData(Long currentTimestamp);

    protected abstract int getEmptyIcon();

    protected abstract int getEmptyTitleRes();

    protected abstract int getEmptyActionRes();

    protected void onNewsClicked(NewsBean newsBean) {
    }

    protected void onRefreshEvent() {
    }

    protected void onLoadMoreEvent() {
    }

    @Override
    public void initView(P presenter) {
        tv_mine_empty_title.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyIcon(), 0, 0);
        tv_mine_empty_title.setText(getEmptyTitleRes());
        // Zero means no action text, and the action view keeps the visibility it already had.
        if (getEmptyActionRes() != 0) {
            tv_mine_empty_action.setText(getEmptyActionRes());
            tv_mine_empty_action.setVisibility(View.VISIBLE);
        }
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // comment rows report their clicks to their own listener
                if (item instanceof NewsBean) {
                    onNewsClicked((NewsBean) item);
                    ArticleOpener.open((NewsBean) item, getMyContext());
                }
            }
        });
        xrv_mine_list.setAdapter(mAdapter);
        xrv_mine_list.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                onRefreshEvent();
                // Refresh, like the first load, passes a null timestamp.
                load(LoadType.FLASH, null);
            }

            @Override
            public void loadMore() {
                onLoadMoreEvent();
                List rows = mAdapter.getData();
                // a row's created_at is its paging timestamp
                load(LoadType.MORE, ((JSONObject) JSON.toJSON(rows.get(rows.size() - 1))).getLong("created_at"));
            }
        });
        load(LoadType.LOAD, null);
    }

    private void load(LoadType type, Long currentTimestamp) {
        loadType = type;
        loadData(currentTimestamp);
    }

    protected void getListSuccess(List list) {
        // Passes the recorded loadType along with the rows, then updates the empty view.
        xrv_mine_list.notifyComplete(loadType, list, CommonUtils.hasNoMore(list));
        showEmpty();
    }

    protected void getListFailed(String errorInfo, int errCode) {
        xrv_mine_list.stopFlashOrLoad(loadType, errorInfo);
        ToastUtils.show(this, errorInfo);
    }

    protected void deleteItemSuccess(String msg) {
        // Removes by index, so mItemPosition must still point at the deleted row.
        mAdapter.getData().remove(mItemPosition);
        mAdapter.notifyDataSetChanged();
        showEmpty();
        ToastUtils.showSuccess(this, msg);
    }

    protected void deleteItemFailed(String msg) {
        ToastUtils.show(this, msg);
    }

    private void showEmpty() {
        // Runs after each successful load and each delete, showing the empty view only when no
        // rows remain.
        ll_mine_empty.setVisibility(CommonUtils.isEmpty(mAdapter.getData()) ? View.VISIBLE : View.GONE);
    }
}
