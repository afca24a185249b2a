/*
 * Shows a paged list of orders, requested with status "2" for the stored user, with
 * pull-to-refresh and load-more. page is the page to request next: refresh resets it to 1,
 * load-more increments it, and getList posts it and, on reply, replaces the list for page 1 or
 * appends to it otherwise. EventBus messages can also trigger reloads; the fragment registers when
 * its view is created and unregisters when the view is destroyed.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.OrderAdapter;
import com.peltabex.stores.base.BaseFragment;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.OrderBean;
import com.peltabex.stores.bean.PageBean;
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

public class FinishedOrderFragment extends BaseFragment {

    ListView listView;
    SmartRefreshLayout refreshLayout;

    private OrderAdapter adapter;
    private List<OrderBean> beans;

    /**
     * Starts at 1 and is shared by all request paths, so each reply compares its own page against
     * it.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.inject(this, view);
        initView();
        getList();
        return view;
    }

    private void initView() {
        onLoading(refreshLayout);
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLayout);
        // Load-more starts off and is switched on only once a reply reports more pages.
        refreshLayout.setEnableLoadmore(false);
        adapter = new OrderAdapter(getActivity());
        listView.setAdapter(adapter);
        beans = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
                // The refresh and load-more indicators are finished right away, not when the reply
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getList();
                refreshlayout.finishLoadmore();
            }
        });
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("sta", "2");
        map.put("page", page + "");
        // Captures the page this request is for, since page may change before the reply arrives.
        final int asked = page;
        HttpClient.getInstance().post("https://api.shop.example/v2/admin/order/list", map, new ResultCallback<NetResponse<PageBean<OrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<OrderBean>> response) {
                super.onResponse(response);
                // Example: load-more asks for page 3, then a pull resets page to 1. When page 3's
                // reply arrives, 3 > 1, so it is dropped instead of being appended to the fresh
                // list.
                if (refreshLayout == null || asked > page) {
                    return; // the view is gone, or a refresh restarted the list after this load-more
                }
                PageBean<OrderBean> data = response.data;
                // For example, current_page 2 with last_page 5 leaves load-more on; at 5 of 5 it
                // is turned off.
                if (data.current_page < data.last_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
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
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onEventBus(EventBean<String> message) {
        // EventBus matches subscribers on the raw class, so any EventBean posted reaches both this
        // method and payStatus, and each one filters on type. emptyRefresh shows the loading state
        // and re-requests the current page without resetting it; the second type restarts from
        // page 1.
        if (message != null && message.type.equals("emptyRefresh")) {
            onLoading(refreshLayout);
            getList();
        } else if (message != null && message.type.equals("UmengRefrsh")) {
            page = 1;
            getList();
        }

    }

    @Subscribe
    public void payStatus(EventBean bean) {
        // Reloads from page 1 when a payStatus event carries the string Success.
        if (bean != null && bean.type.equals("payStatus") && bean.data.equals("Success")){
            page = 1;
            getList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views here makes late replies return early in getList.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
}
