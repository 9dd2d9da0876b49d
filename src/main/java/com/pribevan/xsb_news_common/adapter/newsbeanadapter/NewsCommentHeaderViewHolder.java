package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * What a comment row reports.
 */
public class NewsCommentHeaderViewHolder {

    /**
     * A click on a part of a row (its view carries the comment under R.id.xsb_view_tag_item), or
     * a long click on the row.
     */
    public interface CommentActionListener extends View.OnClickListener {
        void onLongClick(View v, NewsCommentBean commentBean, int position);
    }
}
