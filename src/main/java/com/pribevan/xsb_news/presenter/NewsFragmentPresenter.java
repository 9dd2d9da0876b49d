/*
 * Loads the channel tabs for the tab editor, showing a progress dialog first; the result comes
 * back under request code 1.
 */
package com.pribevan.xsb_news.presenter;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_news.api.NewsApi;
import com.pribevan.xsb_news.fragment.EditNewTabFragment;

public class NewsFragmentPresenter extends IBasePresenter<EditNewTabFragment> {

    public void getNewsTab() {
        showProgressDialog(null);
        getHttpData(BaseTask.create(NewsApi.class).getNewsTab(), 1);
    }
}
