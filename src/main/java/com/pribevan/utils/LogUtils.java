/*
 * Writes debug messages under one fixed log tag.
 */
package com.pribevan.utils;

import android.util.Log;

/** The app's log. */
public class LogUtils {
    public static void d(String msg) {
        Log.d("xsb", msg);
    }
}
