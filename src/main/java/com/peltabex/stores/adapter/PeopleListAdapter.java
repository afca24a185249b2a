/*
 * Shows a list of marketers as swipeable rows and lets the user edit, delete or open one. getView
 * reuses row views through a tagged ViewHolder and fills the text from the MarketBean at that
 * position. It also wires three click handlers that read the same list by the captured position.
 * Editing and opening start other activities and pass bean fields as intent extras. Deleting posts
 * to a server and, on a response, removes the bean from the shared list and refreshes the rows.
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
import com.peltabex.stores.activity.AddPeopleActivity;
import com.peltabex.stores.activity.InviteListActivity;
import com.peltabex.stores.bean.MarketBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference as given to setList, so the delete handler's remove also changes the
     * caller's list.
     */
    private List<MarketBean> list;

    public PeopleListAdapter(Context context){
        this.context = context;
    }

    public void setList(List<MarketBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so nothing is drawn before setList is called.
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
        ViewHolder holder;
        if(convertView == null){
            // Passing parent with attachToRoot false gives the row layout params from the parent
            // without adding it to the parent here.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_people_list,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set on every call, not only on inflation. A reused row must act on its new
        // position rather than the one it was first built for.
        holder.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,AddPeopleActivity.class);
                intent.putExtra("ymr_bh",list.get(position).ymr_bh);
                intent.putExtra("name",list.get(position).name);
                intent.putExtra("phone",list.get(position).phone);
                intent.putExtra("stname",list.get(position).stname);
                intent.putExtra("level",list.get(position).level);
                intent.putExtra("yma_bh",list.get(position).yma_bh);
                context.startActivity(intent);
                // Closes the swipe menu so the row is not left open after the edit screen is
                // started.
                holder.swipeMenuLayout.quickClose();
            }
        });

        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the bean before the request so the callback removes that object, not
                // whatever sits at this position once the response arrives.
                final MarketBean bean = list.get(position);
                Map<String, String> map = new HashMap<>();
                map.put("ocm_bh", SaveUtils.userId());
                map.put("ymr_bh", list.get(position).ymr_bh);
                HttpClient.getInstance().post("https://api.stores.example/v1/admin/shop/delMarketer", map, new ResultCallback<NetResponse>() {
                    @Override
                    public void onResponse(NetResponse response) {
                        super.onResponse(response);
                        ToastUtil.showShortToast(response.msg);
                        // The local row is removed only in onResponse. onError leaves the list
                        // unchanged and just shows the message.
                        list.remove(bean);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String errmsg) {
                        super.onError(code, errmsg);
                        ToastUtil.showShortToast(errmsg);
                    }
                });
            }
        });

        holder.showLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,InviteListActivity.class);
                intent.putExtra("ymr_bh",list.get(position).ymr_bh);
                context.startActivity(intent);
            }
        });
        holder.nameTv.setText(list.get(position).name);
        holder.phoneTv.setText(list.get(position).phone);
        holder.countTv.setText(list.get(position).usersCount);
        // level must not be null. "1" hides the store-name line, and any other value shows it with
        // stname. Both branches set visibility because a reused row may carry the other state.
        if(list.get(position).level.equals("1")){
            holder.levelTv.setText("正式");
            holder.stnameTv.setVisibility(View.GONE);
        }else {
            holder.levelTv.setText("临时");
            holder.stnameTv.setVisibility(View.VISIBLE);
            holder.stnameTv.setText(list.get(position).stname);
        }
        return convertView;
    }

    static class ViewHolder{
        TextView nameTv;
        TextView stnameTv;
        TextView levelTv;
        TextView phoneTv;
        TextView countTv;
        TextView editTv;
        TextView deleteTv;
        SwipeMenuLayout swipeMenuLayout;
        LinearLayout showLL;

        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
