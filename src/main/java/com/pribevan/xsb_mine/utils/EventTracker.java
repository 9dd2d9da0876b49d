package com.pribevan.xsb_mine.utils;

import android.util.Log;

import java.util.Map;

/**
 * Analytics stand-in: the app's event tracker, here a log line (tag "EventTracker") per event.
 */
public class EventTracker {
    public static void track(Map<String, String> event) {
        Log.i("EventTracker", String.valueOf(event));
    }
}
