/*
 * Shows each top-level category's name in the shared adapter_name_item row, whose root view is
 * used directly as the TextView.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.StoreTypeBean;

/**
 * 分类选择弹窗的一级分类
 */
public class TypePopAdapter extends BeanListAdapter<StoreTypeBean> {
    public TypePopAdapter(Context context) {
        super(context, R.layout.adapter_name_item);
    }

    @Override
    void bind(View view, StoreTypeBean bean) {
        ((TextView) view).setText(bean.name);
    }
}
