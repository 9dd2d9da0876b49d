/*
 * Binds the user's own comments into rows showing the comment text, the article title and the like
 * count. Taps and long presses all go to one CommentActionListener set through setListener. A long
 * press on the row or on any of the three tagged views calls onLongClick with the bean and bound
 * position. A plain tap on a tagged view calls the listener's onClick, which receives only the
 * view.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineCommentBean;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;

/** Comments: parts tagged with the comment report clicks. */
public class MineCommentAdapter extends BaseRecyclerAdapter<MineCommentBean, BaseRecycleViewHolder> {
    private NewsCommentHeaderViewHolder.CommentActionListener listener;

    public MineCommentAdapter(int layoutId, boolean flag) {
        super(null, layoutId);
    }

    /**
     * Must be called before any row is tapped or long-pressed, since the handlers call the
     * listener without checking it.
     */
    public void setListener(NewsCommentHeaderViewHolder.CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, final MineCommentBean item, final int position) {
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.rtv_content)).setText(item.content);
        ((TextView) row.findViewById(R.id.tv_article_title)).setText(item.title);
        ((TextView) row.findViewById(R.id.itl_zan)).setText(String.valueOf(item.like_count));
        View.OnLongClickListener longClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongClick(v, item, position);
                return true;
            }
        };
        row.setOnLongClickListener(longClick);
        for (int id : new int[]{R.id.itl_zan, R.id.rtv_content, R.id.ll_article}) {
            View v = row.findViewById(id);
            // The tag lets onClick, which gets only the view, find this row's comment bean.
            v.setTag(R.id.xsb_view_tag_item, item);
            v.setOnClickListener(listener);
            v.setOnLongClickListener(longClick);
        }
    }
}
