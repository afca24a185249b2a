/*
 * Shows income records, one row each, with the customer's name, phone and address partly masked,
 * plus category and product names, type, time and income. setBeans swaps the list and redraws at
 * once, and getCount treats a null list as empty. Rows are reused through a ViewHolder kept in the
 * row view's tag. The view, line and foodTotal fields are bound but not set in this file.
 */
package com.peltabex.stores.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.MoneyBean;

import java.util.List;

public class OrderMoneyAdapter extends BaseAdapter {


    private Context context;
    private List<MoneyBean> beans;

    public OrderMoneyAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setBeans(List<MoneyBean> beans) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_money, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the first character of the name is kept. For example, "Abc" becomes "A**", and an
        // empty name just "**".
        String name =beans.get(position).name.substring(0,Math.min(1,beans.get(position).name.length()))+"**";
        String tel = beans.get(position).tel;
        String address = beans.get(position).address;

        // Numbers longer than ten characters keep the first three and everything from index 7, so
        // "12345678901" becomes "123****8901". Ten characters or fewer are replaced entirely by
        // "暂无".
        if(tel.length() > 10){
            // 只遮盖第 4 到第 7 位
            tel = tel.substring(0, 3) + "****" + tel.substring(7);
        }else {
            tel = "暂无";
        }

        // Addresses longer than ten characters lose their last eight characters to "****", so a
        // 12-character address keeps its first 4. Ten characters or fewer are shown whole.
        if(address.length() > 10){
            address = address.substring(0, address.length() - 8) + "****";
        }

        // Shown as "name(tel)", for example "A**(123****8901)".
        viewHolder.nameTv.setText(name+"("+tel+")");
        viewHolder.cnameTv.setText(beans.get(position).catname+"--"+beans.get(position).pname);
        viewHolder.addressTv.setText(address);
        viewHolder.typeTv.setText(beans.get(position).type);
        viewHolder.timeTv.setText(beans.get(position).time);
        viewHolder.moneyTv.setText(beans.get(position).incomes);
        return convertView;
    }

    /**
     * The row's views. view, line and foodTotal are bound here but not used by getView.
     */
    static class ViewHolder {
        View view;
        TextView nameTv;
        TextView cnameTv;
        TextView addressTv;
        TextView typeTv;
        View line;
        TextView timeTv;
        TextView moneyTv;
        LinearLayout foodTotal;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
