package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.MoneyDetailBean;

import java.util.List;

/**
 * 佣金收入明细: 订单号, 金额, 时间
 */
public class MoneyDetailAdapter extends BaseAdapter {
    private Context context;
    private List<MoneyDetailBean> beans;

    public MoneyDetailAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<MoneyDetailBean> beans) {
        this.beans = beans;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_money_detail, parent, false);
        }
        MoneyDetailBean bean = beans.get(position);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText("订单号：" + bean.ser_bh);
        ((TextView) convertView.findViewById(R.id.money_tv)).setText("￥" + bean.ttr_opemon);
        ((TextView) convertView.findViewById(R.id.time_tv)).setText(bean.ttr_time);
        return convertView;
    }
}
