package com.pribevan.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view on a rounded background.
 */
public class RoundTextView extends TextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the text cut to {@code maxLength} characters.
     */
    public void setText(CharSequence text, int maxLength) {
        setText(text != null && text.length() > maxLength ? text.subSequence(0, maxLength) : text);
    }

    /**
     * A rounded background of {@code color}: filled, or only its outline when {@code isStroke}.
     */
    public void setRoundBg(int color, boolean isStroke) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        if (isStroke) {
            background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
        } else {
            background.setColor(color);
        }
        setBackground(background);
    }
}
