/*
 * Shows a list of LogBean entries in a full-screen popup anchored to the bottom of an activity's
 * window. The constructor stores the list and builds the view once. The inner adapter reads that
 * same list whenever the list view lays out its rows, so later changes to the list appear only
 * when the rows are redrawn. Tapping the cancel button or the bare root view dismisses the popup.
 */
package com.peltabex.stores.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.LogBean;
import com.peltabex.stores.util.CommentUtil;

import java.util.List;

public class StoreLogPopWin extends PopupWindow {

    private Context context;
    private MyAdapter myAdapter;
    /**
     * Held by reference and may be null, in which case the list shows no rows.
     */
    private List<LogBean> beans;

    public StoreLogPopWin(Context context, List<LogBean> list) {
        super(context);
        this.context = context;
        beans=list;
        initView();
    }


    private void initView() {
        // The popwindow_select_bank layout is inflated only for its cancel_bt and list views.
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_bank, null);
        final Button cancelBt = (Button) view.findViewById(R.id.cancel_bt);
        ListView listView = (ListView) view.findViewById(R.id.list);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setTouchable(true);
        this.setFocusable(true);
        // A non-null background on this focusable popup lets back presses and outside touches
        // dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
        // Both dimensions fill the screen, so the root view covers the activity and its click
        // listener acts as a tap-to-close backdrop.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public void showPopWin(Activity activity) {
        // The decor view supplies the window token the popup attaches to; with a null activity
        // nothing is shown.
        if (null != activity) {
            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call builds a new TextView without reusing convertView, padded by
            // dip2px(context, 10) on each side.
            TextView textView = new TextView(context);
            // The note and the time are joined by a newline, so note "A" with time "B" shows "A"
            // above "B".
            textView.setText(beans.get(position).note+"\n"+beans.get(position).time);
            textView.setTextColor(context.getResources().getColor(R.color.color_3f));
            textView.setTextSize(14);
            textView.setPadding(CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10));
            return textView;
        }
    }
}
