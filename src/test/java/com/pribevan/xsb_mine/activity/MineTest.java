/*
 * Exercises the account's list screens (favourite activities and own comments) and the about
 * screen, with their event tracking, against the test server. open signs in as a server account
 * and waits until the list has rows or shows its empty view. row and view reach a row's views
 * through the RecyclerView, and confirm presses the positive button of the latest dialog. The
 * tests check clicks, deletes and likes both on screen and in the server's records, and two paging
 * rules for when the next page loads.
 */
package com.pribevan.xsb_mine.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.pribevan.TestSupport;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.sensorsdata.analytics.android.sdk.*;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.util.*;

public class MineTest extends TestSupport {
    MineListActivity a;

    void open(Class<? extends MineListActivity> type, String accountId) {
        signIn(accountId);
        a = open(type, (Intent) null);
        // Waits for either outcome, because an account with nothing saved never gets rows.
        await(() -> a.mAdapter.getItemCount() > 0 || a.ll_mine_empty.getVisibility() == View.VISIBLE);
    }

    View row(int row) {
        idleFor(50);
        // Adapter position 0 is not a data row here, hence row + 1. idleFor(50) lets layout place
        // the holder first, since an unplaced position yields null and the itemView access would
        // then fail.
        return a.xrv_mine_list.findViewHolderForAdapterPosition(row + 1).itemView;
    }

    View view(int row, int id) {
        return row(row).findViewById(id);
    }

    void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    String tracked() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EventTracker");
        // Returns the most recent message under the EventTracker tag, and throws if nothing has
        // been logged under it.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void aboutTracksItsItems() {
        List<String> clicks = new ArrayList<>();
        // Starts the analytics SDK with click auto-tracking only and records each tracked click's
        // element id. The expected ids are the id names of the clicked views.
        SensorsDataAPI.startWithConfigOptions(app, new SAConfigOptions("")
                .setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_CLICK));
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> clicks.add(properties.optString("$element_id")));
        MineAboutActivity about = open(MineAboutActivity.class, null);
        about.findViewById(R.id.item_protocol).performClick();
        idle();
        about.findViewById(R.id.item_copyright).performClick();
        await(() -> clicks.size() == 2);
        assertEquals(Arrays.asList("item_protocol", "item_copyright"), clicks);
    }

    @Test
    public void myActivities() {
        open(MineActivityActivity.class, "1");
        row(0).performClick();
        assertTrue(tracked().contains("selfNewsID=act11"));
        assertEquals("https://example.org/act/11", started(a).getDataString());
        view(0, R.id.tv_activity_delete).performClick();
        confirm();
        // Account 1's first page has ten favourites, so deleting the first leaves nine and also
        // removes the record on the server.
        await(() -> a.mAdapter.getItemCount() == 9);
        assertEquals("活动已删除", toast());
        assertNull(server.find("favourites", "id", "act11"));

        // Account 2 has no favourites, so the empty view's title shows.
        open(MineActivityActivity.class, "2");
        assertEquals("还没有收藏活动", text(a.tv_mine_empty_title));
    }

    @Test
    public void myComments() {
        open(MineCommentActivity.class, "1");
        view(0, R.id.itl_zan).performClick();
        // The like count rises on screen straight away, while the server record is only awaited
        // after that.
        assertEquals("2", text(view(0, R.id.itl_zan)));
        await(() -> server.find("comments", "id", "c1").getJSONArray("likes").contains("1"));
        view(0, R.id.rtv_content).performClick();
        Intent reply = started(a);
        assertEquals("com.pribevan.xsb_news.REPLY_COMMENT", reply.getAction());
        // The reply intent carries the commenter's name, the article id and the comment id as the
        // parent.
        assertEquals("读者小王 a1 c1", reply.getStringExtra("userName") + " " + reply.getStringExtra("id") + " " + reply.getStringExtra("parent_id"));
        view(0, R.id.ll_article).performClick();
        assertTrue(tracked().contains("800015"));
        assertEquals("https://example.org/a1", started(a).getDataString());
        // Row 2's article is offline, so the tap is tracked but starts nothing.
        view(2, R.id.ll_article).performClick();
        assertTrue(tracked().contains("已下线的新闻"));
        assertNull(shadowOf(a).getNextStartedActivity());
        view(0, R.id.rtv_content).performLongClick();
        confirm();
        await(() -> a.mAdapter.getItemCount() == 2);
        assertEquals("评论已删除", toast());
        assertNull(server.find("comments", "id", "c1"));

        open(MineCommentActivity.class, "2");
        assertEquals("去看看新闻", text(a.tv_mine_empty_action));
        // With no session id the screen asks for a login instead of loading.
        core.setSessionId(null);
        open(MineCommentActivity.class, (Intent) null);
        awaitToast("请先登录");
    }

    @Test
    public void rulePagingPassesTheLastRowsTimestamp() {
        open(MineActivityActivity.class, "1");
        row(0);
        a.xrv_mine_list.scrollBy(0, 10000);
        // Eleven rows means the next page was appended after the first ten, and its one row is
        // act1.
        await(() -> a.mAdapter.getItemCount() == 11);
        assertEquals("act1", ((NewsBean) a.mAdapter.getData().get(10)).id);
    }

    // native text metrics, as on a phone: legacy ones make a row too tall for ten to fit
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ruleAFirstPageThatFitsOnTheScreenIsFollowedByTheNext() {
        open(MineActivityActivity.class, "1");
        await(() -> a.mAdapter.getItemCount() == 11);
    }

    @Test
    public void ruleRefusedDeleteKeepsTheRowAndAlreadyLikedSendsNothing() {
        List<String> sent = new ArrayList<>();
        // Replaces the like route to record which comment ids reach the server; a null return
        // answers with success and no data, as in the send-captcha route.
        server.route("comment/like", call -> {
            sent.add(call.get("id"));
            return null;
        });
        open(MineCommentActivity.class, "1");
        // Giving c1 to account 2 on the server after the list has loaded makes the delete refused,
        // so all three rows stay.
        server.find("comments", "id", "c1").put("account_id", "2");
        view(0, R.id.rtv_content).performLongClick();
        confirm();
        awaitToast("只能删除自己的评论");
        assertEquals(3, a.mAdapter.getItemCount());
        // Row 1 is already liked, so the tap is answered on the device: the count stays at 1, and
        // the recorded ids show that only c1 was sent.
        view(1, R.id.itl_zan).performClick();
        assertEquals("已经赞过了", toast());
        assertEquals("1", text(view(1, R.id.itl_zan)));
        view(0, R.id.itl_zan).performClick();
        await(() -> !sent.isEmpty());
        assertEquals(Arrays.asList("c1"), sent);
    }
}
