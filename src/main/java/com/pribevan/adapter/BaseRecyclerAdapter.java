/*
 * Generic list adapter that inflates one layout for every row and leaves filling each row to
 * subclasses through setViewData. The data list is never null, because the constructor and setData
 * both replace null with an empty list. setData also refreshes the whole list. One click listener,
 * which can be set at any time, receives the clicked row's item and position.
 */
package com.pribevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecycleViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> data;
    private final int layoutId;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(List<T> data, int layoutId) {
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutId = layoutId;
    }

    protected abstract void setViewData(VH holder, T item, int position);

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) new BaseRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        final T item = data.get(position);
        setViewData(holder, item, position);
        // The listener field is read at click time, so a listener set after binding still fires;
        // item and position keep their bind-time values.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the live list rather than a copy; XRecyclerView appends pages to it directly.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
