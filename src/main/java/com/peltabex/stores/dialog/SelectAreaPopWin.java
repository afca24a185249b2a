/*
 * Lets the user pick one CityJsonBean from a list in a full-screen bottom popup. The caller
 * supplies the list through setBeans, which refreshes the adapter. Tapping a row passes that bean
 * to the optional OnSelectListener and dismisses; the cancel button or a tap on the root view only
 * dismisses. The adapter and the item-click handler read the same beans field, so replacing it
 * through setBeans changes what later taps return.
 */
package com.peltabex.stores.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.CityJsonBean;
import com.peltabex.stores.util.CommentUtil;

import java.util.List;

public class SelectAreaPopWin extends PopupWindow {

    private Context context;
    /**
     * beans is null until setBeans is called; getCount then reports zero rows, so there is nothing
     * to tap.
     */
    private List<CityJsonBean> beans;
    private MyAdapter myAdapter;
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setBeans(List<CityJsonBean> beans) {
        // setBeans relies on myAdapter, which the constructor creates, so it can be called on any
        // constructed instance.
        this.beans = beans;
        myAdapter.notifyDataSetChanged();
    }

    public SelectAreaPopWin(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_bank, null);
        Button button = (Button) view.findViewById(R.id.cancel_bt);
        ListView listView = (ListView) view.findViewById(R.id.list);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // position indexes beans directly, matching getItemId, which returns the
                    // position itself.
                    listener.onSelect(beans.get(position));
                }
                // The popup closes after any row tap, even when no listener is set.
                dismiss();
            }
        });

        setTouchable(true);

        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnSelectListener {
        void onSelect(CityJsonBean bean);
    }

    class MyAdapter extends BaseAdapter {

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
            // Builds a fresh padded TextView for each row without reusing convertView, and shows
            // only the bean's name.
            TextView textView = new TextView(context);
            textView.setText(beans.get(position).name);
            textView.setTextColor(context.getResources().getColor(R.color.color_3f));
            textView.setTextSize(14);
            textView.setPadding(CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10),
                    CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10));
            return textView;
        }
    }
}
