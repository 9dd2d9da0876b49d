/*
 * Opens the topic screen for a topic id and checks its header, group tabs, article list, paging,
 * pull-to-stretch picture, favourite and share. The group tabs appear twice: in the header
 * (vpt_group) and in a floating bar (vtl_title) shown once the header has scrolled away. group
 * picks either one, and touch and pull feed raw motion events to the list. open treats loading as
 * finished once lv_loading is gone.
 */
package com.pribevan.xsb_news.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.*;

import com.bumptech.glide.request.Request;
import com.pribevan.TestSupport;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class NewsDetailTopicActivityTest extends TestSupport {
    NewsDetailTopicActivity a;

    void open(String id) {
        a = open(NewsDetailTopicActivity.class, new Intent().putExtra(NewsDetailActivity.KEY_ID, id));
        await(() -> a.lv_loading.getVisibility() == View.GONE);
    }

    String first() {
        return a.adapter.getNewsBean(0).doc_title;
    }

    View group(boolean floating, int i) {
        // The floating tabs sit in the first child of vtl_title and the header tabs in vpt_group;
        // in both, child i is the i-th tab.
        return ((ViewGroup) (floating ? a.vtl_title.getChildAt(0) : a.findViewById(R.id.vpt_group))).getChildAt(i);
    }

    void touch(int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and x stays fixed at 100.
        a.xrv_newsDetail.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
    }

    void pull(float by) {
        // A press at y 50 and a move to 50 + by with no release, so the list sees a pull of by
        // pixels that is still in progress.
        touch(MotionEvent.ACTION_DOWN, 50);
        touch(MotionEvent.ACTION_MOVE, 50 + by);
    }

    @Test
    public void opensTopicWithItsGroupsAndFirstGroupsArticles() {
        open("s1");
        assertEquals("城市更新专题", text(a.findViewById(R.id.rtv_topic_title)));
        // Glide keeps its request in the view's tag, so a Request there shows that the header
        // picture load was started.
        assertTrue(a.civ_figureImg.getTag() instanceof Request);
        assertEquals("评论", text(group(false, 1)));
        assertEquals("要闻 8", first());
        assertEquals(View.VISIBLE, a.titleView.getTv_right_two().getVisibility());

        // Topic s2 has no groups: the tab row is gone, the list is empty and the share button is
        // invisible.
        open("s2");
        assertEquals(View.GONE, a.findViewById(R.id.vpt_group).getVisibility());
        assertEquals(0, a.adapter.getItemCount());
        assertEquals(View.INVISIBLE, a.titleView.getTv_right_two().getVisibility());
    }

    @Test
    public void switchesGroupFromTheTop() {
        open("s1");
        a.xrv_newsDetail.scrollBy(0, 100);
        group(false, 1).performClick();
        await(() -> first().equals("评论 2"));
        // Switching group from a scrolled list must bring the list back to the top, where first
        // completely visible position is 0.
        assertEquals(0, ((LinearLayoutManager) a.xrv_newsDetail.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        group(true, 0).performClick();
        await(() -> first().equals("要闻 8"));
    }

    @Test
    public void pagesRefreshesAndToastsAFailedLoad() {
        open("s1");
        a.xrv_newsDetail.scrollBy(0, 1000);
        // Scrolling down loads the next page, making eight rows. Pulling 200 and releasing
        // refreshes back to the first page of six.
        await(() -> a.adapter.getItemCount() == 8);
        a.xrv_newsDetail.scrollBy(0, -1000);
        pull(200);
        touch(MotionEvent.ACTION_UP, 250);
        await(() -> a.adapter.getItemCount() == 6);
        // With the server stopped, the next page fails, which shows a toast and the footer's
        // load-more error text.
        server.stop();
        a.xrv_newsDetail.scrollBy(0, 1000);
        await(() -> toast() != null);
        assertEquals(a.getString(R.string.news_load_more_error), text(a.xrv_newsDetail.getChildAt(a.xrv_newsDetail.getChildCount() - 1)));
    }

    @Test
    public void collectsAndShares() {
        signIn("1");
        open("s1");
        a.titleView.getImb_right_one().performClick();
        // isKeep flips only once the server has answered, and the icon then turns to the red
        // selected one.
        await(() -> a.isKeep);
        assertEquals(R.mipmap.newsdetailspage_navigation_collection_red_selected_transparent,
                shadowOf(a.titleView.getImb_right_one().getDrawable()).getCreatedFromResId());
        assertEquals("topic", server.find("favourites", "id", "s1").getString("type"));
        a.titleView.getImb_right_one().performClick();
        await(() -> !a.isKeep);
        assertNull(server.find("favourites", "id", "s1"));

        a.titleView.getTv_right_two().performClick();
        Intent chooser = started(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser whose inner intent holds the title, a newline and the
        // link.
        assertEquals("老城区的新面貌\nhttps://example.org/subject/s1", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "w320dp-h360dp")
    public void titleAndTabsFollowTheHeaderAndAPullStretchesThePicture() {
        open("s1");
        a.xrv_newsDetail.scrollBy(0, 200);
        // On a 320x360dp screen, scrolling 200 px hides the header, sets flag to 2 and shows the
        // floating tabs. Scrolling back resets flag to 1 and hides them.
        assertEquals(2, a.flag);
        assertEquals(View.VISIBLE, a.vtl_title.getVisibility());
        a.xrv_newsDetail.scrollBy(0, -200);
        assertEquals(1, a.flag);
        assertEquals(View.GONE, a.vtl_title.getVisibility());
        int base = a.civ_figureImg.getLayoutParams().height;
        pull(100);
        // A pull of 100 px stretches the picture by half that, 50 px, and the release restores the
        // base height.
        assertEquals(base + 50, a.civ_figureImg.getLayoutParams().height);
        touch(MotionEvent.ACTION_UP, 150);
        assertEquals(base, a.civ_figureImg.getLayoutParams().height);
    }

    @Test
    public void headerNeverBelowItsBaseLoadMoreSendsTheLastSortNumberAndSameGroupTwiceSendsNoRequest() {
        open("s1");
        // A negative heightChange cannot shrink the picture below figureImgHeight.
        a.heightChange(-30);
        assertEquals(a.figureImgHeight, a.civ_figureImg.getLayoutParams().height);
        a.loadMore();
        // loadMore sets request.start to the last row's sort number, 102. The rows it adds follow
        // on below it, so row 6 has 101.
        assertEquals("102", a.request.start);
        await(() -> a.adapter.getItemCount() == 8);
        assertEquals("101", a.adapter.getNewsBean(6).sort_number);
        group(false, 0).performClick();
        group(true, 0).performClick();
        // Tapping the group already shown, in either tab row, sends no request, so loadType keeps
        // MORE from the loadMore above.
        assertEquals(LoadType.MORE, a.loadType);
    }
}
