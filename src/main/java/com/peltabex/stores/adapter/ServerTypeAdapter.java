/*
 * Shows a RecyclerView of named options that the user toggles on and off. The selection lives in
 * map, which is keyed and valued by item id. A tap adds or removes the id and rebinds every item.
 * Selected items get round_blue with white text, and the rest get round_blue_translate with blue
 * text. Callers read the chosen ids through getMap or replace them with setMap.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.IdNameBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerTypeAdapter extends RecyclerView.Adapter<ServerTypeAdapter.ViewHolder> {
    private Context context;
    private List<IdNameBean> list;

    private Map<String,String> map;

    /**
     * Replaces the selection without redrawing, so visible items keep their old colours until the
     * next bind.
     */
    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public ServerTypeAdapter(Context context) {
        this.context = context;
        map = new HashMap<>();
    }

    /**
     * No redraw is triggered here.
     */
    public void setList(List<IdNameBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout params are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_server_type, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.nameTv.setText(list.get(position).name);

        if (map.containsKey(list.get(position).id)){
            holder.nameTv.setBackgroundResource(R.drawable.round_blue);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.nameTv.setBackgroundResource(R.drawable.round_blue_translate);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.blue));
        }

        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id serves as both key and value, so map acts as a set. Items sharing an id
                // toggle together.
                if (map.containsKey(list.get(position).id)){
                    map.remove(list.get(position).id);
                }else {
                    map.put(list.get(position).id,list.get(position).id);
                }
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView nameTv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
