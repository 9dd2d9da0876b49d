package com.pribevan.xsb_mine.utils;

import android.util.Log;

import java.util.Map;

/** Stand-in for analytics: a log line (tag "EventTracker") per event. */
public class EventTracker {
    public static void track(Map<String, String> event) {
        Log.i("EventTracker", String.valueOf(event));
    }
}
