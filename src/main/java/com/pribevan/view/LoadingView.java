/*
 * Text view that covers a page. startLoading shows a message and turns off taps. showError shows
 * the error with a reload hint and makes a tap call the reload listener. stopLoading hides the
 * view.
 */
package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Covers a page while it loads; an error reloads on a tap. */
public class LoadingView extends TextView {

    public interface ReloadListener {
        boolean reLoad(View v);
    }

    private ReloadListener listener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setListener(ReloadListener listener) {
        this.listener = listener;
    }

    public void startLoading(String msg) {
        setText(msg == null ? "加载中..." : msg);
        // Clears the error's click handler, so taps while loading don't start another reload.
        setOnClickListener(null);
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }

    public void showError(String msg) {
        setText(msg + "\n点击重新加载");
        setVisibility(VISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, and its boolean result is ignored.
                if (listener != null) {
                    listener.reLoad(v);
                }
            }
        });
    }
}
