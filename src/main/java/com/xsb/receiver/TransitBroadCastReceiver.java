package com.xsb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Stand-in for push (GeTui): the message comes in a plain broadcast, extra "msg". */
public class TransitBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        a(context, intent.getStringExtra("msg"));
    }

    protected void a(Context context, String msg) {
        Log.d("TransitBroadCast", "push message: " + msg);
    }
}
