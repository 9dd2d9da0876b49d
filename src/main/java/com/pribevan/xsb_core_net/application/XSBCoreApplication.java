/*
 * Stores the account as JSON and the session id as plain text in the private "xsb_core"
 * preferences. Both are reachable anywhere through the instance set in onCreate.
 */
package com.pribevan.xsb_core_net.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pribevan.xsb_core_net.basebean.Account;

/** Keeps the signed-in account and the session id in SharedPreferences. */
public class XSBCoreApplication extends Application {
    private static XSBCoreApplication instance;

    public static XSBCoreApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("xsb_core", MODE_PRIVATE);
    }

    public Account getAccount() {
        // Parses on every call, so each caller gets its own Account object.
        return JSON.parseObject(prefs().getString("account", null), Account.class);
    }

    public void setAccount(Account account) {
        // A null account writes a null string, which SharedPreferences treats as removing the key.
        prefs().edit().putString("account", account == null ? null : JSON.toJSONString(account)).apply();
    }

    public String getSessionId() {
        return prefs().getString("session", null);
    }

    public void setSessionId(String sessionId) {
        prefs().edit().putString("session", sessionId).apply();
    }

    // push (GeTui) is not rebuilt: a log line
    public void bindPushCliendId() {
        Account account = getAccount();
        // Reads the stored account, so it must run after setAccount.
        Log.i("XSBCoreApplication", "push client bound to account " + (account == null ? null : account.id));
    }
}
