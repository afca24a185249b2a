/*
 * Lists orders with their customer, time, address, prices and status, and lets the user reassign
 * or cancel an order. getView fills a reused row from the OrderBean at its position and picks
 * labels and visible buttons from the order's fields. The reassign button opens another activity
 * with the order number. The cancel button stores the position in index and opens a CommentDialog
 * that calls onSure on this adapter. onSure posts the cancel note and, on a response, marks the
 * stored bean as status "5" and redraws the list.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.activity.PeopleActivity;
import com.peltabex.stores.bean.OrderBean;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReassignmentAdapter extends BaseAdapter implements CommentDialog.OnButtonClickListener {

    private List<OrderBean> list;
    private Context context;
    /**
     * Position of the order whose cancel dialog was last opened. It is set on a cancel click and
     * read by onSure, so only one pending cancel is tracked at a time.
     */
    private int index;

    public ReassignmentAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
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
            // Inflated with a null parent, so the row root gets no layout params from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_reassignment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every read below assumes setList was called and that each string field used with equals
        // or parseDouble is non-null.
        holder.cnameTv.setText(list.get(position).pname + "/" + list.get(position).catname);
        if (list.get(position).order_type.equals("1")) {
            holder.orderType.setText("线上下单");
        } else {
            holder.orderType.setText("电话预约");
        }
        holder.nameTv.setText(list.get(position).name);
        holder.telTv.setText(list.get(position).tel);
        holder.timeTv.setText(list.get(position).so_date + " " + list.get(position).so_stime);
        holder.orderTime.setText(list.get(position).time);
        holder.addressTv.setText(list.get(position).address);
        holder.noteTv.setText(list.get(position).note);

        // ocm_bh equal to "no" shows the apply button and a placeholder assignee. Any other value
        // hides the button and shows acceptsname. This runs before the status switch, which hides
        // the apply button again for finished or cancelled orders.
        if (!list.get(position).ocm_bh.equals("no")) {
            holder.applyTv.setVisibility(View.GONE);
            holder.acceptsnameTv.setText(list.get(position).acceptsname);
        } else {
            holder.applyTv.setVisibility(View.VISIBLE);
            holder.acceptsnameTv.setText("暂未转派");
            holder.applyTv.setText("转派");
        }

        // pre_price is a numeric string. "0.00" parses to 0 and hides the line, while "20" shows
        // it. A non-numeric string throws NumberFormatException.
        if (Double.parseDouble(list.get(position).pre_price) > 0) {
            holder.prePrice.setVisibility(View.VISIBLE);
            holder.prePrice.setText("预付金：¥" + list.get(position).pre_price);
        } else {
            holder.prePrice.setVisibility(View.GONE);
        }
        holder.futurePrice.setText("服务费：¥" + list.get(position).future_price);
        holder.charges.setText("收入：¥" + list.get(position).incomes);
        // redfee is compared directly as a number. The line is hidden when it is zero or less.
        if (list.get(position).redfee > 0) {
            holder.redfee.setVisibility(View.VISIBLE);
            holder.redfee.setText("红包：¥" + list.get(position).redfee);
        } else {
            holder.redfee.setVisibility(View.GONE);
        }

        // Statuses "0" to "3" show the cancel button and leave the apply button as set above. "4"
        // and "5" hide both buttons. Any other status changes nothing, so a reused row keeps the
        // label and buttons from its previous order.
        switch (list.get(position).status) {
            case "0":
                holder.typeTv.setText("待预付");
                holder.cancelTv.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.typeTv.setText("待受理");
                holder.cancelTv.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.typeTv.setText("待服务");
                holder.cancelTv.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.typeTv.setText("待付款");
                holder.cancelTv.setVisibility(View.VISIBLE);
                break;
            case "4":
                holder.applyTv.setVisibility(View.GONE);
                holder.cancelTv.setVisibility(View.GONE);
                // pay_type "0" picks the offline-payment label, and any other value picks the
                // online one.
                if (list.get(position).pay_type.equals("0")) {
                    holder.typeTv.setText("已完成|线下支付");
                } else {
                    holder.typeTv.setText("已完成|线上支付");
                }
                break;
            case "5":
                holder.cancelTv.setVisibility(View.GONE);
                holder.applyTv.setVisibility(View.GONE);
                holder.cancelTv.setVisibility(View.GONE);
                holder.typeTv.setText("已取消");
                break;
        }

        holder.applyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PeopleActivity.class);
                intent.putExtra("so_bh", list.get(position).so_bh);
                intent.putExtra("isOther", "1");
                context.startActivity(intent);
            }
        });

        holder.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the position for onSure, which runs later from the dialog and has no
                // position of its own.
                index = position;
                // The dialog shows an input box for the cancel note and hides the text line.
                dialog = new CommentDialog.Builder(context,ReassignmentAdapter.this)
                        .setCancelText("取消")
                        .setSureText("确定")
                        .setTitleText("订单取消")
                        .setContentEtVisible(View.VISIBLE)
                        .setContentTvVisible(View.GONE)
                        .build();
                dialog.show();
            }
        });
        return convertView;
    }

    /**
     * Rebuilt on each cancel click, so onSure reads the note from the most recently opened dialog.
     */
    private CommentDialog dialog;
    @Override
    public void onSure() {
        // With an empty note nothing is sent; the user only sees a prompt to enter one.
        if (CommentUtil.isEmpty(dialog.getContentEtString())) {
            ToastUtil.showShortToast("请输入取消备注");
        } else {
            // Takes the bean now so the callback updates this object even if index or the list
            // changes before the response.
            final OrderBean bean = list.get(index);
            Map<String, String> map = new HashMap<>();
            map.put("ocm_bh", SaveUtils.userId());
            map.put("so_bh", list.get(index).so_bh);
            map.put("renote", dialog.getContentEtString());
            HttpClient.getInstance().post("https://api.stores.example/v2/admin/order/refund", map, new ResultCallback<NetResponse>() {
                @Override
                public void onResponse(NetResponse response) {
                    super.onResponse(response);
                    ToastUtil.showShortToast(response.msg);
                    // Only the local bean changes. Status "5" makes the next getView show the
                    // cancelled label and hide both buttons.
                    bean.status = "5";
                    notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String errmsg) {
                    super.onError(code, errmsg);
                    ToastUtil.showShortToast(errmsg);
                }
            });
        }

    }

    static class ViewHolder {
        TextView cnameTv;
        TextView serviceType;
        TextView typeTv;
        TextView nameTv;
        TextView telTv;
        TextView timeTv;
        TextView orderTime;
        TextView addressTv;
        TextView noteTv;
        TextView orderType;
        TextView acceptsnameTv;
        LinearLayout shopLl;
        TextView prePrice;
        TextView futurePrice;
        TextView charges;
        TextView redfee;
        LinearLayout moneyLl;
        TextView cancelTv;
        TextView applyTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
