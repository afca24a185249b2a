/*
 * Shows the user's orders as a paged list, filtered by an order status and an order type that are
 * each picked from their own popup. getList posts the shared page, sta and type fields. When the
 * reply is still wanted, it replaces or extends beans, which feeds both the adapter and the
 * item-click popup. Refreshes, filter picks and several EventBus messages restart at page 1, while
 * load-more increments page first. The fragment registers with EventBus while building its view,
 * and unregisters and unbinds its views in onDestroyView.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.OrderAdapter;
import com.peltabex.stores.base.BaseFragment;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.IdNameBean;
import com.peltabex.stores.bean.OrderBean;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.dialog.OrderLogPopWin;
import com.peltabex.stores.dialog.SelectOrderStatusPopWin;
import com.peltabex.stores.dialog.SelectOrderTypePopWin;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllOrderFragment extends BaseFragment{


    private OrderAdapter adapter;
    /**
     * The page to request: incremented before a load-more and reset to 1 whenever the list must
     * start over.
     */
    private int page = 1;
    private List<OrderBean> beans;
    private String sta;
    private String type;
    private SelectOrderStatusPopWin statusPopWin;
    private SelectOrderTypePopWin typePopWin;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    TextView mTitleTv;
    ImageView mRightIv;
    TextView orderSta;
    TextView orderType;
    LinearLayout mBackLl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order,null);
        ButterKnife.inject(this,view);
        initView();
        getList();
        return view;
    }

    private void initView() {
        // Both filters start as "0" and are sent as they are until a popup selection replaces them
        // with the chosen item's id.
        sta = "0";
        type = "0";
        mTitleTv.setText("我的订单");
        mBackLl.setVisibility(View.GONE);
        mRightIv.setImageResource(R.drawable.icon_search);
        onLoading(refreshLayout);
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLayout);
        // Load-more stays off until a reply reports a current page below its last page.
        refreshLayout.setEnableLoadmore(false);
        adapter=new OrderAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes beans, which is the list given to the adapter, so the popup
                // opens for that order's so_bh.
                OrderLogPopWin orderLogPopWin = new OrderLogPopWin(getActivity(),beans.get(i).so_bh);
                orderLogPopWin.showPopWin(getActivity());
            }
        });
        beans=new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getList();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is advanced before the request because replies here never set it.
                page++;
                getList();
                refreshLayout.finishLoadmore();
            }
        });

        typePopWin = new SelectOrderTypePopWin(getActivity());
        typePopWin.setListener(new SelectOrderTypePopWin.OnSelectListener() {
            @Override
            public void onSelect(IdNameBean item) {
                // A new filter restarts at page 1, so the reply replaces the rows instead of
                // adding to them.
                type = item.id;
                orderType.setText(item.name);
                page = 1;
                getList();
            }
        });

        statusPopWin = new SelectOrderStatusPopWin(getActivity());
        statusPopWin.setListener(new SelectOrderStatusPopWin.OnSelectListener() {
            @Override
            public void onSelect(IdNameBean item) {
                sta = item.id;
                orderSta.setText(item.name);
                page = 1;
                getList();
            }
        });
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("sta", sta);
        map.put("type", type);
        map.put("page", "" + page);
        // asked keeps the page this request was sent for, because page may change before the reply
        // arrives.
        final int asked = page;
        HttpClient.getInstance().post("https://service.backend.example/v2/admin/order/list", map
                , new ResultCallback<NetResponse<PageBean<OrderBean>>>() {
                    @Override
                    public void onResponse(NetResponse<PageBean<OrderBean>> response) {
                        super.onResponse(response);
                        // Example: a load-more sends page 3, then a refresh sets page to 1; the
                        // page 3 reply has asked 3 > 1 and is dropped. refreshLayout becomes null
                        // after ButterKnife.reset runs in onDestroyView.
                        if (refreshLayout == null || asked > page) {
                            return; // the view is gone, or a refresh or filter restarted the list after this load-more
                        }
                        PageBean<OrderBean> data = response.data;
                        if (data.current_page < data.last_page) {
                            refreshLayout.setEnableLoadmore(true);
                        } else {
                            refreshLayout.setEnableLoadmore(false);
                        }
                        // Whether to clear the rows depends on the page that was requested, not on
                        // the reply's current_page.
                        if (asked == 1) {
                            beans.clear();
                        }
                        beans.addAll(data.data);
                        adapter.setList(beans);
                        adapter.notifyDataSetChanged();
                        onComplete(1);
                        CommentUtil.ListViewEmpty(getActivity(), listView);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // On error only the completion state is reported; beans and the load-more
                        // switch are left as they were.
                        onComplete(-1);
                    }
                });
    }

    @Subscribe
    public void onEventBus(EventBean<String> eventBean){
        // "emptyRefresh" fetches again without resetting page, so it sends whichever page was last
        // requested; the other two event types restart at page 1.
        if (eventBean!=null&&eventBean.type.equals("emptyRefresh")){
            onLoading(refreshLayout);
            getList();
        }else if (eventBean!=null&&eventBean.type.equals("UmengRefrsh")){
            page = 1;
            getList();
        }else if (eventBean != null && eventBean.type.equals("orderChange")) {
            page = 1;
            getList();
        }
    }

    @Subscribe
    public void payStatus(EventBean eventBean){
        if (eventBean!=null&&eventBean.type.equals("payStatus")){
            // Only a "Success" payload reloads the list; any other payStatus data is ignored.
            if (eventBean.data.equals("Success")){
                page=1;
                getList();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is what lets a late reply see refreshLayout as
        // null and return early.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_right_ll:
                // The header's right button opens the order search screen, and add_ll opens the
                // new-order screen.
                CommentUtil.goActivity(getActivity(), SearchOrderActivity.class);
                break;
            case R.id.order_sta:
                statusPopWin.showPopWin(getActivity());
                break;
            case R.id.order_type:
                typePopWin.showPopWin(getActivity());
                break;
            case R.id.add_ll:
                CommentUtil.goActivity(getActivity(), AddOrderActivity.class);
                break;
        }
    }
}
