package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.OrderGoodsBean;

import java.util.List;

/**
 * 订单里的商品: 名称, 单价/单位 X 数量, 小计
 */
public class OrderGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderGoodsBean> beans;

    public OrderGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<OrderGoodsBean> beans) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_goods, parent, false);
        }
        OrderGoodsBean bean = beans.get(position);
        ((TextView) convertView.findViewById(R.id.goods_name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.price)).setText("￥" + bean.price + "/" + bean.unit + "  X" + bean.num);
        ((TextView) convertView.findViewById(R.id.aprice)).setText("￥" + bean.allprice);
        return convertView;
    }
}
