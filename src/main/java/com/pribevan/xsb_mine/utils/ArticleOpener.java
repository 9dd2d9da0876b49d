/*
 * Opens a news item's url with an ACTION_VIEW intent, leaving the system to pick the app that
 * handles it.
 */
package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pribevan.xsb_news_common.bean.NewsBean;

public class ArticleOpener {
    public static void open(NewsBean bean, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.url)));
    }
}
