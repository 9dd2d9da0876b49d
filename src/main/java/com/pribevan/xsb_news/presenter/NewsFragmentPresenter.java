package com.pribevan.xsb_news.presenter;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_news.api.NewsApi;
import com.pribevan.xsb_news.fragment.EditNewTabFragment;

/**
 * Loads the channels for the channel editor.
 */
public class NewsFragmentPresenter extends IBasePresenter<EditNewTabFragment> {

    /** Shows the loading view and asks for the channels, code 1. */
    public void getNewsTab() {
        showProgressDialog(null);
        getHttpData(BaseTask.create(NewsApi.class).getNewsTab(), 1);
    }
}
