/*
 * Drags the child view downward with ViewDragHelper and, on release, either springs it back to the
 * top-left or leaves it where it was dropped. Touches go through onInterceptTouchEvent and
 * onTouchEvent into the helper, which calls the callback built in the constructor. computeScroll
 * then runs the settle animation one frame at a time.
 */
package com.pribevan.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** Lets its child be dragged down once the list inside is at its top. */
public class ViewDragHelperView extends FrameLayout {

    public interface OnDragListener {
        boolean onViewReleased(View releasedChild, float xvel, float yvel);
    }

    private final ViewDragHelper dragHelper;
    /**
     * Decides on release: returning true sends the child back to (0, 0), and false leaves it in
     * place.
     */
    private OnDragListener dragListener;
    /**
     * The scrollable view checked before a drag starts; when it is null, any touched child can be
     * captured.
     */
    private View viewGroup;

    public ViewDragHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // canScrollVertically(-1) is false once the content cannot scroll further up, so a
                // drag starts only at its top.
                return viewGroup == null || !viewGroup.canScrollVertically(-1);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Keeps the child from moving above this view's top edge.
                return Math.max(0, top);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getHeight();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (dragListener == null || dragListener.onViewReleased(releasedChild, xvel, yvel)) {
                    dragHelper.settleCapturedViewAt(0, 0);
                    invalidate();
                }
            }
        });
    }

    public ViewDragHelperView setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
        return this;
    }

    public void setViewGroup(View viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true))
            invalidate();
    }
}
