/*
 * Shows a topic or special-subject detail page: a header image sized from the screen width, a list
 * of articles split into groups, and a group tab strip that also appears floating over the title
 * bar. The detail result arrives in the request-code-1 callback, which stores the article, builds
 * the header through the presenter and selects group 0. changeGroup then resets the list and calls
 * loadGroupData, whose result comes back in the request-code-3 callbacks. choosePosition, flag,
 * loadType and the single reused request are shared state that the scroll listener, tab listeners
 * and network callbacks all read and change.
 */
package com.pribevan.xsb_news.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.CommonUtils;
import com.pribevan.utils.ScreenUtils;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.bean.NewsTopicGroup;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/*
 * 话题专题专辑详情
 */
public class NewsDetailTopicActivity extends NewsDetailActivity<NewsDetailPresenter> implements XRecyclerView.XRecyclerViewListener, XRecyclerView.OnHeaderHeightChangeListener {
    /**
     * Floating copy of the group tabs; the scroll listener shows it only once the in-list group
     * strip has scrolled up under the top of the screen.
     */
    @BindView(R2.id.vtl_title)//话题专题组列表
            ViewPagerTabLayout vtl_title;
    @BindView(R2.id.civ_figureImg)
    CircleImageView civ_figureImg;//专辑专题头部图片
    boolean news_topic_init_StatusBarWhite;//设计状态栏是否是白的
    /**
     * Base header image height in pixels, including the status bar height when the design uses a
     * white status bar; heightChange never lets the image shrink below it.
     */
    int figureImgHeight;//头部图片高度
    /**
     * Remembered so the request-code-3 callbacks know which kind of load just finished.
     */
    LoadType loadType;//话题专题列表加载类型
    /**
     * Starts at 0 so the first setTitleBackground call always applies a style, whichever colour is
     * asked for.
     */
    int flag;//标题，状态栏等变化标志      0，初始状态 1黑色状态，2白色状态
    RecyclerView.OnScrollListener onScrollListener;//滚动监听器
    UMengToolsInit.ShareBean shareBean;//分享需要的数据
    /**
     * Passed as the length limit to setText for every group item.
     */
    private static final int maxGroupTextLength = Integer.MAX_VALUE;//组名文字最大长度
    /**
     * Index of the selected group; it starts at 0, matching the changeGroup(response, 0) call
     * after the detail loads.
     */
    public int choosePosition;
    boolean news_topic_ItemIsStroke;//组列表Item是否使用描边
    BaseRecyclerAdapter<NewsTopicGroup, BaseRecycleViewHolder> groupAdapter;//组列表适配器
    /**
     * One request object is reused, with its group id and start cursor changed in place before
     * each load.
     */
    NewsDetailTopicListRequest request;//话题列表请求

