package com.pribevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a {@link BaseRecyclerAdapter}.
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }
}
