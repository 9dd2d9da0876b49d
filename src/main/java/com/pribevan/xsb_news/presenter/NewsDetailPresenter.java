/*
 * Header building reads the detail response. It sets the topic title, and when groups exist it
 * adds a horizontal group strip plus one tab per group. The strip adapter and the tab listener
 * both come from the attached NewsDetailTopicActivity, which changeTitle also updates. Request
 * tags tell the activity's result handlers which call answered.
 */
package com.pribevan.xsb_news.presenter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.CommonUtils;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailTopicActivity;
import com.pribevan.xsb_news.api.NewsApi;
import com.pribevan.xsb_news.bean.NewsTopicGroup;
import com.pribevan.xsb_news.request.NewsCollectRequest;
import com.pribevan.xsb_news.request.NewsDetailRequest;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;

import java.util.ArrayList;
import java.util.List;

/** The topic page's requests (1 detail, 2 collect, 3 group articles) and header. */
public class NewsDetailPresenter extends IBasePresenter<NewsDetailTopicActivity> {
    /**
     * Created once and shared by the three request methods.
     */
    private final NewsApi api = BaseTask.create(NewsApi.class);

    public void getNewsDetail(String id) {
        getHttpData(api.getNewsDetail(new NewsDetailRequest(id)), 1);
    }

    public void collect(NewsDetailResponse.ArticleBean article, boolean keep) {
        NewsCollectRequest request = new NewsCollectRequest();
        request.id = article.id;
        // keep is the state being asked for: true collects, false removes.
        request.action = keep;
        // Every collect sent from here has type topic and carries the title and url along with the
        // id.
        request.type = "topic";
        request.doc_title = article.doc_title;
        request.url = article.url;
        getHttpData(api.collect(request), 2);
    }

    public void getNewsTopicListGroup(NewsDetailTopicListRequest request) {
        getHttpData(api.getNewsTopicListGroup(request), 3);
    }

    public void initNewsTopicHeader(NewsDetailResponse response, XRecyclerView xrv, ViewPagerTabLayout vtl) {
        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // before addHeaderView adds it.
        View header = LayoutInflater.from(xrv.getContext()).inflate(R.layout.news_item_newsdetail_topic_header, xrv, false);
        ((android.widget.TextView) header.findViewById(R.id.rtv_topic_title)).setText(response.article.doc_title);
        RecyclerView vpt_group = header.findViewById(R.id.vpt_group);
        List<NewsTopicGroup> groups = response.article.subject_groups;
        // Without groups the strip is hidden and no tabs are set.
        if (CommonUtils.isEmpty(groups)) {
            vpt_group.setVisibility(View.GONE);
        } else {
            vpt_group.setLayoutManager(new LinearLayoutManager(xrv.getContext(), LinearLayoutManager.HORIZONTAL, false));
            vpt_group.setAdapter(view.getGroupAdapter(response));
            // Tab names follow the group order, so tab index i matches subject_groups index i.
            List<String> names = new ArrayList<>();
            for (NewsTopicGroup group : groups) {
                names.add(group.group_name);
            }
            vtl.setTabs(names, view.getTabChangeListener(response));
        }
        xrv.addHeaderView(header);
    }

    public void changeTitle(boolean black, boolean kept) {
        // black true makes the bar transparent and false paints it white; the right image is set
        // from kept.
        view.titleView.setBackgroundColor(black ? Color.TRANSPARENT : Color.WHITE);
        view.setRightImg(kept);
    }
}
