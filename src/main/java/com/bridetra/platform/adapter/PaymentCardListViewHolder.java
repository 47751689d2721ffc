/*
 * Caches the text, icon and rotated label views of one PaymentCardListAdapter row.
 */
package com.bridetra.platform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.platform.view.common.DKRotateTextView;

class PaymentCardListViewHolder{
    TextView text;
    ImageView icon;
    DKRotateTextView label;
}
