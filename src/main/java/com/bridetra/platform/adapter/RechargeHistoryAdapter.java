/*
 * Lists recharge records as rows showing amount, unit, type, order id, status text, date and a
 * status icon. getView reuses rows through a RechargeHistoryViewHolder tag and maps each record's
 * numeric status to a string and a drawable. It also trims a whole-number amount to its integer
 * form and shows the same unit string, given to the constructor, on every row.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.platform.result.ChargeRecord;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class RechargeHistoryAdapter extends BaseAdapter {
	
	private Context context = null;
	private LayoutInflater inflater = null;
	private ArrayList records = null;
	/**
	 * A field rather than a local, so it carries the last mapped status from one getView call into
	 * the next.
	 */
	private int statusTextId;
	private String unit;
	
	public RechargeHistoryAdapter(Context context, ArrayList records, String unit) {
		this.context = context;
		this.unit = unit;
		this.records = records;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	   RechargeHistoryViewHolder holder = null;
		if(convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context,"dk_user_item_recharge_history"), null);
			holder = new RechargeHistoryViewHolder();

			holder.amountView = (TextView)convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_recharge_money"));
			holder.typeView = (TextView)convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_recharge_type"));
			holder.unitView = (TextView)convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_recharge_unit"));
			holder.orderIdView = (TextView)convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_recharge_order_id"));
			holder.stateView = (TextView)convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_recharge_state"));
            holder.dateView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_recharge_date"));
			holder.flagView = (ImageView)convertView.findViewById(ResourceUtil.getViewId(context, "dk_image_view_flag"));
			convertView.setTag(holder);
		} else {
			holder = (RechargeHistoryViewHolder)convertView.getTag();
		}
		
		// Only statuses 0, 1 and 2 are mapped; any other status leaves statusTextId at the
		// previous row's value and the flag image at whatever the recycled view last showed.
		int status = Integer.valueOf(((ChargeRecord)records.get(position)).getStatus());
		if (status == 1){
			statusTextId = ResourceUtil.getStringId(context, "dk_tip_history_success");
			holder.flagView.setImageResource(ResourceUtil.getDrawableId(context, "dk_ic_succeed_list_record"));
		} else if (status == 2) {
			statusTextId = ResourceUtil.getStringId(context, "dk_tip_history_failed");
			holder.flagView.setImageResource(ResourceUtil.getDrawableId(context, "dk_ic_failed_list_record"));
		} else if (status == 0) {
			statusTextId = ResourceUtil.getStringId(context, "dk_tip_history_ongoing");
			holder.flagView.setImageResource(ResourceUtil.getDrawableId(context, "dk_ic_submitted_list_record"));
		}
		
		String amount = ((ChargeRecord)records.get(position)).getAmount();
		// Double.valueOf throws NumberFormatException for text that is not a number and
		// NullPointerException for null.
		double dAmount = Double.valueOf(amount).doubleValue();
		int iAmount = (int)dAmount;
		
		// The integer form replaces the text only when no fraction is lost: "50.00" parses to
		// 50.0, casts to 50 and shows "50", while "12.50" gives 12, not 12.5, and stays as
		// written. Amounts beyond int range also stay unchanged because the cast saturates.
		if(dAmount == iAmount)
			amount = iAmount+"";
		holder.amountView.setText(amount);
		holder.unitView.setText(unit);
		holder.typeView.setText(((ChargeRecord)records.get(position)).getType());
        holder.orderIdView.setText(((ChargeRecord)records.get(position)).getOrderId());
		holder.stateView.setText(statusTextId);
        holder.dateView.setText(((ChargeRecord)records.get(position)).getDate());
		
		return convertView;
	}

}
