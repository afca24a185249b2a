/*
 * Lists the stores an order can be transferred to and reloads that list on pull-to-refresh or on
 * an "emptyRefresh" event. The order number comes from the launching intent and is given both to
 * the adapter and to each request. getShop posts it with the user id and hands the returned stores
 * to the adapter. Registration with EventBus in initView is paired with unregistering in
 * onDestroy.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.OrderShopOtherAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.ShopBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopOtherActivity extends BaseActivity {

    TextView mTitleTv;
    ListView list;
    SmartRefreshLayout refreshLl;
    private OrderShopOtherAdapter adapter;
    /**
     * Order number read from the intent extra "so_bh"; null if the extra was not supplied.
     */
    private String so_bh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_other);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        // Shows the loading state before the first fetch; getShop later calls onComplete with 1 on
        // success and -1 on error.
        onLoading(refreshLl);
        mTitleTv.setText("转派门店");
        so_bh = getIntent().getStringExtra("so_bh");
        CommentUtil.setRefresh(refreshLl);
        // Only pull-down refresh is enabled; getShop sends no page parameter.
        refreshLl.setEnableLoadmore(false);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh runs right after the request is started, without waiting for the
                // response.
                getShop();
                refreshlayout.finishRefresh();
            }
        });
        adapter = new OrderShopOtherAdapter(this);
        adapter.setSo_bh(so_bh);
        list.setAdapter(adapter);
        getShop();
    }

    private void getShop() {
        Map<String, String> map = new HashMap<>();
        map.put("so_bh", so_bh);
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://service.example/v2//admin/order/myOrderShops", map, new ResultCallback<NetResponse<List<ShopBean>>>() {
            @Override
            public void onResponse(NetResponse<List<ShopBean>> response) {
                super.onResponse(response);
                adapter.setBeans(response.data);
                onComplete(1);
            }
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                onComplete(-1);
            }
        });
    }

    /**
     * Receives every EventBean<String> posted on the default bus and ignores a null event. Only
     * the "emptyRefresh" type shows the loading state again and refetches the list.
     */
    @Subscribe
    public void onEventBus(EventBean<String> bus){
        if(bus==null){
            return;
        }
        if (bus.type.equals("emptyRefresh")) {
            onLoading(refreshLl);
            getShop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked() {
        finish();
    }
}
