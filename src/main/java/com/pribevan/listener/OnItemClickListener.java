package com.pribevan.listener;

import android.view.View;

/**
 * A click on a list row.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
