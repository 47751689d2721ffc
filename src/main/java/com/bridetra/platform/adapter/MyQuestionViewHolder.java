/*
 * Holds one question row's text views and the reply container, whose visibility the adapter
 * toggles for each question.
 */
package com.bridetra.platform.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class MyQuestionViewHolder {
    /**
     * 用户提交的咨询问题的标题
     */
    TextView titleView;
    /**
     * 用户提交问题的时间
     */
    TextView timeView;
    /**
     * 用户提交的问题的处理状态
     */
    TextView statusView;

    /**
     * 系统回复
     * 
     */
    TextView replyView;
    
    LinearLayout replyLayout;
}
