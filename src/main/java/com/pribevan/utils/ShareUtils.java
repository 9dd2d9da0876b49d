package com.pribevan.utils;

import android.app.Activity;
import android.content.Intent;

import com.pribevan.mvp.utils.UMengToolsInit;

/**
 * Sharing is an outside service: the title, url and summary go to the system share sheet.
 */
public class ShareUtils {

    /**
     * @param article the shared item; the share sheet needs only the bean
     */
    public static void share(Activity activity, UMengToolsInit.ShareBean bean, Object article) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, bean.title)
                .putExtra(Intent.EXTRA_TEXT, bean.summary + "\n" + bean.url);
        activity.startActivity(Intent.createChooser(send, bean.title));
    }
}
