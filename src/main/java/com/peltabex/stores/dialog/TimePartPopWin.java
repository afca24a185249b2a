/*
 * Offers a list of time-part strings fetched from the server and passes the chosen one to a
 * listener. Building the view starts a POST request. Until its callback stores the returned array
 * and refreshes the adapter, the list is empty, because the adapter counts a null array as zero
 * rows. Picking a row hands its string to the listener, if one is set, and then dismisses. The
 * cancel button and the bare root view dismiss without a selection. The listener is read only at
 * click time, so it can be set any time before a row is tapped.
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
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;

public class TimePartPopWin extends PopupWindow {

    private Context context;
    private MyAdapter myAdapter;
    /**
     * Null until the request succeeds, then replaced as a whole by the server's array.
     */
    private String[] beans;

    public interface OnSelectListener{
        void onSelect(String value);
    }
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public TimePartPopWin(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    private void initView() {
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
        // The position indexes beans directly because the adapter's rows follow the array order
        // one to one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(listener!=null){
                    listener.onSelect(beans[position]);
                }
                dismiss();
            }
        });
        // Touchable, focusable and a non-null background together let the popup take taps and
        // close on the back key.
        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Runs last because the response callback uses myAdapter, which must already be assigned
        // when a reply arrives.
        timePart();
    }

    private void timePart() {
        HttpClient.getInstance().post("https://service.example/v1/admin/common/timepart", new ResultCallback<NetResponse<String[]>>() {
            @Override
            public void onResponse(NetResponse<String[]> response) {
                super.onResponse(response);
                // After the array is swapped and the adapter notified, getCount re-reads its
                // length, so a three-element reply yields three rows.
                beans=response.data;
                myAdapter.notifyDataSetChanged();
            }
        });
    }


    public void showPopWin(Activity activity) {
        // A null activity shows nothing; otherwise the decor view anchors the popup at the bottom.
        if (null != activity) {
            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beans == null ? 0 : beans.length;
        }

        @Override
        public Object getItem(int position) {
            return beans[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView textView = new TextView(context);
            // Rows show the raw string with the same color, 14sp text size and dip2px(context, 10)
            // padding on each side as the log popup.
            textView.setText(beans[position]);
            textView.setTextColor(context.getResources().getColor(R.color.color_3f));
            textView.setTextSize(14);
            textView.setPadding(CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10), CommentUtil.dip2px(context, 10));
            return textView;
        }
    }
}
