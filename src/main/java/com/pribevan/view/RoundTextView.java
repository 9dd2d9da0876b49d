/*
 * Text view with length-capped text and a rounded background built in code.
 */
package com.pribevan.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence text, int maxLength) {
        // Cuts to the first maxLength characters, so maxLength 3 turns "abcdef" into "abc"; null
        // and shorter text pass unchanged.
        setText(text != null && text.length() > maxLength ? text.subSequence(0, maxLength) : text);
    }

    public void setRoundBg(int color, boolean isStroke) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(density * 4);
        if (isStroke) {
            // Width is density truncated but at least 1 pixel: density 1.5 gives 1px and 3.0 gives
            // 3px. The 4dp corner radius applies in both modes.
            background.setStroke(Math.max(1, (int) density), color);
        } else {
            background.setColor(color);
        }
        setBackground(background);
    }
}
