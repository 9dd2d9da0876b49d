package com.pribevan.utils;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.Collection;

/**
 * Small view and list helpers.
 */
public class CommonUtils {

    /** Sets the visibility of a view that may be null. */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Changes the visibility with the in or out animation, only when it changes. */
    public static void setVisibilityWithAnim(View view, int visibility, int animIn, int animOut) {
        if (view != null && view.getVisibility() != visibility) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), visibility == View.VISIBLE ? animIn : animOut));
            view.setVisibility(visibility);
        }
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A page with nothing in it says there is no more. */
    public static boolean hasNoMore(Collection<?> page) {
        return isEmpty(page);
    }
}
