/*
 * Shows the log entries of one order in a full-screen bottom popup. The constructor stores the
 * order number, builds the list and its adapter, then at once posts the number to the order-log
 * endpoint. When the response arrives, the returned list replaces beans and the adapter is
 * refreshed, so the list starts empty and fills in later. The cancel button and a tap on the root
 * view both dismiss.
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
import com.peltabex.stores.bean.OrderLogBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderLogPopWin extends PopupWindow {

    private Context context;
    private List<OrderLogBean> beans;
    private MyAdapter myAdapter;
    /**
     * Order number sent as the so_bh request parameter; it is fixed for the life of the popup.
     */
    private String so_bh;

    public OrderLogPopWin(Context context,String so_bh) {
        super(context);
        this.context = context;
        this.so_bh = so_bh;
        initView();
    }


    private void initView() {
        // Reuses the bank-selection layout, which supplies the cancel button and list ids looked
        // up below.
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_bank, null);
        Button button = (Button) view.findViewById(R.id.cancel_bt);
        ListView listView = (ListView) view.findViewById(R.id.list);
        // The adapter must exist before orderLog runs, because the response callback calls
        // notifyDataSetChanged on it.
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A tap on the root view, outside the button and the list that handle their own touches,
        // also closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setTouchable(true);

        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The request starts from the constructor, so creating the popup is enough to load data,
        // even before showPopWin is called.
        orderLog();
    }

    private void orderLog() {
        Map<String, String> params = new HashMap<>();
        params.put("so_bh", so_bh);
        HttpClient.getInstance().post("https://api.shop.example/v1/admin/common/orderlog", params, new ResultCallback<NetResponse<List<OrderLogBean>>>() {

            @Override
            public void onResponse(NetResponse<List<OrderLogBean>> response) {
                super.onResponse(response);
                // response.data may be null; getCount treats a null list as zero rows.
                beans = response.data;
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }
    }


    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // beans is null until the response arrives, which gives an empty list instead of a
            // failure.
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
            // A new TextView is built for every row and convertView is ignored. Each row shows the
            // message and the time on two lines, with 10 dp of padding converted to pixels on
            // every side.
            TextView textView = new TextView(context);
            textView.setText(beans.get(position).msg + "\n" + beans.get(position).time);
            textView.setTextColor(context.getResources().getColor(R.color.color_3f));
            textView.setTextSize(14);
            textView.setPadding(CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10),
                    CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10));
            return textView;
        }
    }
}
