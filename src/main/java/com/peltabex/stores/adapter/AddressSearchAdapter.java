/*
 * Lists address search results, one row per Baidu PoiInfo showing its name and address; the list
 * is replaced through setBeans and read back through getBeans.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.peltabex.stores.R;

import java.util.List;

/**
 * 地址搜索结果: 名称和详细地址
 */
public class AddressSearchAdapter extends BeanListAdapter<PoiInfo> {
    public AddressSearchAdapter(Context context) {
        super(context, R.layout.adapter_address_search);
    }

    // Callers never notify, so the list is refreshed here; null shows no rows.
    @Override
    public void setBeans(List<PoiInfo> beans) {
        super.setBeans(beans);
        notifyDataSetChanged();
    }

    /**
     * Returns the list reference given to setBeans, so row positions match what the user tapped.
     */
    public List<PoiInfo> getBeans() {
        return beans;
    }

    @Override
    void bind(View view, PoiInfo bean) {
        text(view, R.id.name_tv, bean.name);
        text(view, R.id.address_tv, bean.address);
    }
}
