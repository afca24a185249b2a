/*
 * Supplies read-only rows for a list of agents. Each row shows an image loaded from the agent's
 * ercode, the name, mobile and note, and combined lines of user counts and balance figures. Views
 * are recycled through a ViewHolder kept in each row's tag, and no click handling is attached.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.AgentBean;
import com.peltabex.stores.net.LoadImageUtils;

import java.util.List;

public class AgentListAdapter extends BaseAdapter {
    private Context context;
    private List<AgentBean> list;

    /**
     * Stores the given list without copying it and redraws; a null list counts as empty in
     * getCount.
     */
    public void setList(List<AgentBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public AgentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_agent_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image shown in logoIv comes from the ercode field, not from a logo field.
        LoadImageUtils.loadImage(context,list.get(position).ercode,holder.logoIv);
        holder.nameTv.setText(list.get(position).username);
        holder.phoneTv.setText(list.get(position).mobile);
        holder.addressTv.setText(list.get(position).note);
        holder.userscountTv.setText("拉新人数已完善："+list.get(position).userscount);
        // Each line joins two or three values with fixed labels, so one text view carries several
        // figures.
        holder.unnumsTv.setText("未完善："+list.get(position).unnums+"，已注销："+list.get(position).delnums);
        holder.totalTv.setText("总余额："+list.get(position).total +"，可用余额："+list.get(position).fund);
        holder.withdrawTv.setText("冻结："+list.get(position).freeze+"，共提现："+list.get(position).withdraw);
        return convertView;
    }

    class ViewHolder {
        ImageView logoIv;
        TextView nameTv;
        TextView phoneTv;
        TextView addressTv;
        TextView userscountTv;
        TextView unnumsTv;
        TextView totalTv;
        TextView withdrawTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
