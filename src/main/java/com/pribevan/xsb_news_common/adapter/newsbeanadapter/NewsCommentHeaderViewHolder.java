package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.xsb_news_common.bean.NewsCommentBean;

public class NewsCommentHeaderViewHolder {

    /** a click on a part of a comment row (tagged R.id.xsb_view_tag_item), a long click on it */
    public interface CommentActionListener extends View.OnClickListener {
        void onLongClick(View v, NewsCommentBean commentBean, int position);
    }
}
