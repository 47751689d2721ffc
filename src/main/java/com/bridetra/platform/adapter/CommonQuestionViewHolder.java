package com.bridetra.platform.adapter;

import android.widget.TextView;

/**
 * 常见问题界面的题目的ViewHolder
 * 
 *
 */
class CommonQuestionViewHolder {
    /**
     * 题目序号
     */
    TextView numberView;
    /**
     * 题目标题
     */
    TextView titleView;
}
