/*
 * Horizontal scrolling row of text tabs that colors the selected tab red and the rest dark gray.
 * setTabs rebuilds the row from a title list and selects the first tab. A tap on another tab moves
 * the selection, then tells the listener the old and new positions. onPagerChange only moves the
 * highlight, so a pager can keep the tabs in step without triggering the listener.
 */
package com.pribevan.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ViewPagerTabLayout extends HorizontalScrollView {

    public interface OnTabChangeListener {
        void onTabChange(int oldPosition, int newPosition);
    }

    private final LinearLayout tabs;
    /**
     * Index of the highlighted tab; every setTabs resets it to 0.
     */
    private int current;

    public ViewPagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setTabs(List<String> titles, final OnTabChangeListener listener) {
        tabs.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected does nothing.
                    if (position != current) {
                        // Saved before onPagerChange overwrites current.
                        int old = current;
                        onPagerChange(position);
                        listener.onTabChange(old, position);
                    }
                }
            });
            tabs.addView(tab);
        }
        // With an empty list nothing is colored, but current still becomes 0.
        onPagerChange(0);
    }

    public void onPagerChange(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.RED : Color.DKGRAY);
        }
    }
}
