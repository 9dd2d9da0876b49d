package com.pribevan.xsb_news.adapter.editnewstab;

import com.pribevan.xsb_news.bean.NewsTab;

import java.util.List;

/**
 * Told when the channel editor closes: first the edited lists and whether the load failed, then
 * the position of the channel to show.
 */
public interface OnEditFinishListener {
    void onEditFragmentDismiss(List<NewsTab> subscribeTabs, List<NewsTab> noSubscribeTabs, boolean isFail);

    void onEditFragmentDismiss(int currentPos);
}
