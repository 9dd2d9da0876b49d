package com.pribevan.xsb_news.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.pribevan.TestSupport;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTopicActivityTest extends TestSupport {
    NewsDetailTopicActivity open(String id) throws Exception {
        NewsDetailTopicActivity a = open(NewsDetailTopicActivity.class, new Intent().putExtra(NewsDetailActivity.KEY_ID, id));
        await(() -> a.lv_loading.getVisibility() == View.GONE);
        return a;
    }

    String first(NewsDetailTopicActivity a) {
        return a.adapter.getNewsBean(0).doc_title;
    }

    View group(NewsDetailTopicActivity a, boolean floating, int i) {
        return ((ViewGroup) (floating ? a.vtl_title.getChildAt(0) : a.findViewById(R.id.vpt_group))).getChildAt(i);
    }

    void touch(NewsDetailTopicActivity a, int action, float y) {
        long t = SystemClock.uptimeMillis();
        a.xrv_newsDetail.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
    }

    void pull(NewsDetailTopicActivity a, float by) {
        touch(a, MotionEvent.ACTION_DOWN, 50);
        touch(a, MotionEvent.ACTION_MOVE, 50 + by);
    }

    @Test
    public void opensTopicWithItsGroupsAndFirstGroupsArticles() throws Exception {
        NewsDetailTopicActivity a = open("s1");
        assertEquals("城市更新专题", ((TextView) a.findViewById(R.id.rtv_topic_title)).getText().toString());
        assertTrue(a.civ_figureImg.getTag() instanceof Request);
        assertEquals("评论", ((TextView) group(a, false, 1)).getText());
        assertEquals("评论", ((TextView) group(a, true, 1)).getText());
        assertEquals(6, a.adapter.getItemCount());
        assertEquals("要闻 8", first(a));
        assertEquals(View.VISIBLE, a.titleView.getTv_right_two().getVisibility());

        a = open("s2");
        assertEquals(View.GONE, a.findViewById(R.id.vpt_group).getVisibility());
        assertEquals(0, a.adapter.getItemCount());
        assertEquals(View.INVISIBLE, a.titleView.getTv_right_two().getVisibility());
    }

    @Test
    public void switchesGroupFromTheTop() throws Exception {
        NewsDetailTopicActivity a = open("s1");
        a.xrv_newsDetail.scrollBy(0, 100);
        group(a, false, 1).performClick();
        await(() -> first(a).equals("评论 2"));
        assertEquals(0, ((LinearLayoutManager) a.xrv_newsDetail.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals(2, a.adapter.getItemCount());
        group(a, true, 0).performClick();
        await(() -> first(a).equals("要闻 8"));
        assertEquals(0, a.choosePosition);
    }

    @Test
    public void pagesRefreshesAndToastsAFailedLoad() throws Exception {
        NewsDetailTopicActivity a = open("s1");
        a.xrv_newsDetail.scrollBy(0, 1000);
        await(() -> a.adapter.getItemCount() == 8);
        assertEquals("要闻 1", a.adapter.getNewsBean(7).doc_title);
        a.xrv_newsDetail.scrollBy(0, -1000);
        pull(a, 200);
        touch(a, MotionEvent.ACTION_UP, 250);
        await(() -> a.adapter.getItemCount() == 6);
        server.stop();
        a.xrv_newsDetail.scrollBy(0, 1000);
        await(() -> ShadowToast.getLatestToast() != null);
        RecyclerView.Adapter all = a.xrv_newsDetail.getAdapter();
        TextView footer = (TextView) a.xrv_newsDetail.getLayoutManager().findViewByPosition(all.getItemCount() - 1);
        assertEquals(a.getString(R.string.news_load_more_error), footer.getText().toString());
    }

    @Test
    public void collectsAndShares() throws Exception {
        signIn("1");
        NewsDetailTopicActivity a = open("s1");
        a.titleView.getImb_right_one().performClick();
        await(() -> a.isKeep);
        assertEquals(R.mipmap.newsdetailspage_navigation_collection_red_selected_transparent,
                shadowOf(a.titleView.getImb_right_one().getDrawable()).getCreatedFromResId());
        assertEquals("topic", server.find("favourites", "id", "s1").getString("type"));
        assertTrue(open("s1").isKeep);
        a.titleView.getImb_right_one().performClick();
        await(() -> !a.isKeep);
        assertNull(server.find("favourites", "id", "s1"));

        a.titleView.getTv_right_two().performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("老城区的新面貌\nhttps://example.org/subject/s1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "w320dp-h360dp")
    public void titleAndTabsFollowTheHeaderAndAPullStretchesThePicture() throws Exception {
        NewsDetailTopicActivity a = open("s1");
        a.xrv_newsDetail.scrollBy(0, 200);
        assertEquals(2, a.flag);
        assertEquals(View.VISIBLE, a.vtl_title.getVisibility());
        a.xrv_newsDetail.scrollBy(0, -200);
        assertEquals(1, a.flag);
        assertEquals(View.GONE, a.vtl_title.getVisibility());
        int base = a.civ_figureImg.getLayoutParams().height;
        pull(a, 100);
        assertEquals(base + 50, a.civ_figureImg.getLayoutParams().height);
        touch(a, MotionEvent.ACTION_UP, 150);
        assertEquals(base, a.civ_figureImg.getLayoutParams().height);
        assertEquals(LoadType.LOAD, a.loadType);
    }

    @Test
    public void headerNeverBelowItsBase() throws Exception {
        NewsDetailTopicActivity a = open("s2");
        a.heightChange(-30);
        assertEquals(a.figureImgHeight, a.civ_figureImg.getLayoutParams().height);
    }

    @Test
    public void sameGroupTwiceSendsNoRequest() throws Exception {
        NewsDetailTopicActivity a = open("s1");
        a.loadMore();
        await(() -> a.adapter.getItemCount() == 8);
        group(a, false, 0).performClick();
        group(a, true, 0).performClick();
        assertEquals(LoadType.MORE, a.loadType);
    }

    @Test
    public void loadMoreSendsTheLastSortNumber() throws Exception {
        NewsDetailTopicActivity a = open("s1");
        a.loadMore();
        assertEquals("102", a.request.start);
        await(() -> a.adapter.getItemCount() == 8);
        assertEquals("101", a.adapter.getNewsBean(6).sort_number);
    }
}
