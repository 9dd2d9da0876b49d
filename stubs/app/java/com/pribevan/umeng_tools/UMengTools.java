package com.pribevan.umeng_tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pribevan.umeng_tools.common.PlatformType;

import java.util.UUID;

/**
 * Stand-in for the third-party sign-in module: authorizes at once, with a user id kept per platform
 * on this device and a nick name.
 */
public class UMengTools {
    public interface AuthListener {
        void onComplete(String uid, String name);
    }

    public static void getPlatformInfo(Activity activity, PlatformType platformType, AuthListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("umeng_tools", Context.MODE_PRIVATE);
        String uid = prefs.getString(platformType.name(), null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString(platformType.name(), uid).apply();
        }
        listener.onComplete(uid, platformType.getName() + "用户");
    }

    // no platform screen is opened
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void release(Activity activity) {
    }
}
