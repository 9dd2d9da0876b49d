package com.pribevan.mvp.utils;

import android.content.Context;
import android.content.Intent;

/** Opens a screen by its route: the action of the screen's intent-filter. */
public class JumpUtils {
    public static void activityJump(Context context, int routeStringRes) {
        context.startActivity(new Intent(context.getString(routeStringRes)).setPackage(context.getPackageName()));
    }
}
