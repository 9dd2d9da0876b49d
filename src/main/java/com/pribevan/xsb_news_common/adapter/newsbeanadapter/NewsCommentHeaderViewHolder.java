/*
 * Hosts CommentActionListener, one listener type for taps and for long presses that carry the
 * comment and its position.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.xsb_news_common.bean.NewsCommentBean;

public class NewsCommentHeaderViewHolder {

    public interface CommentActionListener extends View.OnClickListener {
        void onLongClick(View v, NewsCommentBean commentBean, int position);
    }
}
