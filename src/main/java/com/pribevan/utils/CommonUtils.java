/*
 * Null-tolerant view visibility helpers and empty checks for collections.
 */
package com.pribevan.utils;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.Collection;

public class CommonUtils {

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibilityWithAnim(View view, int visibility, int animIn, int animOut) {
        // Skips a view already in that state, so no animation replays; the in animation plays when
        // showing, the out animation otherwise.
        if (view != null && view.getVisibility() != visibility) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), visibility == View.VISIBLE ? animIn : animOut));
            view.setVisibility(visibility);
        }
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A null or empty page means paging is over.
     */
    public static boolean hasNoMore(Collection<?> page) {
        return isEmpty(page);
    }
}
