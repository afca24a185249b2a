/*
 * Shows each option's name in the shared adapter_name_item row, whose root view is used directly
 * as the TextView.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.IdNameBean;

/**
 * 选项弹窗的选项名称
 */
public class IdNameAdapter extends BeanListAdapter<IdNameBean> {
    public IdNameAdapter(Context context) {
        super(context, R.layout.adapter_name_item);
    }

    @Override
    void bind(View view, IdNameBean bean) {
        ((TextView) view).setText(bean.name);
    }
}
