/*
 * Lists child categories in a ListView and hands row actions to other code instead of handling
 * them here. Each row shows a ChildrenBean's name. Tapping change or delete posts an EventBean
 * tagged "changeType" or "delType", carrying that bean, to the default EventBus. A subscriber to
 * those events does the actual work.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.ChildrenBean;
import com.peltabex.stores.bean.EventBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreChildrenAdapter extends BaseAdapter {
    private Context context;
    private List<ChildrenBean> beans;

    public StoreChildrenAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so a new list appears only when something else triggers
     * a redraw.
     */
    public void setBeans(List<ChildrenBean> beans) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_type_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.typeName.setText(beans.get(position).name);
        // Each lambda reads the bean at click time, using the position captured when the row was
        // bound.
        holder.changeType.setOnClickListener(v -> EventBus.getDefault()
                .post(new EventBean<>("changeType", beans.get(position))));
        holder.delType.setOnClickListener(v -> EventBus.getDefault()
                .post(new EventBean<>("delType", beans.get(position))));
        return convertView;
    }

    static class ViewHolder {
        TextView typeName;
        TextView changeType;
        TextView delType;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
