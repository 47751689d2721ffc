/*
 * Renders payment channel rows from PrizeItem entries: each row gets a name, an icon resource and
 * an optional rotated label, and its view id comes from the item's sort key. The adapter must be
 * built with a DKPaycenterActivity. That activity's paymentClickListener is attached to every row,
 * so one listener serves all rows and can read the row id.
 */
package com.bridetra.platform.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.model.PrizeItem;
import com.bridetra.platform.ui.payment.DiscountUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.common.DKRotateTextView;

import java.util.ArrayList;

/**
 * DKPaycenterActivity 支付通道界面的adapter
 */

public class PaymentCardAdapter extends BaseAdapter {

	private ArrayList cards = null;
	
	private LayoutInflater inflater = null;
	
	private DKPaycenterActivity activity = null;

	public PaymentCardAdapter(Activity activity, ArrayList objects) {
		this.cards = objects;
		this.inflater = LayoutInflater.from(activity);
		// The cast throws ClassCastException if any other Activity is passed.
		this.activity = (DKPaycenterActivity) activity;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    PaymentCardViewHolder holder = null;
		if(convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(activity, "dk_payment_layout_card"), null);
			holder = new PaymentCardViewHolder();
			holder.text = (TextView) convertView.findViewById(ResourceUtil.getViewId(activity, "dk_tv_payment_text"));
			holder.icon = (ImageView) convertView.findViewById(ResourceUtil.getViewId(activity, "dk_iv_payment_icon"));
			holder.label = (DKRotateTextView)convertView.findViewById(ResourceUtil.getViewId(activity, "dk_tv_rotate_label"));
			convertView.setTag(holder);
		} else {
			holder = (PaymentCardViewHolder)convertView.getTag();
		}
		// Set on every bind, recycled rows included, so each row carries the listener the activity
		// holds at that moment.
		convertView.setOnClickListener(activity.paymentClickListener);
		if(cards == null || cards.size() == 0) {
			// do nothing
		} else {
			convertView.setId(Integer.valueOf(((PrizeItem) cards.get(position)).getSortKey()));
			holder.text.setText(((PrizeItem) cards.get(position)).getName());
			// The value of getWeight is used here as a drawable resource id.
			holder.icon.setImageResource(((PrizeItem) cards.get(position)).getWeight());
			String label = ((PrizeItem) cards.get(position)).getCode();
			// A null or empty code clears the label text and hides it. Otherwise the code is
			// shown, with 折 appended when DiscountUtil.isDiscount accepts it, so code C becomes
			// "C折". Both branches set visibility because recycled rows keep the last value.
			if(label != null && !"".equals(label)) {
				if(DiscountUtil.isDiscount(label)) {
					label = label + "折";
				}
				holder.label.setText(label);
				holder.label.setVisibility(View.VISIBLE);
			} else {
				holder.label.setText(null);
				holder.label.setVisibility(View.GONE);
			}
		}
		return convertView;
	}


}
