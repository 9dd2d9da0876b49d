/*
 * Sends push-message broadcasts to the app's own receiver and checks which view intent, if any, it
 * starts. The message is JSON, and its url is rewritten onto the app's own scheme.
 */
package com.pribevan.xsb_main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pribevan.TestSupport;

import org.junit.Test;

public class GeTuiBroadCastTest extends TestSupport {
    Intent push(String msg) {
        // Clears earlier starts, so a message that starts nothing returns null rather than a
        // leftover intent.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent("com.pribevan.xsb.push.MESSAGE").setPackage(app.getPackageName()).putExtra("msg", msg));
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushOpensTheAppSchemeUrl() {
        Intent intent = push("{\"title\":\"%nickname%, news\",\"url\":\"https://example.org/a?id=1\"}");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("zjonlinenanxun://example.org/a?id=1", intent.getDataString());
        // Masks the flags because others may be set. NEW_TASK is required because an activity
        // started from a non-activity context needs it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void urlRulesAndBadMessages() {
        // An http url is rewritten like an https one, and a url without a scheme is appended as it
        // is. An empty url leaves only the scheme, and text that is not JSON starts nothing.
        assertEquals("zjonlinenanxun://example.org/b", push("{\"url\":\"http://example.org/b\"}").getDataString());
        assertEquals("zjonlinenanxun://news/1", push("{\"url\":\"news/1\"}").getDataString());
        assertEquals("zjonlinenanxun://", push("{\"title\":\"t\",\"url\":\"\"}").getDataString());
        assertNull(push("not json"));
    }
}
