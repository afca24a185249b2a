/*
 * Lists service staff who can be dispatched to one order, and lets the user assign or call them.
 * The caller provides the order number through setSo_bh, a flag through setIsOther and the rows
 * through setBeans. Tapping a row's sure view sends a servicerChoose request whose service_type
 * depends on that flag and on whether the person belongs to the current user. Success posts
 * "dispatch" and "orderChange" events and finishes the hosting Activity. Tapping the phone text
 * asks for call permission before dialing.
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
import com.peltabex.stores.bean.PeopleBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.PermissionListener;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PeopleAdapter extends BaseAdapter{

    private Context context;

    private List<PeopleBean> beans;
    /**
     * Order number sent with each dispatch request.
     */
    private String so_bh;
    /**
     * Compared with "1" in serviceChoose. It must be set before any sure view is tapped, or the
     * comparison has nothing to call equals on.
     */
    private String isOther;

    public void setSo_bh(String so_bh) {
        this.so_bh = so_bh;
    }

    public void setIsOther(String isOther) {
        this.isOther = isOther;
    }

    public PeopleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the list. The caller has to notify the adapter itself.
     */
    public void setBeans(List<PeopleBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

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
            view= LayoutInflater.from(context).inflate(R.layout.adapter_people,viewGroup,false);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        LoadImageUtils.loadRoundImage(context,beans.get(position).logo,viewHolder.logoImg);
        viewHolder.nameTv.setText(beans.get(position).name+"("+beans.get(position).shopname+")");
        viewHolder.serviceInTv.setText("服务中:"+beans.get(position).orderWNum+"笔");
        // serviceNumberTv is always hidden, and chargesNumberTv is left unbound.
        viewHolder.serviceNumberTv.setVisibility(View.GONE);
        viewHolder.distanceTv.setText(beans.get(position).distance);

        String phone=beans.get(position).tel;
        // Numbers longer than 10 characters keep the first 3 characters and everything from index
        // 7 onward. For example, "12345678901" becomes "123****8901" before the name in brackets
        // is appended.
        if (!CommentUtil.isEmpty(phone)&&phone.length()>10){
            viewHolder.phoneTv.setText(phone.substring(0,3)+"****"+phone.substring(7)+"（"+beans.get(position).name+"）");
        }else {
            viewHolder.phoneTv.setText(phone+"（"+beans.get(position).name+"）");
        }
        String addressStr="";
        // area and skill must be non-null arrays. Each entry is followed by two spaces, so the
        // text ends with trailing spaces.
        for (int i = 0; i < beans.get(position).area.length; i++) {
            addressStr=addressStr+beans.get(position).area[i]+"  ";
        }
        viewHolder.addressTv.setText(addressStr);
        String typeStr="";
        for (int i = 0; i < beans.get(position).skill.length; i++) {
            typeStr=typeStr+beans.get(position).skill[i]+"  ";
        }
        viewHolder.typeTv.setText(typeStr);

        // Only "0" (red, dispatchable) and "1" (gray, already dispatched) restyle the button. The
        // click listener is attached in both cases.
        switch (beans.get(position).dispatch){
            case "0":
                viewHolder.sureTv.setBackgroundResource(R.drawable.button_red);
                viewHolder.sureTv.setText("派单");
                break;
            case "1":
                viewHolder.sureTv.setBackgroundResource(R.drawable.button_gray);
                viewHolder.sureTv.setText("已派单");
                break;
        }

        viewHolder.sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceChoose(position);
            }
        });

        // The tap dials the full, unmasked tel, and only after the CALL_PHONE permission check
        // invokes onCheck. context must be an Activity for that check.
        viewHolder.phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentUtil.checkPermission((Activity) context, new PermissionListener() {
                    @Override
                    public void onCheck() {
                        CommentUtil.callPhone(beans.get(position).tel,context);
                    }
                },CommentUtil.CALL_PHONE);
            }
        });
        return view;
    }

    /**
     * Sends the current user, the order and the person's mra_bh. service_type is "1" when isOther
     * is "1". Otherwise it is "0" when the person's ocm_bh equals the current user id and "1" when
     * it does not. For example, with isOther "0" and a matching ocm_bh, the result is "0".
     */
    private void serviceChoose(int position){

        Map<String,String> data=new HashMap<>();
        data.put("ocm_bh", SaveUtils.userId());
        data.put("so_bh",so_bh);
        data.put("mra_bh",beans.get(position).mra_bh);
        if (isOther.equals("1")){
            data.put("service_type","1");
        }else {
            if (beans.get(position).ocm_bh.equals(SaveUtils.userId())){
                data.put("service_type","0");
            }else {
                data.put("service_type","1");
            }
        }
        HttpClient.getInstance().post("https://api.shop.example/v2/admin/order/servicerChoose", data, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);

                // Shows the server's own message, then posts "dispatch" before "orderChange" so
                // subscribers see both events before the screen finishes.
                ToastUtil.showShortToast(response.msg);
                EventBus.getDefault().post(new EventBean<String>("dispatch","dispatch"));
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
     * Caches the row's ten views, filled by ButterKnife.inject when the row is inflated.
     */
    static class ViewHolder {
        ImageView logoImg;
        TextView nameTv;
        TextView serviceInTv;
        TextView serviceNumberTv;
        TextView chargesNumberTv;
        TextView phoneTv;
        TextView addressTv;
        TextView typeTv;
        TextView distanceTv;
        TextView sureTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
