/*
 * Binds Channel objects to checkbox rows: the text joins the channel's getIconUrl and
 * getChannelName values, and the checkbox shows isEnabled. Both the row and the checkbox take the
 * channel id as their view id, and rows are recycled through a CreditBindViewHolder kept as the
 * row tag.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bridetra.platform.ui.model.Channel;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class CreditBindAdapter extends BaseAdapter{
    private Context context = null;

    private ArrayList cards = null;

    private LayoutInflater inflater = null;

    public CreditBindAdapter(Context context, ArrayList cards) {
        this.context = context;
        this.cards = cards;
        this.inflater = LayoutInflater.from(context);
    }
    
    public Channel getCard(int position) {
        return (Channel)cards.get(position);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditBindViewHolder holder = null;
        // A recycled view without a holder tag is reinflated; otherwise the assignment inside the
        // condition has already loaded the holder.
        if (convertView == null
                || (holder = (CreditBindViewHolder)convertView.getTag()) == null) {
            convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "dk_payment_item_credit_bind"), null);

            holder = new CreditBindViewHolder();
            holder.text = (TextView)convertView.findViewById(ResourceUtil.getViewId(context, "dk_item_tv_credit_bind"));
            holder.checkBox = (CheckBox)convertView.findViewById(ResourceUtil.getViewId(context, "dk_item_ck_credit_bind"));
            convertView.setTag(holder);
        }
        Channel card = getCard(position);
        convertView.setId(Integer.valueOf(card.getChannelId()));
        StringBuffer sb = new StringBuffer();
        // For getIconUrl A and getChannelName 1234, the text is "A , 卡尾号(1234)".
        sb.append(card.getIconUrl()).append(" , 卡尾号(").append(card.getChannelName()).append(")");
        holder.text.setText(sb.toString());
        holder.checkBox.setChecked(card.isEnabled());
        // Because the checkbox's layout id is overwritten, findViewById with the resource id could
        // miss it later; rebinding relies on the holder's cached reference instead.
        holder.checkBox.setId(Integer.valueOf(card.getChannelId()));
        return convertView;
    }
}