    @Override
    public void initView(NewsDetailPresenter presenter) {
        request = new NewsDetailTopicListRequest();
        news_topic_ItemIsStroke = getResources().getBoolean(R.bool.news_topic_ItemIsStroke);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) civ_figureImg.getLayoutParams();
        // For example, a 1080 px wide screen with a fraction of 0.5 gives a header height of 540
        // px.
        figureImgHeight = layoutParams.height = (int) (ScreenUtils.getScreenWidth(this) * getResources().getFraction(R.fraction.news_topic_figureImg, 1, 1));
        news_topic_init_StatusBarWhite = getResources().getBoolean(R.bool.news_topic_init_StatusBarWhite);//设计状态栏是否是白的
        if (news_topic_init_StatusBarWhite) {//设计状态栏是否是白的
            // For example, 540 px plus a 72 px status bar gives 612 px; the top padding keeps the
            // picture below the status bar.
            figureImgHeight = layoutParams.height += StatusBarUtils.getStatusBarHeight(this);//如果设计状态栏是白的，需要加上状态栏的高度
            civ_figureImg.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
            // Below API 23 the status bar view gets the statusBarColor resource instead of white.
            int statusBarColor = Build.VERSION.SDK_INT < 23 ? getResources().getColor(R.color.statusBarColor):Color.WHITE;
            titleView.getView_statusBar().setBackgroundColor(statusBarColor);
        }
        super.initView(presenter);
        // flag moves from 0 to 1 here, so the dark title style is applied once before any
        // scrolling.
        setTitleBackground(true);
        // Share and collect buttons stay hidden until the detail loads; getNewsTopicGroupSuccess
        // shows them again.
        CommonUtils.setVisibility(titleView.getTv_right_two(), View.INVISIBLE);
        CommonUtils.setVisibility(titleView.getImb_right_one(), View.INVISIBLE);
        civ_figureImg.requestLayout();
    }

    @Override
    protected void initRecyclerView() {
        if (xrv_newsDetail != null) {//列表不为空
            //设置列表回调，适配器
            xrv_newsDetail.setXRecyclerViewListener(this)
                    .setOnHeaderHeightChangeListener(this)
                    .setAdapter(adapter = new NewsBeanListAdapter(this));
            //设置item点击回调
            adapter.setOnItemClickListener(this);
            // figureImgHeight must already be final here. The list starts that far down minus an
            // overlap, e.g. 612 - 40 = 572 px, so its first item slightly covers the image.
            int topPadding = (int) (figureImgHeight - getResources().getDimension(R.dimen.news_NewsTopicXRecyclerViewPaddingTop));
            xrv_newsDetail.setPadding(0, topPadding, 0, 0);
            //设置列表滚动监听
            xrv_newsDetail.addOnScrollListener(onScrollListener = new RecyclerView.OnScrollListener() {
                Rect groupTabRect = new Rect();
                Rect topicTitleRect = new Rect();

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Looks up the item at adapter position 1, expected to hold rtv_topic_title
                    // and possibly vpt_group; when that item is off screen the lookup gives null
                    // and nothing is updated.
                    View firstVisibleView = layoutManager.findViewByPosition(1);
                    if (firstVisibleView != null) {
                        // The title stays in the black style while the item's top is below the
                        // title bar height and switches to white once it moves under the bar.
                        setTitleBackground(firstVisibleView.getTop() > getResources().getDimension(R.dimen.xsb_view_title_view_height));
                        TextView rtv_topic_title = firstVisibleView.findViewById(R.id.rtv_topic_title);
                        rtv_topic_title.getGlobalVisibleRect(topicTitleRect);
                        // Global (screen) coordinates are compared. For a title 60 px tall the
                        // threshold is 40, so the article title shows in the bar once the text's
                        // top is at or above y = 40.
                        boolean isBeyondThreeTimesTitleHeight= topicTitleRect.top <= (topicTitleRect.bottom - topicTitleRect.top) / 1.5f;
                        if (article != null) {//文章实体不为空
                            titleView.setTitle(isBeyondThreeTimesTitleHeight ? article.doc_title : "");
                        }
                        View view_groupTableLayout = firstVisibleView.findViewById(R.id.vpt_group);
                        if (view_groupTableLayout != null && groupAdapter != null) {
                            view_groupTableLayout.getGlobalVisibleRect(groupTabRect);
                            // Same rule as for the title: the floating strip fades in when the
                            // in-list group strip's top reaches two thirds of its own height from
                            // the screen top.
                            CommonUtils.setVisibilityWithAnim(vtl_title, groupTabRect.top <= (groupTabRect.bottom - groupTabRect.top) / 1.5f ? View.VISIBLE : View.GONE, R.anim.news_topic_alpha_in, R.anim.news_topic_alpha_out);
                        }
                    }
                }
            });
        }
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void getNewsTopicGroupFail(String msg, int errorType) {
        super.getNewsDetailFail(msg, errorType);//加载详情失败
    }

    @MvpNetResult(netRequestCode = 1)
    public void getNewsTopicGroupSuccess(NewsDetailResponse response) {
        // Stored in the shared field read by the scroll listener, the click handlers and
        // setRightImg.
        article = response.article;
        CommonUtils.setVisibility(titleView.getImb_right_one(), View.VISIBLE);
        CommonUtils.setVisibility(titleView.getTv_right_two(), article.support_share ? View.VISIBLE : View.INVISIBLE);
        article.pageType = 1;//话题列表样式
        isKeep = article.followed;
        //加载头部
        GlideAppUtils.disPlay(this, response.article.article_pic, civ_figureImg);
        presenter.initNewsTopicHeader(response, xrv_newsDetail, vtl_title);

        // With no groups no list request is made, so the loading view must be stopped here;
        // otherwise it stops in the code-3 callbacks.
        if (CommonUtils.isEmpty(response.article.subject_groups)) {//组列表为空
            if (lv_loading != null) {
                lv_loading.stopLoading();
            }
        } else {
            //默认显示第一组
            changeGroup(response, 0);
        }
        adapter.notifyDataSetChanged();
        // Built only after the article is known; onRightTwoClick shares it.
        shareBean = new UMengToolsInit.ShareBean(article.doc_title, article.url, article.article_pic, article.summary);
        // Called after setTitleBackground in initView has set flag, which picks the icon variant.
        setRightImg(isKeep);

        onPageStart();

    }

    //刷新加载组列表
    public void loadGroupData(NewsDetailTopicListRequest request, LoadType loadType) {
        this.loadType = loadType;
        if (loadType == LoadType.LOAD || loadType == LoadType.FLASH) {//加载和刷新，第一次序号为null
            request.start = null;
        } else {
            request.start = adapter.getNewsBean(adapter.getData().size() - 1).sort_number;
        }
        presenter.getNewsTopicListGroup(request);
    }

    @MvpNetResult(netRequestCode = 3)
    public void groupListSuccess(NewsListResponse response) {
        if (lv_loading != null) {
            lv_loading.stopLoading();
        }
        if (xrv_newsDetail != null) {
            // hasNoMore on the returned list tells the list view whether to keep offering load
            // more.
            xrv_newsDetail.notifyComplete(loadType, response.article_list, CommonUtils.hasNoMore(response.article_list));
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 3)
    public void groupListFail(String msg, int errorType) {
        ToastUtils.show(this, msg);
        if (lv_loading != null) {
            lv_loading.stopLoading();
        }
        if (xrv_newsDetail != null) {
            // Ends the pending refresh or load more named by loadType and shows the load-more
            // error text.
            xrv_newsDetail.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error));
        }
    }

    @Override
    @MvpNetResult(netRequestCode = 2)
    public void newsCollectionSuccess(BaseResponse response) {
        // Reads isKeep before super.newsCollectionSuccess runs, so the icon shows the opposite of
        // the state held when the request was sent.
        setRightImg(!isKeep);
        super.newsCollectionSuccess(response);
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void newsCollectionFail(String msg, int errorType) {
        super.newsCollectionFail(msg, errorType);
    }

    @Override
    public void onFlash() {
        loadGroupData(request, LoadType.FLASH);
    }

    @Override
    public void loadMore() {
        loadGroupData(request, LoadType.MORE);
    }

    @Override
    protected void onRightOneClick(View v) {
        if (article != null) {
            collectionOrZan(true);
        }
    }

    @Override
    protected void onRightTwoClick(View v) {
        if (article != null && article.support_share) {
            ShareUtils.share(this, shareBean, article);
        }
    }

    /**
     * Calls presenter.changeTitle only when the state actually switches, so repeated scroll events
     * with the same result do no work.
     */
    public void setTitleBackground(boolean isBlack) {
        if (isBlack) {
            if (flag != 1) {
                flag = 1;
                CommonUtils.setVisibility(titleView != null ? titleView.getView_line() : null, View.GONE);
                presenter.changeTitle(true, isKeep);
            }
        } else {
            if (flag != 2) {
                flag = 2;
                CommonUtils.setVisibility(titleView != null ? titleView.getView_line() : null, View.VISIBLE);
                presenter.changeTitle(false, isKeep);
            }
        }
    }

    @Override
    public void heightChange(float height) {
        // Grows the header with the pulled header height, e.g. 100 gives 612 + 100 = 712; a
        // negative height such as -50 is clamped back to 612.
        ViewGroup.LayoutParams layoutParams = civ_figureImg.getLayoutParams();
        layoutParams.height = (int) (height + figureImgHeight);
        if (layoutParams.height < figureImgHeight) {
            layoutParams.height = figureImgHeight;
        }
        civ_figureImg.requestLayout();
    }

    /**
     * 获取组列表适配器
     */
    public BaseRecyclerAdapter getGroupAdapter(final NewsDetailResponse response) {
        // The adapter is built once; later calls only swap in the new group list.
        if (groupAdapter == null) {
            groupAdapter = new BaseRecyclerAdapter(response.article.subject_groups, R.layout.news_item_newsdetail_topic_group) {

                @Override
                protected void setViewData(BaseRecycleViewHolder holder, Object item, int position) {
                    bindGroupItem(holder, (NewsTopicGroup) item, position);
                }

                protected void bindGroupItem(BaseRecycleViewHolder holder, NewsTopicGroup item, int position) {
                    RoundTextView roundTextView = (RoundTextView) holder.itemView;
                    roundTextView.setText(item.group_name, maxGroupTextLength);
                    // The selected group gets a theme-coloured fill and white text; other groups
                    // get the line colour, drawn as a stroke when news_topic_ItemIsStroke is set.
                    roundTextView.setRoundBg(getResources().getColor(position == choosePosition ? R.color.color_normal_theme : R.color.color_img_bg_line), news_topic_ItemIsStroke && position != choosePosition);
                    roundTextView.setTextColor(getResources().getColor(position == choosePosition ? R.color.white : R.color.news_topicGroupItemTextColor));
                }
            };
            groupAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int position) {
                    onGroupSelected(view, (NewsTopicGroup) item, position);

                }

                public void onGroupSelected(View view, NewsTopicGroup item, int position) {
                    // Tapping the group that is already selected does nothing, so the list is not
                    // reloaded.
                    if (choosePosition == position)
                        return;
                    choosePosition = position;
                    groupAdapter.notifyDataSetChanged();
                    // Keeps the floating tab strip on the same group as the in-list strip.
                    vtl_title.onPagerChange(choosePosition);//修改头部
                    changeGroup(response, position);
                }
            });
        } else {
            groupAdapter.setData(response.article.subject_groups);
        }
        return groupAdapter;
    }

    /**
     * 获取title组列表切换监听器
     */
    public ViewPagerTabLayout.OnTabChangeListener getTabChangeListener(final NewsDetailResponse response) {
        return new ViewPagerTabLayout.OnTabChangeListener() {
            @Override
            public void onTabChange(int oldPosition, int newPosition) {
                // Tab changes from the floating strip update the same choosePosition and redraw
                // the in-list adapter; groupAdapter must already exist.
                choosePosition = newPosition;
                groupAdapter.notifyDataSetChanged();
                changeGroup(response, newPosition);
            }
        };
    }

    /**
     * 切换组列表数据
     */
    public void changeGroup(NewsDetailResponse response, int position) {
        if (xrv_newsDetail != null) {
            // Jumps to the top before loading the new group; the zero-distance onScrolled call
            // then re-evaluates the title style, the title text and the floating strip.
            xrv_newsDetail.getLayoutManager().scrollToPosition(0);
        }
        if (onScrollListener != null) {
            onScrollListener.onScrolled(xrv_newsDetail, 0, 0);
        }
        CommonUtils.setVisibility(vtl_title, View.GONE);
        request.start = null;
        // setGroupId returns the request itself; position must be a valid index into
        // subject_groups.
        loadGroupData(request.setGroupId(response.article.subject_groups.get(position).group_id), LoadType.LOAD);
    }

    @Override
    public String readPercent() {
        // The reading percentage reported for this page is always the fixed text 100%.
        return "100%";
    }

    /**
     * 设置右小图标
     *
     * @param isCollection true 已经收藏
     */
    public void setRightImg(boolean isCollection) {
        // Collected articles get the red icon and others the dark one; the transparent variants
        // are used while flag is 1.
        titleView.setRightOneImge(isCollection ? (flag == 1 ? R.mipmap.newsdetailspage_navigation_collection_red_selected_transparent : R.mipmap.newsdetailspage_navigation_collection_red_selected)
                : (flag == 1 ? R.mipmap.newsdetailspage_navigation_collection_dark_default_transparent : R.mipmap.newsdetailspage_navigation_collection_dark_default));
    }
}
