package com.zjrb.a.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** The app's image loader: Glide. */
public class b_2 {
    private final Context context;
    private String url;
    private int placeholder;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public b_2 c(String url) {
        this.url = url;
        return this;
    }

    public b_2 a(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public void a(ImageView view) {
        Glide.with(context).load(url).placeholder(context.getDrawable(placeholder)).into(view);
    }
}
