package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.peltabex.stores.R;

import java.util.List;

/**
 * 地址搜索结果: 名称和详细地址
 */
public class AddressSearchAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> beans;

    public AddressSearchAdapter(Context context) {
        this.context = context;
    }

    // Callers never notify, so the list is refreshed here; null shows no rows.
    public void setBeans(List<PoiInfo> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public List<PoiInfo> getBeans() {
        return beans;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_address_search, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(beans.get(position).name);
        ((TextView) convertView.findViewById(R.id.address_tv)).setText(beans.get(position).address);
        return convertView;
    }
}
