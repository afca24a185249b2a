/*
 * Supplies rows for a list of accounts, each showing a name, phone and creation time, with a swipe
 * menu offering edit and delete. Edit opens AccountAddActivity prefilled from the row's account.
 * Delete posts the account's number to the server and, on a response, removes that account from
 * the list and redraws. The list is the caller's own object, so removals show up there as well.
 * Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.peltabex.stores.R;
import com.peltabex.stores.activity.AccountAddActivity;
import com.peltabex.stores.bean.AccontBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountListAdapter extends BaseAdapter{
    private Context context;
    private List<AccontBean> list;

    public AccountListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list without copying it and redraws; a null list counts as empty in
     * getCount.
     */
    public void setList(List<AccontBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row inflates the layout and binds a ViewHolder; a recycled row reuses the holder
        // saved in its tag.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_account_list,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Listeners are replaced on every bind, so a recycled row acts on its current position
        // rather than the one it was first created for.
        holder.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,AccountAddActivity.class);
                intent.putExtra("name",list.get(position).name);
                intent.putExtra("phone",list.get(position).phone);
                intent.putExtra("yma_bh",list.get(position).yma_bh);
                context.startActivity(intent);
                // Closes the swipe menu so the row is not left open after returning from the edit
                // screen.
                holder.swipeMenuLayout.quickClose();
            }
        });
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured before the request, so removal targets this account even if
                // positions shift while the request is pending.
                final AccontBean bean = list.get(position);
                Map<String,String> map = new HashMap<>();
                map.put("ocm_bh",SaveUtils.userId());
                map.put("yma_bh",list.get(position).yma_bh);
                HttpClient.getInstance().post("https://api.stores.example/v1/admin/shop/delStAccount", map, new ResultCallback<NetResponse>() {
                    @Override
                    public void onResponse(NetResponse response) {
                        super.onResponse(response);
                        ToastUtil.showShortToast(response.msg);
                        // Runs for any response that reaches onResponse, after the server's
                        // message is shown.
                        list.remove(bean);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // On error only the message is shown and the row stays.
                        ToastUtil.showShortToast(msg);
                    }
                });
            }
        });

        holder.nameTv.setText(list.get(position).name);
        holder.phoneTv.setText(list.get(position).phone);
        holder.timeTv.setText(list.get(position).createtime);
        return convertView;
    }

    class ViewHolder{
        TextView nameTv;
        TextView phoneTv;
        TextView timeTv;
        LinearLayout showLl;
        TextView editTv;
        TextView deleteTv;
        SwipeMenuLayout swipeMenuLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
