/*
 * Caches the seven views of a recharge-history row; every bind rewrites the text views, while
 * flagView changes only for status 0, 1 or 2.
 */
package com.bridetra.platform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RechargeHistoryViewHolder {
    /**
     * 充值支付金额
     */
    TextView amountView;
    /**
     * 充值支付类型
     */
    TextView typeView;
    /**
     * 充值货币单位
     */
    TextView unitView;
    /**
     * 充值订单号
     */
    TextView orderIdView;
    /**
     * 充值订单状态
     */
    TextView stateView;
    /**
     * 充值时间
     */
    TextView dateView;
    /**
     * 充值订单状态的标志图
     */
    ImageView flagView;
}
