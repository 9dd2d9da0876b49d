/*
 * Callback for the tab editor closing, reporting either the edited tab lists with a failure flag,
 * or a position.
 */
package com.pribevan.xsb_news.adapter.editnewstab;

import com.pribevan.xsb_news.bean.NewsTab;

import java.util.List;

public interface OnEditFinishListener {
    void onEditFragmentDismiss(List<NewsTab> subscribeTabs, List<NewsTab> noSubscribeTabs, boolean isFail);

    void onEditFragmentDismiss(int currentPos);
}
