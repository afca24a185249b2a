/*
 * Shows each city's name in the shared adapter_name_item row, whose root view is used directly as
 * the TextView.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.CityJsonBean;

/**
 * 城市列表
 */
public class CitySelectAdapter extends BeanListAdapter<CityJsonBean> {
    public CitySelectAdapter(Context context) {
        super(context, R.layout.adapter_name_item);
    }

    @Override
    void bind(View view, CityJsonBean bean) {
        ((TextView) view).setText(bean.name);
    }
}
