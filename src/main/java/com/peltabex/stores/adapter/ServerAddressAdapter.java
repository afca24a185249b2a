/*
 * Shows city entries in a RecyclerView as toggle chips and records which ones are selected. The
 * selection lives in map, keyed by each entry's catid with the same catid as value.
 * onBindViewHolder styles a chip by whether its catid is in the map. A click adds or removes that
 * catid and redraws every item. Callers read the selection through getMap or replace it with
 * setMap.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.CityJsonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerAddressAdapter extends RecyclerView.Adapter<ServerAddressAdapter.ViewHolder> {
    private Context context;
    private List<CityJsonBean> list;
    private Map<String, String> map;

    /**
     * The map must not be null, since binding and clicks call containsKey on it. The new selection
     * shows only after the next bind.
     */
    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public ServerAddressAdapter(Context context) {
        this.context = context;
        map = new HashMap<>();
    }

    public void setList(List<CityJsonBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root gets no layout params from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_server_type, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.nameTv.setText(list.get(position).name);
        // Both branches set background and text color because a recycled holder may still carry
        // the other style.
        if (map.containsKey(list.get(position).catid)) {
            holder.nameTv.setBackgroundResource(R.drawable.round_blue);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.nameTv.setBackgroundResource(R.drawable.round_blue_translate);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.blue));
        }

        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.containsKey(list.get(position).catid)) {
                    map.remove(list.get(position).catid);
                } else {
                    map.put(list.get(position).catid, list.get(position).catid);
                }
                // Redraws all items, not just the clicked one, so every chip with the same catid
                // switches style together.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
