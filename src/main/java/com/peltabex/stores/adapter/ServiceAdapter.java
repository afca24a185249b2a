/*
 * Lists service categories in a ListView and lets each row be edited or deleted. getView fills a
 * row from a ServiceBean and wires two buttons. Edit opens ServerAddActivity with the bean's id
 * and the bean itself as extras. Delete asks for confirmation and then calls delete, which posts
 * the id to the server. When the server replies, delete removes the bean from the caller's list
 * and redraws.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.activity.ServerAddActivity;
import com.peltabex.stores.bean.ServiceBean;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceAdapter extends BaseAdapter {
    private Context context;
    private List<ServiceBean> beans;

    public ServiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; delete later removes entries from this same list.
     */
    public void setBeans(List<ServiceBean> beans) {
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
        ViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_server_manage,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameTv.setText(beans.get(position).name);
        // Example: pcname "A" and cname "B" give "A-B"; price 20 with unit "h" gives "20元/h".
        holder.pnameTv.setText(beans.get(position).pcname+"-"+beans.get(position).cname);
        holder.moneyTv.setText(beans.get(position).price+"元/"+beans.get(position).unit);

        holder.changeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ServerAddActivity.class);
                intent.putExtra("id",beans.get(position).id);
                // An Intent extra must be Serializable or Parcelable, and the receiving activity
                // gets its own copy, so edits there do not change this list.
                intent.putExtra("bean",beans.get(position));
                context.startActivity(intent);
            }
        });

        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the onSure callback reaches delete.
                new CommentDialog.Builder(context, new CommentDialog.OnButtonClickListener() {
                    @Override
                    public void onSure() {
                        delete(position);
                    }
                }).setTitleText("删除提示").setContentText("是否删除此服务类目？").build().show();
            }
        });

        return convertView;
    }

    /**
     * 删除服务类目
     */
    private void delete(final int index){
        // The bean is captured before the request so the response removes that object rather than
        // whatever sits at index later. remove(Object) matches with equals and drops the first
        // equal entry.
        final ServiceBean bean = beans.get(index);
        Map<String,String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("id",beans.get(index).id);
        HttpClient.getInstance().post("https://servicer.shop.example/v1/admin/category/delete", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                // The success text is fixed and response.msg is not shown.
                ToastUtil.showShortToast("删除成功");
                beans.remove(bean);
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }


    static class ViewHolder {
        TextView nameTv;
        TextView pnameTv;
        TextView moneyTv;
        TextView changeTv;
        TextView deleteTv;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
