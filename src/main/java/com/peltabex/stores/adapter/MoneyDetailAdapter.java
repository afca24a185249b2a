/*
 * Lists commission income rows, each with its order number, amount and time.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.View;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.MoneyDetailBean;

/**
 * 佣金收入明细: 订单号, 金额, 时间
 */
public class MoneyDetailAdapter extends BeanListAdapter<MoneyDetailBean> {
    public MoneyDetailAdapter(Context context) {
        super(context, R.layout.adapter_money_detail);
    }

    @Override
    void bind(View view, MoneyDetailBean bean) {
        text(view, R.id.name_tv, "订单号：" + bean.ser_bh);
        // The amount is shown exactly as received after the yuan sign, with no rounding or
        // formatting.
        text(view, R.id.money_tv, "￥" + bean.ttr_opemon);
        text(view, R.id.time_tv, bean.ttr_time);
    }
}
