/*
 * Supplies rows for a list of accounts showing order counts and a time, together with either a
 * closed-account marker or the account's logo, name and a masked contact line. Rows whose del_sta
 * is "1" get a fixed closed label and icon. Other rows load the logo and name from info when it is
 * present. When an address exists, the name is replaced with a masked name and phone, and a masked
 * address is shown. Views are recycled through a ViewHolder kept in each row's tag.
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
import com.peltabex.stores.bean.AccountBean;
import com.peltabex.stores.net.LoadImageUtils;

import java.util.List;

public class AccountManageAdapter extends BaseAdapter{
    private Context context;
    private List<AccountBean> beans;

    public AccountManageAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<AccountBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans==null?0:beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_account_manage,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // del_sta must be non-null here, otherwise the equals call throws.
        if (beans.get(position).del_sta.equals("1")){
            holder.nameTv.setText("已注销");
            holder.logoImg.setImageResource(R.drawable.icon_cancal);
            holder.addressTv.setText("");
        }else {
            // Without info the logo is cleared, so a recycled row does not keep another account's
            // image.
            if (beans.get(position).info !=null) {
                LoadImageUtils.loadImage(context, beans.get(position).info.mra_img, holder.logoImg);
                holder.nameTv.setText(beans.get(position).info.mra_acct);
                holder.addressTv.setText("");
            } else {
                holder.logoImg.setImageDrawable(null);
            }
            // Only the address name's first character is kept (none of an empty name), followed
            // by "**".
            if ( beans.get(position).address != null) {
                // Mask name, phone and address before showing them
                String my_name = beans.get(position).address.name.substring(0, Math.min(1, beans.get(position).address.name.length())) + "**";
                String phone = beans.get(position).address.tel;
                String my_add = beans.get(position).address.address;
                String maskedPhone;
                // Phones longer than 10 characters keep the first three and everything from the
                // eighth character on, so 13812345678 becomes 138****5678. Shorter phones show a
                // fixed placeholder instead.
                if (phone.length() > 10) {
                    maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7);
                } else {
                    maskedPhone = "暂无";
                }

                // Addresses longer than 10 characters lose their last 8; shorter ones lose their
                // last 5, or all of it when shorter than 5. Example: 12 characters keep the first
                // 4, then "****".
                if (my_add.length() > 10) {
                    my_add = my_add.substring(0, my_add.length() - 8) + "****";
                } else {
                    my_add = my_add.substring(0, Math.max(0, my_add.length() - 5)) + "****";
                }
                // Overwrites the name set from info, so when an address exists the masked contact
                // is shown instead of the account name.
                holder.nameTv.setText(my_name + "(" + maskedPhone + ")");
                holder.addressTv.setText(my_add);
            }
        }

        // Counts and time are set on every row, whether closed or not.
        holder.number1Tv.setText("总订单："+ beans.get(position).ordernums+"笔");
        holder.number2Tv.setText("转派订单："+ beans.get(position).orderonums+"笔");
        holder.timeTv.setText(beans.get(position).time);
        return convertView;
    }

    static class ViewHolder{
        TextView nameTv;
        TextView addressTv;
        TextView timeTv;
        TextView number1Tv;
        TextView number2Tv;
        ImageView logoImg;

        ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
