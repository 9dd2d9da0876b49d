package com.xsb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Push (GeTui) is not rebuilt here: a push message is a broadcast to this receiver whose extra
 * "msg" holds the message text, which is handed to {@link #a(Context, String)}.
 */
public class TransitBroadCastReceiver extends BroadcastReceiver {
    public static final String EXTRA_MSG = "msg";

    @Override
    public void onReceive(Context context, Intent intent) {
        a(context, intent.getStringExtra(EXTRA_MSG));
    }

    protected void a(Context context, String msg) {
        Log.d("TransitBroadCast", "push message: " + msg);
    }
}
