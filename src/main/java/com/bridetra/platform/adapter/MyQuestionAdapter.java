/*
 * Shows the user's submitted questions as rows with a title, time, status and an optional reply.
 * getView inflates a row once and caches five views in a MyQuestionViewHolder tag. It then fills
 * them from the MyQuestion at that position, formats time and status through string resources, and
 * collapses the reply area when there is no reply.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.ui.model.MyQuestion;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class MyQuestionAdapter extends BaseAdapter {

	/**
	 * 用于展示的问题数据
	 */
	private ArrayList questions = null;
	private LayoutInflater inflater = null;
	/**
	 * 上下文，获得资源文件等
	 */
	private Context context = null;

	public MyQuestionAdapter(Context context, ArrayList questions) {
		this.context = context;
		this.questions = questions;
		this.inflater = LayoutInflater.from(context);
	}

	public MyQuestion getQuestion(int position) {
		return (MyQuestion) questions.get(position);
	}

	@Override
	public int getCount() {
		return this.questions.size();
	}

	@Override
	public Object getItem(int position) {
		return getQuestion(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 用于展示的各控件设置内容
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyQuestionViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "dk_fragment_private_item_title"), null);

			holder = new MyQuestionViewHolder();
			holder.titleView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_my_question_title"));
			holder.timeView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_my_question_time"));
			holder.statusView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_question_status"));
			holder.replyView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_my_question_reply"));
			holder.replyLayout = (LinearLayout) convertView.findViewById(ResourceUtil.getViewId(context, "dk_layout_my_question_reply"));
			convertView.setTag(holder);
		} else {
			holder = (MyQuestionViewHolder) convertView.getTag();
		}
		if (this.questions == null || this.questions.size() == 0) {
			//do nothing
		} else {
			holder.titleView.setText(getQuestion(position).getTitle());
			// The time and status strings are format resources; getTime and getStatus fill their
			// placeholders, so a status value S renders as the resource text with S substituted.
			holder.timeView.setText(String.format(context.getString(ResourceUtil.getStringId(context, "dk_customer_question_time")), getQuestion(position).getTime()));
			holder.statusView.setText(String.format(context.getString(ResourceUtil.getStringId(context, "dk_customer_question_status")), getQuestion(position).getStatus()));
			// The reply text is set even when it is null or empty; only the layout visibility
			// below depends on its value.
			holder.replyView.setText(getQuestion(position).getReply());
			// Null and empty replies both collapse the reply layout with GONE so it takes no
			// space. Any other reply makes it VISIBLE again, which matters because a recycled row
			// keeps the previous row's visibility.
			if(getQuestion(position).getReply() == null) {
				holder.replyLayout.setVisibility(View.GONE);
			} else if (("").equals(getQuestion(position).getReply())) {
				holder.replyLayout.setVisibility(View.GONE);
			} else {
				holder.replyLayout.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
