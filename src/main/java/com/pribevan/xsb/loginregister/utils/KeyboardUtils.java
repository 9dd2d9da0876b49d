/*
 * Hides the soft keyboard on a touch outside the focused text field, and shows it for a given
 * view.
 */
package com.pribevan.xsb.loginregister.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    public static void hideKeyboardOnTouch(View focus, MotionEvent ev, Activity activity) {
        // Acts only on ACTION_DOWN; a null focus fails instanceof, so nothing happens.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
            Rect rect = new Rect();
            focus.getGlobalVisibleRect(rect);
            // Raw coordinates are screen-based like the global rect. For example, with a field
            // spanning y 100 to 220, a touch at y 500 hides the keyboard.
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                imm(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public static void showKeyboard(Context context, View view) {
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
