/*
 * A dialog that lists the user's subscribed channels and the recommended ones in a four-column
 * grid, and reports the edited lists back when it closes. show stores the listener and the
 * starting position, and initView builds the grid and asks the presenter for tabs. The outcome of
 * request code 1 arrives in getTabSuccess or newsTabFail, which fill the adapter or show an error.
 * onDismiss decides which position to report, using isClickDiss to tell a channel tap apart from
 * any other way of closing.
 */
package com.pribevan.xsb_news.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pribevan.utils.Utils;
import com.pribevan.mvp.BaseDialogFragment;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.widget.ViewDragHelperView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.editnewstab.EditNewsTabAdapter;
import com.pribevan.xsb_news.adapter.editnewstab.OnEditFinishListener;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.response.NewsTabResponse;

import java.util.List;

public class EditNewTabFragment extends BaseDialogFragment<NewsFragmentPresenter> implements LoadingView.ReloadListener, EditNewsTabAdapter.OnNewsTabClickListener {
    public static final int spanCount = 4;

    @BindView(R.id.rlv_tabs)
    RecyclerView rlv_tabs;

    @BindView(R.id.v_viewDrag)
    ViewDragHelperView v_viewDrag;

    @BindView(R.id.lv_loading)
    LoadingView lv_loading;

    OnEditFinishListener listener;

    public int currentPos;// 点击频道，当前显示的频道
    public NewsTab currentTab;// 点击频道，当前显示的频道
    /**
     * Reflects the latest tab request and is passed to the listener on dismiss.
     */
    public boolean isFail;
    /**
     * Is true only between a channel tap and the dismiss that tap triggers, so onDismiss keeps the
     * tapped position instead of searching for currentTab.
     */
    public boolean isClickDiss = false;

    protected EditNewsTabAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.APP_CUSTOM_ANIM_down_top);
    }

    @Override
    public void initView(View view, NewsFragmentPresenter presenter) {


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                    // 分组标题占满整行，频道各占一格
                    int itemViewType = mAdapter.getItemViewType(position);
                    // Header rows return the full span count (4) and every other item returns 1,
                    // so channels fill four to a row under each header.
                    boolean isSelectSpan = itemViewType == EditNewsTabAdapter.TYPE_MY_CHANNEL_HEADER;
                    isSelectSpan = isSelectSpan || itemViewType == EditNewsTabAdapter.TYPE_REC_CHANNEL_HEADER;
                    return isSelectSpan ? layoutManager.getSpanCount() : 1;
            }
        });

        // The adapter may already exist because setNewsTabResponse ran before the view was built,
        // and reusing it keeps that preloaded data.
        if (mAdapter == null)
            mAdapter = new EditNewsTabAdapter(this);


        getNewsTab();

        rlv_tabs.setAdapter(mAdapter.setRecyclerView(rlv_tabs).setCurrentPos(currentPos));
        rlv_tabs.setLayoutManager(layoutManager);
        v_viewDrag.setDragListener(new ViewDragHelperView.OnDragListener() {
            @Override
            public boolean onViewReleased(View releasedChild, float xvel, float yvel) {
                // A release moving downward faster than 2000 closes the dialog; slower releases
                // return true to the drag view.
                if (yvel > 2000) {//下拉速度超过2000，关闭当前页面
                    EditNewTabFragment.this.dismiss();
                    return false;
                }
                return true;
            }
        }).setViewGroup(rlv_tabs);

        StatusBarUtils.setAndroidNativeLightStatusBar(getDialog().getWindow(), true);

        lv_loading.setListener(this);

    }

    /**
     * Preloads both lists and creates the adapter if needed, without calling notifyDataSetChanged.
     */
    public void setNewsTabResponse(List<NewsTab> myChannels, List<NewsTab> recChannels) {
        if (mAdapter == null)
            mAdapter = new EditNewsTabAdapter(this);
        mAdapter.setData(myChannels, recChannels);
    }

    public void getNewsTab() {
        presenter.getNewsTab();
    }

    @MvpNetResult(netRequestCode = 1)
    public void getTabSuccess(NewsTabResponse response) {
        isFail = false;
        disMissProgress();
        mAdapter.setData(response.focus, response.unFocus);
        mAdapter.notifyDataSetChanged();
        // Re-resolves currentTab from the fresh list so that onDismiss can follow that tab after
        // edits. The bounds check skips the lookup for out-of-range values, e.g. a currentPos of 5
        // with three focus tabs leaves currentTab unchanged.
        if (currentPos >= 0 && currentPos < Utils.size(response.focus))
            currentTab = response.focus.get(currentPos);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void newsTabFail(String msg, int errorCode) {
        isFail = true;
        disMissProgress();
        // The error view appears only when the adapter holds neither list, so a failed reload
        // keeps any data already shown.
        if (mAdapter.getSubscribeTabs() == null && mAdapter.getNoSubscribeTabs() == null)
            Utils.showLoadingError(lv_loading, errorCode);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            List<NewsTab> subscribeList = Utils.safeList(mAdapter.getSubscribeTabs());
            // When the dialog closes without a tap, the reported position follows currentTab to
            // its new index in the edited subscribed list by equals. If the tab was removed,
            // indexOf returns -1 and the old position stays.
            if (currentTab != null && !isClickDiss) {
                try {
                    int i = subscribeList.indexOf(currentTab);
                    if (i != -1)
                        currentPos = i;
                } catch (Exception e) {
                }
            }
            // The lists are delivered first and the position second.
            listener.onEditFragmentDismiss(subscribeList, Utils.safeList(mAdapter.getNoSubscribeTabs()), isFail);
            listener.onEditFragmentDismiss(currentPos);
        }
        // Resets the flag so the next dismissal starts without a tap recorded.
        isClickDiss = false;
    }

    public void show(FragmentManager fragmentManager, OnEditFinishListener listener, int currentPos) {
        // An instance that is already showing is dismissed before it is shown again under the tag
        // "addTab"; the listener and position are stored for onDismiss.
        if (isAdded())
            dismissAllowingStateLoss();
        super.show(fragmentManager, "addTab");
        this.listener = listener;
        this.currentPos = currentPos;
    }

    @Override
    public void onClick(int position, NewsTab curNewTab) {
        // The tapped position is reported as is, because isClickDiss stops onDismiss from
        // recomputing it.
        currentPos = position;
        isClickDiss = true;
        this.dismiss();
    }

    @Override
    protected void onRightOneClick(View v) {
        this.dismiss();
    }

    @Override
    public void showProgressDialog(String msg) {
        lv_loading.startLoading(msg);
    }

    @Override
    public void disMissProgress() {
        lv_loading.stopLoading();
    }

    @Override
    public boolean reLoad(View v) {
        getNewsTab();
        return true;
    }
}
