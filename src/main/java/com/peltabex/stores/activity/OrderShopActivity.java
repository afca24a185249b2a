/*
 * Shows a list of shops for an order, with the signed-in store's name, phone and address in a
 * header, and posts a hand-over of the order when the apply button is tapped. The order number
 * arrives as the "id" intent extra and is used both by getShop, which loads the whole shop list in
 * one request, and by saveShop, which posts the chosen store id. A successful save posts an
 * "orderChange" EventBean and closes the screen. The activity is registered with EventBus from
 * initView until onDestroy and reloads the list on an "emptyRefresh" event.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.OrderShopAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.ShopBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderShopActivity extends BaseActivity {
    TextView mTitleTv;
    ListView list;
    SmartRefreshLayout refreshLl;
    TextView nameTv;
    TextView phoneTv;
    TextView addressTv;
    private OrderShopAdapter adapter;
    /**
     * Order number from the launching intent; sent with every request and handed to the adapter.
     */
    private String so_bh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shop);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        so_bh = getIntent().getStringExtra("id");
        EventBus.getDefault().register(this);
        mTitleTv.setText("转派门店");
        // Header values come from the saved login info and are read only once, here.
        nameTv.setText(SaveUtils.getLogin().info.name);
        phoneTv.setText(SaveUtils.getLogin().info.day_tel);
        addressTv.setText(SaveUtils.getLogin().info.address);
        CommentUtil.setRefresh(refreshLl);
        // The shop list arrives whole, so load-more is turned off and only pull-to-refresh reloads
        // it.
        refreshLl.setEnableLoadmore(false);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getShop();
                refreshLayout.finishRefresh();
            }
        });
        adapter = new OrderShopAdapter(this);
        // The adapter gets the order number before any rows are set.
        adapter.setSo_bh(so_bh);
        list.setAdapter(adapter);
        getShop();
    }

    private void getShop() {
        Map<String, String> map = new HashMap<>();
        map.put("so_bh", so_bh);
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.stores.example/v2/admin/order/orderShops", map, new ResultCallback<NetResponse<List<ShopBean>>>() {
            @Override
            public void onResponse(NetResponse<List<ShopBean>> response) {
                super.onResponse(response);
                // The response list replaces the adapter's rows as a whole, and success always
                // reports 1, even for an empty list.
                adapter.setBeans(response.data);
                onComplete(1);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // An error reports -1 and leaves the current rows in place.
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onEventBus(EventBean<String> eventBus) {
        // Only EventBean events typed "emptyRefresh" reload the list; a null event is skipped.
        if (eventBus != null && eventBus.type.equals("emptyRefresh")) {
            onLoading(refreshLl);
            getShop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.apply_tv:
                // The apply button passes the signed-in user's id, so ocm_bh and choose_ocm_bh
                // carry the same value.
                saveShop(so_bh, SaveUtils.userId());
                break;
        }
    }

    /**
     * The ocm_bh argument fills choose_ocm_bh; the request's own ocm_bh is always read from
     * SaveUtils.
     */
    private void saveShop(String so_bh, String ocm_bh) {
        Map<String, String> map = new HashMap<>();
        map.put("so_bh", so_bh);
        map.put("ocm_bh", SaveUtils.userId());
        map.put("choose_ocm_bh", ocm_bh);
        HttpClient.getInstance().post("https://api.stores.example/v2/admin/order/saveShop", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast("转派成功");
                // Other subscribers are told the order changed before this screen finishes.
                EventBus.getDefault().post(new EventBean<>("orderChange", "orderChange"));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the server's message is shown and the screen stays open.
                ToastUtil.showShortToast(msg);
            }
        });
    }
}
