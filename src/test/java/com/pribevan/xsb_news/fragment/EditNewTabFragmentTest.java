/*
 * Shows the channel-editing dialog fragment over an empty FragmentActivity, drives it by taps and
 * drags, and reads its RecyclerView grid back as text. The listener records both dismiss callbacks
 * into told: the list form as subscribed|unsubscribed|isFail, and the int form as the chosen
 * position. open passes the position of the channel currently shown, which grid marks in brackets.
 */
package com.pribevan.xsb_news.fragment;

import static java.util.stream.Collectors.joining;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.pribevan.TestSupport;
import com.pribevan.stub.StubServer;
import com.pribevan.view.TitleView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.editnewstab.OnEditFinishListener;
import com.pribevan.xsb_news.bean.NewsTab;

import org.junit.Test;

import java.util.*;
import java.util.stream.*;

public class EditNewTabFragmentTest extends TestSupport {
    EditNewTabFragment fragment;
    View root;
    final List<Object> told = new ArrayList<>();

    void open(int currentPos) {
        fragment = new EditNewTabFragment();
        fragment.show(open(FragmentActivity.class, null).getSupportFragmentManager(), new OnEditFinishListener() {
            @Override
            public void onEditFragmentDismiss(List<NewsTab> subscribeTabs, List<NewsTab> noSubscribeTabs, boolean isFail) {
                told.add(names(subscribeTabs) + "|" + names(noSubscribeTabs) + "|" + isFail);
            }

            @Override
            public void onEditFragmentDismiss(int currentPos) {
                told.add(currentPos);
            }
        }, currentPos);
        idle();
        root = fragment.getView();
        // Loading counts as finished once the loading view is gone or no longer says it is
        // loading, for example when it shows the retry text after a failure.
        await(() -> !text(loading()).startsWith("加载中") || loading().getVisibility() == View.GONE);
    }

    static String names(List<NewsTab> tabs) {
        return tabs.stream().map(tab -> tab.name).collect(joining(" "));
    }

    TextView loading() {
        return root.findViewById(R.id.lv_loading);
    }

    Stream<TextView> cells() {
        RecyclerView list = root.findViewById(R.id.rlv_tabs);
        idle();
        // Header cells are bare TextViews, while channel cells hold their name in tv_tab_name.
        return IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt)
                .map(cell -> cell instanceof TextView ? (TextView) cell : cell.findViewById(R.id.tv_tab_name));
    }

    /** The grid as shown, the shown channel in [brackets]. */
    String grid() {
        return cells().map(cell -> cell.isSelected() ? "[" + cell.getText() + "]" : text(cell)).collect(joining(" "));
    }

    View cell(String name) {
        // Returns the parent of the name view, which is the whole cell, so taps go to the cell and
        // its delete child can be found.
        return (View) cells().filter(cell -> text(cell).equals(name)).findFirst().get().getParent();
    }

    void tap(View v) {
        v.performClick();
        idle();
    }

    void touch(int action, View at, long down) {
        // Events go to the drag overlay at the centre of the given cell, and all of them share one
        // down time, as a single gesture does.
        root.findViewById(R.id.v_viewDrag).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                at.getX() + at.getWidth() / 2f, at.getY() + at.getHeight() / 2f, 0));
        idleFor(50);
    }

    void drag(String name, String to) {
        View target = cell(to);
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, cell(name), down);
        // The 1000 ms hold after the press lets a long press register before the finger moves.
        idleFor(1000);
        touch(MotionEvent.ACTION_MOVE, target, down);
        touch(MotionEvent.ACTION_MOVE, target, down);
        touch(MotionEvent.ACTION_UP, target, down);
    }

    @Test
    public void openLoadsChannelsAndReloadsAfterAFailedLoad() throws Exception {
        server.stop();
        open(0);
        // A failed first load shows the retry text, and a new server must be running before the
        // tap reloads.
        assertEquals("网络连接失败\n点击重新加载", text(loading()));
        server = StubServer.start();
        tap(loading());
        await(() -> loading().getVisibility() == View.GONE);
        assertEquals("我的频道 [推荐] 要闻 本地 视频 推荐频道 体育 财经 科技", grid());
    }

    @Test
    public void pickAChannel() {
        open(1);
        tap(cell("本地"));
        assertFalse(fragment.isAdded());
        // Picking a channel closes the editor, reports both lists unchanged and then reports the
        // picked channel's position, 2.
        assertEquals("[推荐 要闻 本地 视频|体育 财经 科技|false, 2]", told.toString());
    }

    @Test
    public void moveReorderRemoveAndClose() {
        open(2);
        tap(cell("体育"));
        drag("视频", "推荐");
        tap(cell("推荐").findViewById(R.id.tv_tab_delete));
        // The tapped suggested channel joins the end of the subscribed list. The drag puts 视频
        // first, and deleting 推荐 moves it to the head of the suggested list. The shown channel is
        // still at index 2, which closing reports.
        assertEquals("我的频道 视频 要闻 [本地] 体育 推荐频道 推荐 财经 科技", grid());
        tap(((TitleView) root.findViewById(R.id.title_view)).getImb_right_one());
        assertEquals("[视频 要闻 本地 体育|推荐 财经 科技|false, 2]", told.toString());
    }

    @Test
    public void tabsEqualByIdNavParameterAndEnabled() {
        NewsTab a = new NewsTab("要闻"), b = new NewsTab("头条");
        a.id = b.id = "2";
        a.nav_parameter = b.nav_parameter = "ch2";
        // Equality ignores the name: the same id and nav_parameter give equal tabs with equal
        // hashes until enabled differs.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.enabled = true;
        assertNotEquals(a, b);
    }

    @Test
    public void failedReloadKeepsLoadedLists() {
        open(0);
        server.stop();
        fragment.reLoad(loading());
        // A failed reload sets isFail but keeps the loaded grid, and it hides the loading view
        // instead of showing the retry text.
        await(() -> fragment.isFail);
        assertEquals(View.GONE, loading().getVisibility());
        assertTrue(grid().startsWith("我的频道 [推荐] 要闻"));
    }
}
