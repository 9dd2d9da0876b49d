/*
 * Callback that BaseRecyclerAdapter invokes with the clicked row's view, item and position.
 */
package com.pribevan.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
