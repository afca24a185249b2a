/*
 * Shows store categories as expandable rows. Each StoreTypeBean row has a name, plus add, change
 * and delete actions that post EventBus events carrying that bean. It also has an expandable area
 * holding a nested list of the category's children. Rows are recycled through a ViewHolder that
 * remembers which category id it last showed, so an expanded area is closed when the row is reused
 * for another category.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.StoreTypeBean;
import com.peltabex.stores.dialog.UMExpandLayout;
import com.peltabex.stores.util.ListViewHeight;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreTypeAdapter extends BaseAdapter {
    private Context context;
    private List<StoreTypeBean> beans;


    /**
     * Assigns the list without notifyDataSetChanged, so the rows stay as they were until the
     * adapter is told of the change.
     */
    public void setBeans(List<StoreTypeBean> beans) {
        this.beans = beans;
    }

    public StoreTypeAdapter(Context context) {
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_store_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.typeName.setText(beans.get(position).name);
        // A recycled row left open by another category closes for this one.
        if (holder.expandLl.isExpand() && !TextUtils.equals(holder.id, beans.get(position).id)) {
            holder.expandLl.collapse();
        }
        // The id is stored after the comparison above, so the next rebind compares against this
        // category. For example, a row open for id "3" stays open when rebound to "3" and closes
        // when rebound to "5".
        holder.id = beans.get(position).id;
        // Listeners are replaced on each bind. A click looks up the bean at the position captured
        // by that bind and posts it under the tag addType, changeType or delType.
        holder.addType.setOnClickListener(v -> EventBus.getDefault().post(new EventBean<>("addType", beans.get(position))));
        holder.changeType.setOnClickListener(v -> EventBus.getDefault().post(new EventBean<>("changeType", beans.get(position))));
        holder.delType.setOnClickListener(v -> EventBus.getDefault().post(new EventBean<>("delType", beans.get(position))));
        // A fresh child adapter is built on every bind, so the nested list shows this category's
        // children even when the row view is recycled.
        StoreChildrenAdapter childrenAdapter = new StoreChildrenAdapter(context);
        childrenAdapter.setBeans(beans.get(position).children);
        holder.listView.setAdapter(childrenAdapter);
        holder.showLl.setOnClickListener(v -> {
            if (holder.expandLl.isExpand()) {
                holder.expandLl.collapse();
            } else {
                holder.expandLl.expand();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout showLl;
        TextView typeName;
        TextView addType;
        TextView changeType;
        TextView delType;
        ImageView typeIcon;
        ListViewHeight listView;
        UMExpandLayout expandLl;
        String id;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
