package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.CityJsonBean;

import java.util.List;

/**
 * 城市列表
 */
public class CitySelectAdapter extends BaseAdapter {
    private Context context;
    private List<CityJsonBean> beans;

    public CitySelectAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<CityJsonBean> beans) {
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
