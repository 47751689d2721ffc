/*
 * Feeds a list view with numbered question titles: getCount and getQuestion read the shared items
 * list, and getView inflates a row only when none is recycled. It caches the row's two text views
 * in a CommonQuestionViewHolder stored as the row's tag, so recycled rows skip the lookups.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridetra.platform.ui.model.CommonQuestionItem;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class CommonQuestionAdapter extends BaseAdapter {

	/**
	 * question数组
	 */
	private ArrayList items = null;
	private LayoutInflater inflater = null;
    private Context context = null;
    
    /**
     *  构造函数，context用于获得资源文件等
     */
	public CommonQuestionAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	public CommonQuestionItem getQuestion(int position) {
		return ((CommonQuestionItem)items.get(position));
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getQuestion(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not stay with an item when items are inserted or
		// removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonQuestionViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "dk_fragment_common_item_title"), null);
			holder = new CommonQuestionViewHolder();
			holder.numberView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_question_number"));
			holder.titleView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_question_title"));
		    convertView.setTag(holder);
		} else {
		    holder = (CommonQuestionViewHolder) convertView.getTag();
		}
		if (this.items == null || this.items.size() == 0) {
			//do nothing
		} else {
			// Numbers are one-based: position 0 shows "1" and position 4 shows "5".
			holder.numberView.setText(position + 1 + "");
			holder.titleView.setText(getQuestion(position).getTitle());
		}
		return convertView;
	}
}
