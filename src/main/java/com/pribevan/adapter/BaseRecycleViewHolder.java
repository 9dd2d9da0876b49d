/*
 * Plain holder that only wraps the inflated row view, so one class serves any row layout.
 */
package com.pribevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }
}
