/*
 * Title bar built in code rather than inflated. It stacks a zero-height status bar strip, a 48dp
 * row and a 1px gray line. The row holds back text, a weighted title, a hidden text button and an
 * image button. The title text and the right image come from the android:text and android:src
 * attributes of the XML tag. The getters expose the child views so BaseActivity and
 * BaseDialogFragment can attach click handlers.
 */
package com.pribevan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The title bar: status bar strip, back, title, two right buttons, bottom line. */
public class TitleView extends LinearLayout {
    private final View view_statusBar;
    private final TextView imb_back;
    private final TextView tv_title;
    private final TextView tv_right_two;
    private final ImageButton imb_right_one;
    private final View view_line;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        view_statusBar = new View(context);
        // Starts at height 0, so it takes no room until its height is set through
        // getView_statusBar.
        addView(view_statusBar, LayoutParams.MATCH_PARENT, 0);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 48dp tall, which is 144 pixels at density 3.
        addView(bar, LayoutParams.MATCH_PARENT, (int) (48 * density));
        imb_back = new TextView(context);
        imb_back.setText("返回");
        imb_back.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        bar.addView(imb_back);
        tv_title = new TextView(context);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setTextColor(Color.BLACK);
        // Width 0 with weight 1 lets the title fill all space left between the side buttons.
        bar.addView(tv_title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tv_right_two = new TextView(context);
        tv_right_two.setText("分享");
        // Hidden until a screen makes it visible.
        tv_right_two.setVisibility(GONE);
        bar.addView(tv_right_two);
        imb_right_one = new ImageButton(context);
        imb_right_one.setBackgroundColor(Color.TRANSPARENT);
        bar.addView(imb_right_one);
        view_line = new View(context);
        view_line.setBackgroundColor(Color.LTGRAY);
        addView(view_line, LayoutParams.MATCH_PARENT, 1);
        String ns = "http://schemas.android.com/apk/res/android";
        // Reads only a resource id, so a literal string in android:text is ignored and only a
        // @string reference sets the title.
        int title = attrs.getAttributeResourceValue(ns, "text", 0);
        if (title != 0) {
            tv_title.setText(title);
        }
        // With no src the id is 0, which leaves the button without an image.
        imb_right_one.setImageResource(attrs.getAttributeResourceValue(ns, "src", 0));
    }

    public View getView_statusBar() {
        return view_statusBar;
    }

    public TextView getImb_back() {
        return imb_back;
    }

    public TextView getTv_right_two() {
        return tv_right_two;
    }

    public ImageButton getImb_right_one() {
        return imb_right_one;
    }

    public View getView_line() {
        return view_line;
    }

    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    public void setRightOneImge(int resId) {
        imb_right_one.setImageResource(resId);
    }
}
