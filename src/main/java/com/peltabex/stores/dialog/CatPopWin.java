/*
 * Shows a full-screen popup listing CatBean names and passes the tapped entry to a registered
 * OnSelectListener. The constructor inflates the list layout and attaches the adapter, which reads
 * the beans field when asked, so setBeans may be called at any time after construction. showPopWin
 * places the window at the bottom of an activity's decor view. Choosing a row reports its bean and
 * closes the popup, and the cancel button or a tap on the root view closes it without reporting.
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
import com.peltabex.stores.bean.CatBean;
import com.peltabex.stores.util.CommentUtil;

import java.util.List;

public class CatPopWin extends PopupWindow {

    private Context context;
    private MyAdapter myAdapter;
    private List<CatBean> beans;
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list by reference and tells the adapter to redraw; myAdapter is already set
     * because initView runs in the constructor.
     */
    public void setBeans(List<CatBean> beans) {
        this.beans = beans;
        myAdapter.notifyDataSetChanged();
    }

    public interface OnSelectListener {
        void onSelect(CatBean bean);
    }

    public CatPopWin(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_bank, null);
        Button cancel = (Button) rootView.findViewById(R.id.cancel_bt);
        ListView listView = (ListView) rootView.findViewById(R.id.list);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions follow list order, so the selected bean is beans.get(position);
                // dismissal happens whether or not a listener is set.
                if (listener != null)
                    listener.onSelect(beans.get(position));
                dismiss();
            }
        });
        setTouchable(true); // 设置PopupWindow可触摸
        setFocusable(true); // 设置PopupWindow获取焦点
        setBackgroundDrawable(new BitmapDrawable()); // 设置非PopupWindow区域可触摸
        setContentView(rootView);
        // Full-screen size makes the root view the surrounding area whose taps dismiss the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A list that was never set gives zero rows rather than an exception.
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
            // Every call creates a new TextView and ignores convertView.
            TextView textView = new TextView(context);
            textView.setText(beans.get(position).name);
            textView.setTextColor(context.getResources().getColor(R.color.color_3f));
            textView.setTextSize(14);
            // Each side gets a padding of 10, passed through CommentUtil.dip2px.
            textView.setPadding(CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10));
            return textView;
        }
    }
}
