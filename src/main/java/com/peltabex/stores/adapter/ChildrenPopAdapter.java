/*
 * Shows each second-level category's name in the shared adapter_name_item row, whose root view is
 * used directly as the TextView.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.ChildrenBean;

/**
 * 分类选择弹窗的二级分类
 */
public class ChildrenPopAdapter extends BeanListAdapter<ChildrenBean> {
    public ChildrenPopAdapter(Context context) {
        super(context, R.layout.adapter_name_item);
    }

    @Override
    void bind(View view, ChildrenBean bean) {
        ((TextView) view).setText(bean.name);
    }
}
