/*
 * Binds Channel objects to dialog rows that show a name line, a formatted card-number line and a
 * button. Whatever clickListener holds when a row is bound is attached to that row's button. The
 * button also gets its position as id and the channel id as tag, so one shared listener can tell
 * which row was pressed.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bridetra.platform.ui.model.Channel;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

/**
 * 绑定信用卡对话框的adapter
 */
public class DialogBindAdapter extends BaseAdapter {

    private Context context;

    private ArrayList items = null;

    private LayoutInflater inflater = null;

    public DialogBindAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public Channel getCard(int position) {
        return (Channel)items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Read on each getView call, so rows bound before it is assigned keep the listener they got
     * then, possibly none.
     */
    public View.OnClickListener clickListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogBindViewHolder holder = null;
        if (convertView == null
                || (holder = (DialogBindViewHolder)convertView.getTag()) == null) {
            convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "dk_payment_item_dialog_bind"), null);
            holder = new DialogBindViewHolder();

            holder.nameView = (TextView)convertView.findViewById(ResourceUtil.getViewId(context, "dk_item_dialog_tv_credit_name"));
            holder.numberView = (TextView)convertView.findViewById(ResourceUtil.getViewId(context, "dk_item_dialog_tv_credit_number"));
            holder.button = (Button)convertView.findViewById(ResourceUtil.getViewId(context, "dk_item_ck_credit_bind"));
            convertView.setTag(holder);
        }
        Channel channel = getCard(position);
        convertView.setId(Integer.valueOf(channel.getChannelId()));

        // The format comes from the dk_dialog_string_card_number string resource, and
        // String.format fills its placeholder with getChannelName.
        String formatString = context.getString(ResourceUtil.getStringId(context, "dk_dialog_string_card_number"));
        String numberString = String.format(formatString, channel.getChannelName());
        holder.nameView.setText(channel.getIconUrl());
        holder.numberView.setText(numberString);
        // The button's layout id is replaced by the position, so later rebinding relies on the
        // holder's cached reference, not on findViewById.
        holder.button.setId(position);

        holder.button.setTag(channel.getChannelId());

        holder.button.setOnClickListener(clickListener);
        return convertView;
    }
}
