/*
 * Lists referred users. Each UserBean row shows the avatar, account name and phone from its
 * userinfo, a line joining core, operator and type, the address, the referral time, the agent
 * name, the reward amount and a status label. setList replaces the data and redraws at once.
 * getView recycles rows through a ViewHolder held in the view tag.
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
import com.peltabex.stores.bean.UserBean;
import com.peltabex.stores.net.LoadImageUtils;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
    private Context context;
    private List<UserBean> list;


    /**
     * Calls notifyDataSetChanged itself, so a new list, or null for no rows, shows without a
     * separate refresh.
     */
    public void setList(List<UserBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public UserListAdapter(Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_user_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no userinfo, the row loads an empty image URL, shows the label "已注销" (deregistered)
        // and clears the phone. All three fields are rewritten, so a recycled row keeps none of
        // the previous user's details.
        if (list.get(position).userinfo!=null) {
            LoadImageUtils.loadImage(context, list.get(position).userinfo.mra_img, holder.logoIv);
            holder.usernameTv.setText(list.get(position).userinfo.mra_acct);
            holder.phoneTv.setText(list.get(position).userinfo.mra_tel);
        } else {
            LoadImageUtils.loadImage(context,"", holder.logoIv);
            holder.usernameTv.setText("已注销");
            holder.phoneTv.setText("");
        }

        holder.phoneStatusTv.setText(list.get(position).core + " " + list.get(position).operator + " " + list.get(position).type);
        holder.addressTv.setText(list.get(position).address.address);
        // The prefixes read referral time, terminal agent and referral reward in yuan.
        holder.dayTv.setText("拉新时间：" + list.get(position).createtime);
        holder.servicerTv.setText("终端代理：" +list.get(position).agentername);
        holder.moneyTv.setText("拉新奖励：¥" + list.get(position).money);
        // is_del "1" takes precedence over everything else. Otherwise the phone and address flags
        // choose the label: for example, is_phone "0" with is_address "1" shows phone not bound.
        // Any pair not matched above, including values other than "0" or "1", falls through to the
        // label for both not bound.
        if(list.get(position).is_del.equals("1")) {
            holder.statusTv.setText("已注销");
        }else{
            if (list.get(position).is_phone.equals("1") && list.get(position).is_address.equals("1")) {
                holder.statusTv.setText("已完善");
            } else if (list.get(position).is_phone.equals("0") && list.get(position).is_address.equals("1")) {
                holder.statusTv.setText("未绑定手机号");
            } else if (list.get(position).is_phone.equals("1") && list.get(position).is_address.equals("0")) {
                holder.statusTv.setText("未绑定地址");
            }else {
                holder.statusTv.setText("未绑定手机号和地址");
            }
        }

        return convertView;
    }

    class ViewHolder {
        ImageView logoIv;
        TextView usernameTv;
        TextView phoneTv;
        TextView phoneStatusTv;
        TextView addressTv;
        TextView dayTv;
        TextView servicerTv;
        TextView moneyTv;
        TextView statusTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
