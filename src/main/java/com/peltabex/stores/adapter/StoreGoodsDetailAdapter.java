/*
 * Shows a read-only list of goods entries in a ListView, one StoreDetailBean per row, with no
 * click handling. getView substitutes fallbacks for a missing logo or name. It puts price, unit
 * and quantity on one line and aprice on another, and shows an extra label only for official
 * items.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.StoreDetailBean;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.util.CommentUtil;

import java.util.List;

public class StoreGoodsDetailAdapter extends BaseAdapter {
    private Context context;
    private List<StoreDetailBean> beans;

    public StoreGoodsDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * No notifyDataSetChanged here, so a new list shows only after the next redraw.
     */
    public void setBeans(List<StoreDetailBean> beans) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_store_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty yg_logo falls back to a fixed placeholder image URL, and an empty yg_name falls
        // back to 商品已删除, so such rows still render.
        String logUrl = CommentUtil.isEmpty(beans.get(position).yg_logo) ? "https://life.shop.example/static/img/none.png"
                : beans.get(position).yg_logo;

        LoadImageUtils.loadImage(context, logUrl, holder.logoIv);
        holder.goodsName.setText(CommentUtil.isEmpty(beans.get(position).yg_name) ? "商品已删除"
                : beans.get(position).yg_name);
        // Example: price 12, unit "kg" and num 3 give "￥12/kg  X3".
        holder.price.setText("￥" + beans.get(position).ymod_price + "/" + beans.get(position).ymod_unit +
                "  X" + beans.get(position).ymod_num);
        holder.aprice.setText("￥" + beans.get(position).ymod_aprice);

        // The emptiness check runs first, so the comparison happens only on a present value. Only
        // the exact string "1" shows the label, and every other value hides it, which also resets
        // recycled rows.
        if (!CommentUtil.isEmpty(beans.get(position).is_official) && beans.get(position).is_official.equals("1")){
            holder.isOfficial.setVisibility(View.VISIBLE);
        }else {
            holder.isOfficial.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {
        ImageView logoIv;
        TextView goodsName;
        TextView price;
        TextView aprice;
        TextView isOfficial;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
