/*
 * Shows candidate shops for one order using the same adapter_order_shop row as OrderShopAdapter,
 * but the apply action posts to saveMyShop. setSo_bh supplies the order number and setBeans
 * supplies the rows. Tapping apply sends the order number, the logged-in user's id and the chosen
 * shop's ocm_bh. A successful reply posts an "orderChange" event and finishes the hosting
 * Activity, which is why the Context must be an Activity.
 */
package com.peltabex.stores.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.ShopBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderShopOtherAdapter extends BaseAdapter{

    private Context context;

    /**
     * Displayed rows. getCount treats null as zero rows.
     */
    private List<ShopBean> beans;
    /**
     * Order number attached to each apply request. Set it before the list can be tapped.
     */
    private String so_bh;

    public void setSo_bh(String so_bh) {
        this.so_bh = so_bh;
    }

    public OrderShopOtherAdapter(Context context) {
        this.context = context;
    }

    /**
     * Assigning the list also triggers notifyDataSetChanged, so the view refreshes immediately.
     */
    public void setBeans(List<ShopBean> beans) {
        this.beans = beans;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Only valid for positions under getCount, which needs a non-null list.
     */
    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.adapter_order_shop,viewGroup,false);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        viewHolder.nameTv.setText(beans.get(position).name);
        viewHolder.phoneTv.setText(beans.get(position).day_tel);
        viewHolder.addressTv.setText(beans.get(position).address);
        // Rebinding both listeners on each call keeps a recycled row tied to its current position.
        viewHolder.applyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveShop(so_bh,beans.get(position).ocm_bh);
            }
        });
        // The dial action uses work_tel, whereas phoneTv displays day_tel.
        viewHolder.callLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentUtil.callPhone(beans.get(position).work_tel,context);
            }
        });

        return view;
    }

    /**
     * Unlike OrderShopAdapter, this posts to the saveMyShop path. The payload keys and meanings
     * are the same.
     */
    private void saveShop(String so_bh,String ocm_bh){

        Map<String,String> data=new HashMap<>();
        data.put("so_bh",so_bh);
        data.put("ocm_bh", SaveUtils.userId());
        data.put("choose_ocm_bh",ocm_bh);
        HttpClient.getInstance().post("https://api.shop.example/v2/admin/order/saveMyShop", data, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);

                ToastUtil.showShortToast("转派成功");
                // Broadcast so subscribers refresh order data. The Activity cast below requires an
                // Activity context.
                EventBus.getDefault().post(new EventBean<String>("orderChange","orderChange"));
                ((Activity)context).finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }

    /**
     * Caches the row's views, filled by ButterKnife.inject when the row is first inflated.
     */
    static class ViewHolder {
        TextView nameTv;
        TextView phoneTv;
        TextView addressTv;
        TextView applyTv;
        ImageView callLl;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
