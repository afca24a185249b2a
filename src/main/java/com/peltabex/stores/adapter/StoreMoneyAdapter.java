/*
 * Feeds a ListView with money records: each StoreMoneyListBean becomes one row showing its note,
 * an income or expense label, its time and its amount. The list is supplied through setBeans and
 * read again on every getView call. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.StoreMoneyListBean;

import java.util.List;

public class StoreMoneyAdapter extends BaseAdapter {
    private Context context;
    private List<StoreMoneyListBean> beans;


    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the rows stay as they
     * were until the adapter is told of the change.
     */
    public void setBeans(List<StoreMoneyListBean> beans) {
        this.beans = beans;
    }

    public StoreMoneyAdapter(Context context) {
        this.context = context;
    }




    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setBeans is ever
        // called.
        if (beans==null){
            return 0;
        }else {
            return beans.size();
        }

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated, and its holder stored as the tag, only once. Recycled rows reuse that
        // tag, so every field below must be rewritten on each bind or it would show the previous
        // row's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_store_money, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(beans.get(position).note);
        // type 为 "1" 时是收入，其余为支出
        if (beans.get(position).type.equals("1")){
            holder.typeTv.setText("收入");
        }else {
            holder.typeTv.setText("支出");
        }
        holder.timeTv.setText(beans.get(position).time);
        holder.moneyTv.setText(beans.get(position).money);
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        TextView typeTv;
        TextView timeTv;
        TextView moneyTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
