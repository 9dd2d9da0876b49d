/*
 * Runs the channel editor as one list of four row types: a header, the subscribed tabs, a second
 * header, then the unsubscribed tabs. The adapter edits its own copies of both lists in place.
 * Subscribed tabs can be dragged among themselves or deleted to the front of the unsubscribed
 * list. Tapping an unsubscribed tab appends it to the subscribed list, while tapping a subscribed
 * tab only reports it to the listener. The getters return the edited lists.
 */
package com.pribevan.xsb_news.adapter.editnewstab;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsTab;

import java.util.ArrayList;
import java.util.List;

/** The channel editor's grid: my channels, then the recommended ones. */
public class EditNewsTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY_CHANNEL = 1;
    public static final int TYPE_REC_CHANNEL_HEADER = 2;
    public static final int TYPE_REC_CHANNEL = 3;

    public interface OnNewsTabClickListener {
        void onClick(int position, NewsTab tab);
    }

    private final OnNewsTabClickListener listener;
    private List<NewsTab> subscribeTabs;
    private List<NewsTab> noSubscribeTabs;
    private int currentPos;
    private NewsTab currentTab;

    public EditNewsTabAdapter(OnNewsTabClickListener listener) {
        this.listener = listener;
    }

    public EditNewsTabAdapter setRecyclerView(RecyclerView recyclerView) {
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                // Only subscribed-tab rows may be dragged, in any direction; the swipe directions
                // are 0 for every row, so onSwiped has nothing to handle.
                int all = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(holder.getItemViewType() == TYPE_MY_CHANNEL ? all : 0, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                // Dropping onto a header or an unsubscribed row is refused, so a drag never leaves
                // the subscribed section.
                if (target.getItemViewType() != TYPE_MY_CHANNEL)
                    return false;
                int from = holder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Adapter positions are one past list indexes because of the header at 0: dragging
                // from position 1 to 3 removes index 0 and reinserts it at index 2.
                subscribeTabs.add(to - 1, subscribeTabs.remove(from - 1));
                notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
        return this;
    }

    /**
     * Can be called before or after setData, since both end in markCurrent.
     */
    public EditNewsTabAdapter setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        markCurrent();
        return this;
    }

    public void setData(List<NewsTab> subscribeTabs, List<NewsTab> noSubscribeTabs) {
        // Copied into new lists so the editor's changes do not alter the caller's lists.
        this.subscribeTabs = new ArrayList<>(Utils.safeList(subscribeTabs));
        this.noSubscribeTabs = new ArrayList<>(Utils.safeList(noSubscribeTabs));
        markCurrent();
    }

    private void markCurrent() {
        // Keeps the tab object, not its index, so the highlight stays on that tab after drags and
        // deletions shift positions; an index outside the subscribed list highlights nothing.
        currentTab = currentPos >= 0 && currentPos < Utils.size(subscribeTabs) ? subscribeTabs.get(currentPos) : null;
    }

    public List<NewsTab> getSubscribeTabs() {
        return subscribeTabs;
    }

    public List<NewsTab> getNoSubscribeTabs() {
        return noSubscribeTabs;
    }

    @Override
    public int getItemCount() {
        // Zero until setData runs; after that the two headers add 2, so 3 subscribed and 2
        // unsubscribed tabs give 7 rows.
        return subscribeTabs == null ? 0 : subscribeTabs.size() + noSubscribeTabs.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int mine = subscribeTabs.size();
        if (position == 0)
            return TYPE_MY_CHANNEL_HEADER;
        if (position <= mine)
            return TYPE_MY_CHANNEL;
        return position == mine + 1 ? TYPE_REC_CHANNEL_HEADER : TYPE_REC_CHANNEL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean header = viewType == TYPE_MY_CHANNEL_HEADER || viewType == TYPE_REC_CHANNEL_HEADER;
        View view = LayoutInflater.from(parent.getContext()).inflate(header ? R.layout.edit_news_tab_header : R.layout.edit_news_tab_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_MY_CHANNEL_HEADER || type == TYPE_REC_CHANNEL_HEADER) {
            ((TextView) holder.itemView).setText(type == TYPE_MY_CHANNEL_HEADER ? R.string.news_tab_my_channels : R.string.news_tab_rec_channels);
            return;
        }
        final boolean mine = type == TYPE_MY_CHANNEL;
        // The unsubscribed index is the position minus the subscribed count minus both headers:
        // with 3 subscribed tabs, position 5 maps to index 0.
        final NewsTab tab = mine ? subscribeTabs.get(position - 1) : noSubscribeTabs.get(position - subscribeTabs.size() - 2);
        TextView name = holder.itemView.findViewById(R.id.tv_tab_name);
        name.setText(tab.name);
        name.setSelected(tab == currentTab);
        View delete = holder.itemView.findViewById(R.id.tv_tab_delete);
        delete.setVisibility(mine ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by object, so it works wherever the row has moved to; a full refresh
                // is needed because both sections and the second header shift.
                subscribeTabs.remove(tab);
                noSubscribeTabs.add(0, tab);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mine) {
                    // Uses the row's current position rather than the bound one, because drags
                    // move rows without rebinding them.
                    listener.onClick(holder.getAdapterPosition() - 1, tab);
                } else {
                    noSubscribeTabs.remove(tab);
                    subscribeTabs.add(tab);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
