package com.pribevan.xsb_statistics;

import android.util.Log;

/**
 * The project's thin analytics wrapper. Stand-in: the analytics service is a log line.
 */
public class Statistics {
    public static void onLogin(String userId, String nickName) {
        Log.i("Statistics", "login " + userId + " " + nickName);
    }

    public static void report(StatisticsEvent event) {
        Log.i("Statistics", event.toString());
    }
}
