/*
 * Writes logins and events to the log under the tag Statistics; events are printed through
 * StatisticsEvent.toString.
 */
package com.pribevan.xsb_statistics;

import android.util.Log;

/** Stand-in for analytics: a log line. */
public class Statistics {
    public static void onLogin(String userId, String nickName) {
        Log.i("Statistics", "login " + userId + " " + nickName);
    }

    public static void report(StatisticsEvent event) {
        Log.i("Statistics", event.toString());
    }
}
