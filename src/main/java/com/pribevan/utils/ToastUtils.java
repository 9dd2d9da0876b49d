/*
 * Shows short toasts; showSuccess delegates to show, so both look the same.
 */
package com.pribevan.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }
}
