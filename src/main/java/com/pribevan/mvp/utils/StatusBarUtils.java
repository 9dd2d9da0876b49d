/*
 * Status bar helpers: its height from the platform dimension resource, and light-status-bar mode
 * toggled while other system UI flags are kept.
 */
package com.pribevan.mvp.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;

public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such resource.
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    public static void setAndroidNativeLightStatusBar(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // dark true sets the flag, which gives dark status bar icons; every other flag bit is
        // kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
