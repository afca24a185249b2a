/*
 * Lists water goods with their name and price per unit. The item whose id matches the selected id
 * is drawn in blue and the rest in the normal text color. setId and setBeans set the state that
 * getView reads. Only setBeans redraws, so after setId the highlight moves on the next redraw.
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
import com.peltabex.stores.bean.WaterGoodBean;

import java.util.List;

public class WaterGoodAdapter extends BaseAdapter {
    private Context context;
    private List<WaterGoodBean> beans;
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public WaterGoodAdapter(Context context) {
        this.context = context;
    }


    public List<WaterGoodBean> getBeans() {
        return beans;
    }

    public void setBeans(List<WaterGoodBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goods_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The comparison calls equals on the bean's id, so a null selected id highlights nothing.
        // One of the two color branches runs on every bind, so a recycled row never keeps a stale
        // highlight.
        if (beans.get(position).id.equals(id)){
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.blue));
            holder.unitTv.setTextColor(context.getResources().getColor(R.color.blue));
        }else {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_3f));
            holder.unitTv.setTextColor(context.getResources().getColor(R.color.color_3f));

        }
        holder.nameTv.setText(beans.get(position).name);
        // For example, price "12" and unit "L" give "12元/L", that is, yuan per unit.
        holder.unitTv.setText(beans.get(position).price + "元/" + beans.get(position).unit);

        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        TextView unitTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
