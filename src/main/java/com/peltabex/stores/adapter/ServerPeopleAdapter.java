/*
 * Backs a ListView of service staff. setBeans supplies the list, getView fills a recycled row from
 * one PeopleBean, and two click handlers act on that row. Tapping the phone text opens a
 * confirmation dialog that starts a direct call. Tapping the status text posts the opposite status
 * to the server and, on success, flips the bean's status in the caller's own list and redraws.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.PeopleBean;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerPeopleAdapter extends BaseAdapter {
    private Context context;
    private List<PeopleBean> beans;

    public ServerPeopleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and redraws at once. A null list shows no rows because
     * getCount then returns 0.
     */
    public void setBeans(List<PeopleBean> beans) {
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
        // With no row to reuse, inflate one and store its holder as the view's tag, so later reuse
        // skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_server_people, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LoadImageUtils.loadRoundImage(context,beans.get(position).logo,holder.logoImg);
        holder.nameTv.setText(beans.get(position).name);
        // Counts are concatenated as they are, e.g. orderWNum 3 gives "服务中:3笔".
        holder.serviceInTv.setText("服务中:" + beans.get(position).orderWNum + "笔");
        holder.serviceNumberTv.setText("已服务:" + beans.get(position).orderNum + "笔");
        holder.phoneTv.setText(beans.get(position).tel);
        // Entries are joined with two spaces after each one, e.g. {"A","B"} becomes "A  B  ". An
        // empty array gives an empty string.
        String address = "";
        for (int i = 0;i<beans.get(position).areas.length; i++){
            address = address +beans.get(position).areas[i] +"  ";
        }
        holder.addressTv.setText(address);
        String type = "";
        for (int i = 0;i<beans.get(position).skill.length; i++){
            type = type +beans.get(position).skill[i] +"  ";
        }
        holder.typeTv.setText(type);

        // Listeners are set again on every bind because a recycled row may now show another
        // position. The captured position decides whose tel is dialled.
        holder.phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommentDialog.Builder(context, new CommentDialog.OnButtonClickListener() {
                    @Override
                    public void onSure() {
                        //直接拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + beans.get(position).tel);
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                }).setTitleText("提示").setCancelText("取消").setContentText("是否拨打服务人员电话？").setSureText("呼叫").build().show();
            }
        });
        // The label follows the current status, and changeStatus sends the opposite value. For "0"
        // it shows 解冻 and a tap requests "1".
        if (beans.get(position).status.equals("0")){
            holder.dongjieTv.setText("解冻");
        }else {
            holder.dongjieTv.setText("冻结");
        }
        holder.dongjieTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatus(position);
            }
        });
        return convertView;
    }

    /**
     * 冻结解冻
     */
    private  void changeStatus(final int index){
        // The request carries the logged-in user's id, the staffer's mra_bh and the target status.
        // Any status other than "0" sends "0".
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("mra_bh",beans.get(index).mra_bh);
        if (beans.get(index).status.equals("0")){
            map.put("status","1");
        }else {
            map.put("status","0");
        }

        HttpClient.getInstance().post("https://servicer.shop.example/v1/admin/servicer/changeStatus", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // The flip happens only after the server answers and re-reads the current status.
                // notifyDataSetChanged then rebinds the row so its label swaps. index is the
                // position captured at click time.
                if (beans.get(index).status.equals("0")){
                    beans.get(index).status="1";
                }else {
                    beans.get(index).status="0";
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }


    class ViewHolder {
        ImageView logoImg;
        TextView nameTv;
        TextView serviceInTv;
        TextView serviceNumberTv;
        TextView chargesNumberTv;
        TextView phoneTv;
        TextView addressTv;
        TextView typeTv;
        TextView dongjieTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
