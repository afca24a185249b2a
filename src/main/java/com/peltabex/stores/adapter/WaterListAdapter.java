/*
 * Shows a list of electronic water tickets, one row per WaterCatBean, and lets each row be edited
 * or deleted. setBeans replaces the list and redraws it, and getView reuses rows through a
 * ViewHolder kept in the view's tag, setting two click handlers on each row. Edit opens
 * WaterAddActivity with the bean and its id. Delete first asks for confirmation in a
 * CommentDialog, then posts the delete request, and the bean leaves the shared list only when the
 * server reports success.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.activity.WaterAddActivity;
import com.peltabex.stores.bean.WaterCatBean;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:电子水票
 */
public class WaterListAdapter extends BaseAdapter {
    /**
     * Null until setBeans is called; getCount treats null as an empty list, while getItem and
     * getView assume the list is set.
     */
    private List<WaterCatBean> beans;
    private Context context;

    public WaterListAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<WaterCatBean> beans) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is stored in the tag; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_water_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With name "A" and num 5 this reads "A  (5张)", which is the ticket count in brackets.
        holder.nameTv.setText(beans.get(position).name + "  (" + beans.get(position).num + "张)");
        holder.numberTv.setText(beans.get(position).cp_price +"元");
        holder.goodsTv.setText(beans.get(position).goodsname + " " + beans.get(position).goodsprice +
            "元/" + beans.get(position).goodsunit);
        // Only the exact string "1" counts as online (上线); any other value shows off-shelf (下架).
        if (beans.get(position).online.equals("1")) {
            holder.onLineTv.setText("上线");
        } else {
            holder.onLineTv.setText("下架");
        }
        // The listeners are set again on every bind and replace those from the row's earlier
        // position, so the captured position matches the data now shown.
        holder.changeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addIntent = new Intent(context, WaterAddActivity.class);
                addIntent.putExtra("id", beans.get(position).id);
                addIntent.putExtra("bean", beans.get(position));
                context.startActivity(addIntent);
            }
        });
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommentDialog.Builder(context, new CommentDialog.OnButtonClickListener() {
                    @Override
                    public void onSure() {
                        delete(position);
                    }
                }).setTitleText("删除提示").setContentText("是否删除此电子水票？").build().show();
            }
        });
        return convertView;
    }

    private void delete(final int index) {
        // The bean is captured before the request so that the success handler removes that object
        // and not whatever sits at index when the reply arrives.
        final WaterCatBean bean = beans.get(index);
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        params.put("id", beans.get(index).id);
        HttpClient.getInstance().post("https://shop-api.example/v1/admin/coupon/delete", params, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast("删除成功");
                beans.remove(bean);
                notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                ToastUtil.showShortToast(errMsg);
            }
        });
    }

    static class ViewHolder {
        TextView nameTv;
        TextView numberTv;
        TextView goodsTv;
        TextView onLineTv;
        TextView changeTv;
        TextView deleteTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
