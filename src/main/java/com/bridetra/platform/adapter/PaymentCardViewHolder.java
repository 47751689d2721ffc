/*
 * Caches one payment row's views so PaymentCardAdapter looks them up only when the row is first
 * inflated.
 */
package com.bridetra.platform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.platform.view.common.DKRotateTextView;

/**
 * PaymentCardAdapter 的 ViewHolder
 */
class PaymentCardViewHolder {
    TextView text;
    ImageView icon;
    DKRotateTextView label;
}
