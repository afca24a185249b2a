/*
 * Shows a full-screen popup listing WaterGoodBean items. Tapping a row marks that item in the
 * adapter, posts it as a selectGoods event on the default EventBus and closes the popup. The
 * constructor inflates and binds the views, setAdapter supplies the items, and showPopWin places
 * the window at the bottom of an activity without animation.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.adapter.WaterGoodAdapter;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.WaterGoodBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsListPopwin extends PopupWindow {
    ListView listView;
    TextView closeTv;
    private Context context;
    private WaterGoodAdapter adapter;

    public GoodsListPopwin(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The adapter is created in the constructor and never replaced, so the list passed here always
     * reaches it.
     */
    public void setAdapter(List<WaterGoodBean> list) {
        if (adapter != null) {
            adapter.setBeans(list);
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_goods_list, null);
        ButterKnife.inject(this, view);
        adapter = new WaterGoodAdapter(context);
        listView.setAdapter(adapter);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the adapter's own list, the one passed to setAdapter; the
                // item's id is recorded in the adapter before the bean is posted.
                adapter.setId(adapter.getBeans().get(position).id);
                EventBus.getDefault().post(new EventBean<Object>("selectGoods",
                        adapter.getBeans().get(position)));
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Outside taps do not close the popup; the close text and a row tap are the closes set up
        // here.
        setOutsideTouchable(false);
        setFocusable(true);
    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
