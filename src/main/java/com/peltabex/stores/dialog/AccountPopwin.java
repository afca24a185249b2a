/*
 * Shows a full-screen popup listing AccontBean names and reports the one the user taps. The
 * constructor inflates the layout and attaches the adapter, so setBeans can be called at any time
 * after construction, and setListener registers the callback. showPopWin anchors the window to the
 * bottom of an activity's decor view. Tapping a row notifies the listener with the bean at that
 * position and closes the popup, while the cancel button or a tap on the root view only closes it.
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
import com.peltabex.stores.bean.AccontBean;
import com.peltabex.stores.util.CommentUtil;

import java.util.List;

public class AccountPopwin extends PopupWindow {

    private Context context;
    private MyAdapter myAdapter;
    private List<AccontBean> beans;
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference and redraws the rows; later changes to that list appear
     * only after another notifyDataSetChanged call.
     */
    public void setBeans(List<AccontBean> beans) {
        this.beans = beans;
        myAdapter.notifyDataSetChanged();
    }

    public interface OnSelectListener {
        void onSelect(AccontBean bean);
    }

    public AccountPopwin(Context context) {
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
                // Row positions follow list order, so beans.get(position) is the bean drawn in the
                // tapped row; the popup closes even when no listener is set.
                if (listener != null)
                    listener.onSelect(beans.get(position));
                dismiss();
            }
        });
        setTouchable(true); // 设置PopupWindow可触摸
        setFocusable(true); // 设置PopupWindow获取焦点
        setBackgroundDrawable(new BitmapDrawable()); // 设置非PopupWindow区域可触摸
        setContentView(rootView);
        // Filling the whole screen makes the root view the surrounding area whose taps dismiss the
        // popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showPopWin(Activity activity) {
        // A null activity is ignored, so nothing is shown.
        if (null != activity) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Before setBeans runs, the null list gives zero rows instead of throwing.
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
            // convertView is ignored, so each call builds a new TextView for the row.
            TextView textView = new TextView(context);
            textView.setText(beans.get(position).name);
            textView.setTextColor(context.getResources().getColor(R.color.color_3f));
            textView.setTextSize(14);
            // Padding of 10 on every side is passed through CommentUtil.dip2px first.
            textView.setPadding(CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10));
            return textView;
        }
    }
}
