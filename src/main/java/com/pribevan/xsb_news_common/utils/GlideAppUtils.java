/*
 * Loads an image url into an ImageView with Glide, scoped to the given context's lifecycle.
 */
package com.pribevan.xsb_news_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideAppUtils {

    public static void disPlay(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
