package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The topic header shows its picture in it as it is. */
public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
