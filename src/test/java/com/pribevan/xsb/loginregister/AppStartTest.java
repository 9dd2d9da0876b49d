package com.pribevan.xsb.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.xsb.loginregister.activity.LoginActivity;

import org.junit.Test;

/**
 * Starts the app from its launcher intent, with the server stand-in, and prints the screen.
 */
public class AppStartTest extends Screens {
    @Test
    public void launcherShowsTheLoginScreen() {
        Intent launch = launcher();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity a = open(LoginActivity.class, launch);
        assertTrue(a.findViewById(R.id.btn_login).isShown());
        System.out.println("Launcher screen " + a.getClass().getSimpleName() + ":");
        print(a.getWindow().getDecorView(), "");
    }

    static void print(View v, String indent) {
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            System.out.println(indent + v.getClass().getSimpleName() + " \"" + t.getText() + "\" " + (t.getHint() == null ? "" : t.getHint()));
        }
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
