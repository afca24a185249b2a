/*
 * Renders a list of store orders. Each StoreOrderBean row shows the member's avatar, the delivery
 * name, a status label mapped from ymo_status, the order time, an original-price total and a
 * one-line goods summary. setList replaces the data without notifying, and getCount treats a null
 * list as empty. getView reuses rows through a ViewHolder kept in the view tag.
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
import com.peltabex.stores.bean.StoreOrderBean;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.util.CommentUtil;

import java.util.List;

public class StoreOrderAdapter extends BaseAdapter {
    private Context context;
    private List<StoreOrderBean> list;

    /**
     * No redraw is triggered here, so the list updates only when notifyDataSetChanged is called.
     */
    public void setList(List<StoreOrderBean> list) {
        this.list = list;
    }

    public StoreOrderAdapter(Context context) {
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
            // Passing the parent with attachToRoot false lets the row take its layout params from
            // the parent, while the ListView itself adds the view.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapte_store_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LoadImageUtils.loadImage(context, list.get(position).member.mra_img, holder.logoIv);
        holder.nameTv.setText(list.get(position).order_address.name);
        // Codes 0 to 7 map in turn to awaiting payment, paid, cancelled, shipped, received, refund
        // requested, refund approved, and returned and refunded. Any other code leaves statusTv
        // untouched, so a recycled row keeps the previous row's label.
        switch (list.get(position).ymo_status) {
            case "0":
                holder.statusTv.setText("待支付");
                break;
            case "1":
                holder.statusTv.setText("已支付");
                break;
            case "2":
                holder.statusTv.setText("取消");
                break;
            case "3":
                holder.statusTv.setText("已发货");
                break;
            case "4":
                holder.statusTv.setText("已收货");
                break;
            case "5":
                holder.statusTv.setText("申请退款");
                break;
            case "6":
                holder.statusTv.setText("同意退款");
                break;
            case "7":
                holder.statusTv.setText("已退货退款");
                break;
            default:
                break;
        }
        holder.timeTv.setText(list.get(position).ymo_time);
        // The original price adds price, delivery fee and refund. For example, "20.5", "5" and "0"
        // give 25.5 before doubleToString formats it. A null or non-numeric field throws from
        // parseDouble.
        holder.moneyTv.setText("原价：￥ " + CommentUtil.doubleToString(Double.parseDouble(list.get(position).ymo_price) + Double.parseDouble(list.get(position).ymo_drivefee) + Double.parseDouble(list.get(position).ymo_refund)));
        // With no details, goodsTv is empty. The summary uses only the first detail's
        // name and goodsnum, and an empty name shows "商品已删除".
        if (list.get(position).order_detail != null && list.get(position).order_detail.size()>0) {
            holder.goodsTv.setText((CommentUtil.isEmpty(list.get(position).order_detail.get(0).yg_name)? "商品已删除" : list.get(position).order_detail.get(0).yg_name) + " 等" + list.get(position).order_detail.get(0).goodsnum + "件商品");
        } else {
            holder.goodsTv.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView logoIv;
        TextView nameTv;
        TextView statusTv;
        TextView timeTv;
        TextView goodsTv;
        TextView moneyTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
