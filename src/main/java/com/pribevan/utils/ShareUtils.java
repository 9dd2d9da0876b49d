/*
 * Shares a ShareBean as a plain-text intent through the system chooser.
 */
package com.pribevan.utils;

import android.app.Activity;
import android.content.Intent;

import com.pribevan.mvp.utils.UMengToolsInit;

/** Stand-in for sharing (an outside service): the system share sheet. */
public class ShareUtils {

    public static void share(Activity activity, UMengToolsInit.ShareBean bean, Object article) {
        // Subject is the title; the text is the summary, a line break, then the URL.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, bean.title)
                .putExtra(Intent.EXTRA_TEXT, bean.summary + "\n" + bean.url);
        // The chooser uses the title as its heading too.
        activity.startActivity(Intent.createChooser(send, bean.title));
    }
}
