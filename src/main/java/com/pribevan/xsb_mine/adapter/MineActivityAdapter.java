/*
 * Binds favourite-activity beans into RecyclerView rows. Each row shows the bean's title and a
 * delete control. A tap on that control goes to the listener given at construction, together with
 * the bean and the position the row was bound at.
 */
package com.pribevan.xsb_mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

public class MineActivityAdapter extends BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder> {

    public interface ActivityActionListener {
        void onItemClicked(NewsBean bean, int position);

        void onDeleteClicked(NewsBean bean, int position);
    }

    private final ActivityActionListener listener;

    public MineActivityAdapter(Context context, ActivityActionListener listener) {
        super(null, R.layout.xsb_mine_adapter_activity_item);
        this.listener = listener;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, final NewsBean item, final int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_activity_title)).setText(item.doc_title);
        // The click listener is replaced on every bind, so a recycled row always reports the bean
        // and position it currently shows.
        holder.itemView.findViewById(R.id.tv_activity_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClicked(item, position);
            }
        });
    }
}
