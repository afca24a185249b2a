/*
 * Shows a user's orders, one row each, with the member's image, account and phone, the order name,
 * creation time, agent, fees and income. setBeans swaps the list and redraws at once, and getCount
 * treats a null list as empty. Rows are reused through a ViewHolder kept in the row view's tag.
 */
package com.peltabex.stores.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.UserOrderBean;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.util.CommentUtil;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private Context context;
    private List<UserOrderBean> beans;

    public OrderListAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setBeans(List<UserOrderBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the root's layout params but
            // leaves adding the row to the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 加载图片
        LoadImageUtils.loadImage(context, beans.get(position).member.mra_img,viewHolder.logoIv);
        viewHolder.nameTv.setText(beans.get(position).member.mra_acct);
        viewHolder.phoneTv.setText(beans.get(position).member.mra_tel);
        viewHolder.cnameTv.setText(beans.get(position).orderinfo.cname);
        viewHolder.dayTv.setText("下单时间："+beans.get(position).createtime);
        // Shows username, or nickname when CommentUtil.isEmpty reports username as empty.
        viewHolder.usernameTv.setText("终端代理："+(CommentUtil.isEmpty(beans.get(position).username) ? beans.get(position).nickname : beans.get(position).username));
        // For example, future_price 100 and charges 5 give "服务费：¥100，佣金：¥5".
        viewHolder.moneyTv.setText("服务费：¥"+beans.get(position).orderinfo.future_price+"，佣金：¥"+beans.get(position).orderinfo.charges);
        viewHolder.incomeTv.setText("下单收益：¥"+beans.get(position).money);

        return convertView;
    }

     /**
      * An inner class, not static like the other holders, so each instance keeps a reference to
      * its adapter. The constructor fills the fields through ButterKnife.inject.
      */
     class ViewHolder {
         ImageView logoIv;
         TextView nameTv;
         TextView phoneTv;
         TextView cnameTv;
         TextView dayTv;
         TextView usernameTv;
         TextView moneyTv;
         TextView incomeTv;
         ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
