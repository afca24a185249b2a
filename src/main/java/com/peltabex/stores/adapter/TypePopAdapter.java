package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.StoreTypeBean;

import java.util.List;

/**
 * 分类选择弹窗的一级分类
 */
public class TypePopAdapter extends BaseAdapter {
    private Context context;
    private List<StoreTypeBean> beans;

    public TypePopAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<StoreTypeBean> beans) {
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
        TextView tv = (TextView) (convertView == null
                ? LayoutInflater.from(context).inflate(R.layout.adapter_name_item, parent, false) : convertView);
        tv.setText(beans.get(position).name);
        return tv;
    }
}
