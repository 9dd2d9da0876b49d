/*
 * RecyclerView that wraps the given BaseRecyclerAdapter in Wrapper, which adds a pull header row
 * first, then added header views, the adapter's rows and a footer text row. Dragging down at the
 * top grows the pull header, and releasing past 60dp calls onFlash. Scrolling to the last row
 * calls loadMore once, until notifyComplete or stopFlashOrLoad clears the loading flag.
 * notifyComplete either appends a page to the adapter's live list or replaces the list, and sets
 * the end text in the footer when noMore is true.
 */
package com.pribevan.view.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list with a pull-to-refresh header, added headers and a paging footer. */
public class XRecyclerView extends RecyclerView {
    /**
     * Each special type is at most TYPE_PULL, the test that onCreateViewHolder and
     * onBindViewHolder use, so inner adapter types must be above -1000 to be told apart. Headers
     * get TYPE_HEADER minus their position: -2001 and -2002 for two headers.
     */
    private static final int TYPE_PULL = -1000, TYPE_HEADER = -2000, TYPE_FOOTER = -3000;

    public interface XRecyclerViewListener {
        void onFlash();

        void loadMore();
    }

    public interface OnHeaderHeightChangeListener {
        void heightChange(float height);
    }

    private final View pullHeader;
    private final TextView footer;
    private final List<View> headers = new ArrayList<>();
    private BaseRecyclerAdapter inner;
    private XRecyclerViewListener listener;
    private OnHeaderHeightChangeListener heightListener;
    /**
     * True from a loadMore call until notifyComplete or stopFlashOrLoad, which blocks repeated
     * loadMore calls while scrolling.
     */
    private boolean loading;
    /**
     * Set by notifyComplete; while it is true, scrolling to the end never calls loadMore.
     */
    private boolean noMore;
    /**
     * Raw y of the last touch, or -1 when no gesture is tracked.
     */
    private float lastY = -1;
    private int pullHeight;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        pullHeader = new View(context);
        pullHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                // Requires at least one row, so an empty list never asks for more; the footer is
                // the last position only when rows exist.
                if (!loading && !noMore && listener != null && inner != null && inner.getItemCount() > 0
                        && manager.findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                    loading = true;
                    footer.setText("加载中...");
                    listener.loadMore();
                }
            }
        });
    }

    public XRecyclerView setXRecyclerViewListener(XRecyclerViewListener listener) {
        this.listener = listener;
        return this;
    }

    public XRecyclerView setOnHeaderHeightChangeListener(OnHeaderHeightChangeListener heightListener) {
        this.heightListener = heightListener;
        return this;
    }

    public void addHeaderView(View header) {
        headers.add(header);
        // Full refresh, because a new header shifts every later position.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = (BaseRecyclerAdapter) adapter;
        // Only onChanged is forwarded, so the inner adapter must use notifyDataSetChanged, as
        // setData and notifyComplete do.
        inner.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                getAdapter().notifyDataSetChanged();
            }
        });
        // The list shows the wrapper, so getAdapter returns the wrapper and not the adapter passed
        // in.
        super.setAdapter(new Wrapper());
    }

    @SuppressWarnings("unchecked")
    public void notifyComplete(LoadType loadType, List list, boolean noMore) {
        this.noMore = noMore;
        loading = false;
        if (loadType == LoadType.MORE) {
            if (list != null) {
                // Appends to the inner adapter's own list; a null page adds nothing but still
                // refreshes.
                inner.getData().addAll(list);
            }
            inner.notifyDataSetChanged();
        } else {
            // Copies the list, so later appends and the caller's own list don't affect each other.
            inner.setData(list == null ? new ArrayList() : new ArrayList(list));
        }
        footer.setText(noMore ? "没有更多了" : "");
    }

    /**
     * Clears loading so a later scroll can retry loadMore, and shows msg in the footer; noMore
     * keeps its value.
     */
    public void stopFlashOrLoad(LoadType loadType, String msg) {
        loading = false;
        footer.setText(msg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves only when an already open header is dragged or the first row is fully visible.
            // Half the finger movement is applied, so a 100px drag grows the header 50px, and the
            // height never goes below 0.
            if (lastY >= 0 && (pullHeight > 0 || atTop())) {
                setPullHeight(Math.max(0, pullHeight + (int) ((e.getRawY() - lastY) / 2)));
            }
            lastY = e.getRawY();
            // Consumes the move while the header is open, so the list doesn't scroll at the same
            // time.
            if (pullHeight > 0) {
                return true;
            }
        } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = e.getRawY();
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            lastY = -1;
            // The threshold is 60dp, 180px at density 3; the header always snaps back to 0 on
            // release.
            boolean flash = pullHeight > getResources().getDisplayMetrics().density * 60;
            setPullHeight(0);
            if (flash && listener != null) {
                listener.onFlash();
            }
        }
        return super.onTouchEvent(e);
    }

    // not canScrollVertically(-1): the empty pull header does not count as shown
    private boolean atTop() {
        return ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
    }

    private void setPullHeight(int height) {
        pullHeight = height;
        pullHeader.getLayoutParams().height = height;
        pullHeader.requestLayout();
        // Reports every height, including the reset to 0.
        if (heightListener != null) {
            heightListener.heightChange(height);
        }
    }

    private class Wrapper extends Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the pull header, 1 to headers.size() are added headers, the last
            // position is the footer and the rest map to inner positions. With 2 headers and 3
            // rows the count is 7, positions 3 to 5 map to inner 0 to 2, and 6 is the footer.
            if (position == 0) {
                return TYPE_PULL;
            } else if (position <= headers.size()) {
                // Unique per header, so each header view gets its own holder type.
                return TYPE_HEADER - position;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - 1 - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType <= TYPE_PULL) {
                // Undoes the header encoding, so type -2001 gives index 0.
                View view = viewType == TYPE_PULL ? pullHeader : viewType == TYPE_FOOTER ? footer : headers.get(TYPE_HEADER - viewType - 1);
                // Empty subclass because ViewHolder is abstract.
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Special rows are fixed views that need no binding.
            if (getItemViewType(position) > TYPE_PULL) {
                inner.onBindViewHolder(holder, position - 1 - headers.size());
            }
        }

        // the footer only follows rows
        @Override
        public int getItemCount() {
            // No rows and 1 header give 2 positions: the pull header and that header.
            return inner.getItemCount() + headers.size() + (inner.getItemCount() == 0 ? 1 : 2);
        }
    }
}
