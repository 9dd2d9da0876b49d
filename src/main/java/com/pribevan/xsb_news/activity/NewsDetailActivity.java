/*
 * Fetches the detail for the intent's id as soon as the view is set up, and reuses that same fetch
 * as the loading view's retry. The collected flag isKeep is flipped only by the success handler
 * for request 2. A failed toggle therefore leaves the flag unchanged and shows the server message
 * as a toast. Subclasses build the list in initRecyclerView.
 */
package com.pribevan.xsb_news.activity;

import android.util.Log;
import android.view.View;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.TitleView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.utils.ArticleOpener;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import butterknife.BindView;

/** The base of the detail pages: detail (1), collect (2), opening an article. */
public abstract class NewsDetailActivity<P extends NewsDetailPresenter> extends BaseActivity<P> implements OnItemClickListener<NewsBean> {
    /**
     * Intent extra key holding the id whose detail is fetched.
     */
    public static final String KEY_ID = "id";
    @BindView(R2.id.title_view)
    public TitleView titleView;
    @BindView(R2.id.xrv_newsDetail)
    XRecyclerView xrv_newsDetail;
    @BindView(R2.id.lv_loading)
    LoadingView lv_loading;
    NewsBeanListAdapter adapter;
    NewsDetailResponse.ArticleBean article;
    boolean isKeep;//已收藏

    @Override
    public void initView(final P presenter) {
        final String id = getIntent().getStringExtra(KEY_ID);
        initRecyclerView();
        LoadingView.ReloadListener load = new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View v) {
                lv_loading.startLoading(null);
                presenter.getNewsDetail(id);
                return true;
            }
        };
        lv_loading.setListener(load);
        // Calling the listener directly makes the first load take the same path as a retry: the
        // spinner starts, then the request goes out.
        load.reLoad(lv_loading);
    }

    protected abstract void initRecyclerView();

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void getNewsDetailFail(String msg, int errorType) {
        lv_loading.showError(msg);
    }

    // the topic page has no likes
    protected void collectionOrZan(boolean isCollection) {
        if (isCollection) {
            // Asks for the opposite of the current state; isKeep changes only once the server
            // confirms.
            presenter.collect(article, !isKeep);
        }
    }

    @MvpNetResult(netRequestCode = 2)
    public void newsCollectionSuccess(BaseResponse response) {
        isKeep = !isKeep;
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void newsCollectionFail(String msg, int errorType) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onItemClick(View view, NewsBean item, int position) {
        ArticleOpener.open(item, this);
    }

    /**
     * Reads article.id, so this must run after article has been assigned.
     */
    protected void onPageStart() {
        Log.i("NewsDetail", "page start " + article.id + ", read " + readPercent());
    }

    public String readPercent() {
        return "0%";
    }
}
