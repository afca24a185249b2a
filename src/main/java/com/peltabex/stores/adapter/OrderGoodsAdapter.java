/*
 * Lists the goods in an order, each row showing the name, price per unit times quantity, and the
 * line total.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.View;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.OrderGoodsBean;

/**
 * 订单里的商品: 名称, 单价/单位 X 数量, 小计
 */
public class OrderGoodsAdapter extends BeanListAdapter<OrderGoodsBean> {
    public OrderGoodsAdapter(Context context) {
        super(context, R.layout.adapter_order_goods);
    }

    @Override
    void bind(View view, OrderGoodsBean bean) {
        text(view, R.id.goods_name, bean.name);
        // For example, price 3.5, unit box and num 2 show "￥3.5/box  X2".
        text(view, R.id.price, "￥" + bean.price + "/" + bean.unit + "  X" + bean.num);
        text(view, R.id.aprice, "￥" + bean.allprice);
    }
}
