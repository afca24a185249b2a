/*
 * Keeps a list of beans for a ListView and gives each bean a row inflated from one layout, reusing
 * the recycled row when the ListView passes one in. Subclasses only supply bind, which writes a
 * bean's fields into a row, usually through text. The list is held by reference, and setBeans does
 * not call notifyDataSetChanged itself.
 */
package com.peltabex.stores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 列表适配器的公共部分: 一行一个bean, 行布局由子类给出并填写
 */
public abstract class BeanListAdapter<T> extends BaseAdapter {
    private final Context context;
    protected List<T> beans;
    private final int layout;

    BeanListAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setBeans(List<T> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not check for a null list; with no list getCount is 0, so the
        // ListView asks for no positions.
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        // A recycled row still holds the previous bean's text, so bind has to set every field the
        // row shows.
        bind(convertView, beans.get(position));
        return convertView;
    }

    abstract void bind(View view, T bean);

    /**
     * The view with this id must be a TextView inside the row, or the cast fails.
     */
    static void text(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }
}
