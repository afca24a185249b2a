/*
 * Shows the water tickets held by users, one row per WaterBean, with each holder's avatar, the
 * ticket and goods prices, the ticket counts and the time. setBeans swaps the list and redraws it,
 * and getView recycles rows through a ViewHolder kept in each row's tag. The rows are read-only
 * because no click handlers are set.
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
import com.peltabex.stores.bean.WaterBean;
import com.peltabex.stores.net.LoadImageUtils;

import java.util.List;

public class WaterUserAdapter extends BaseAdapter {
    /**
     * Null until setBeans is called; only getCount guards against that.
     */
    private List<WaterBean> beans;
    private Context context;

    public WaterUserAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<WaterBean> beans) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse; the holder is then stored in the
        // view's tag so later binds skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_water_user, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // userinfo supplies both the circular avatar image and the account name shown below it.
        LoadImageUtils.loadCircleImage(context, beans.get(position).userinfo.mra_img, holder.logoIv);
        holder.nameTv.setText(beans.get(position).name + "(" + beans.get(position).cp_price +"元)");
        holder.priceTv.setText(beans.get(position).goodsname + " " + beans.get(position).goodsprice +
            "元/" + beans.get(position).goodsunit);
        // With nums 10 and renums 3 this reads "共10张,剩余3张", which means ten tickets in all and
        // three left.
        holder.numTv.setText("共" + beans.get(position).nums + "张,剩余" + beans.get(position).renums + "张");
        holder.userName.setText(beans.get(position).userinfo.mra_acct);
        holder.timeTv.setText(beans.get(position).time);
        return convertView;
    }

    static class ViewHolder {
        ImageView logoIv;
        TextView nameTv;
        TextView priceTv;
        TextView numTv;
        TextView userName;
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
