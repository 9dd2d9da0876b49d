/*
 * Shows each NewsBean's title in a single-line platform list row, and exposes the beans by
 * position.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Context;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

public class NewsBeanListAdapter extends BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder> {

    public NewsBeanListAdapter(Context context) {
        // The platform's simple_list_item_1 layout has a TextView as its root, which setViewData
        // relies on when it casts itemView.
        super(null, android.R.layout.simple_list_item_1);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, NewsBean item, int position) {
        ((TextView) holder.itemView).setText(item.doc_title);
    }

    public NewsBean getNewsBean(int position) {
        return data.get(position);
    }
}
