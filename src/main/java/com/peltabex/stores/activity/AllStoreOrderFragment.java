/*
 * Shows a paged list of store orders filtered by a status passed in as an argument, with
 * pull-to-refresh, load-more and a tap that opens the order's detail screen. getOrder is the
 * single loader. Refresh, a store change and an empty-state event either reset or reuse the shared
 * page counter and then call it. Its reply either replaces the list (page 1) or appends to it.
 * EventBus registration is tied to the view's lifetime: it is made in initView and undone in
 * onDestroyView.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.StoreOrderAdapter;
import com.peltabex.stores.base.BaseFragment;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.bean.StoreOrderBean;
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

public class AllStoreOrderFragment extends BaseFragment {


    ListView listView;
    SmartRefreshLayout refreshLayout;
    /**
     * Order status sent with each request as "status"; it stays null when no arguments were set.
     */
    private String id;
    private List<StoreOrderBean> beans;
    private StoreOrderAdapter adapter;
    /**
     * Next page to request, starting at 1; each reply's requested page is compared against it to
     * drop stale replies.
     */
    private int page = 1;

    /**
     * Factory that stores the status in the arguments bundle, so onCreate can read it back,
     * including after the system recreates the fragment.
     */
    public static AllStoreOrderFragment getIntent(String id) {
        AllStoreOrderFragment fragment = new AllStoreOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_store_order, container, false);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        EventBus.getDefault().register(this);
        onLoading(refreshLayout);
        beans = new ArrayList<>();
        CommentUtil.setRefresh(refreshLayout);
        // Load-more stays off until a reply shows there are pages beyond the one just loaded.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getOrder();
                // The refresh animation is closed right away, not when the reply arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getOrder();
                refreshlayout.finishLoadmore();
            }
        });
        adapter = new StoreOrderAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), StoreOrderDetailActivity.class);
                // Row i maps to beans.get(i) because the adapter is given this same list in this
                // order.
                intent.putExtra("id", beans.get(i).ymo_bh);
                startActivity(intent);
            }
        });
        getOrder();
    }

    private void getOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("status", id);
        map.put("page", page + "");
        // Page this request asked for, kept so the reply can be checked against the counter at
        // reply time.
        final int asked = page;
        HttpClient.getInstance().post("https://api.example/v1/market/order/lists", map, new ResultCallback<NetResponse<PageBean<StoreOrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<StoreOrderBean>> response) {
                super.onResponse(response);
                // Example: a load-more for page 3 is in flight when a refresh sets page to 1; its
                // reply has asked 3 > 1 and is dropped, so it cannot append to the fresh list.
                if (refreshLayout == null || asked > page) {
                    return; // the view is gone, or a refresh or store change restarted the list after this load-more
                }
                PageBean bean = response.data;
                // Only a page-1 reply replaces the list; later pages append.
                if (asked == 1) {
                    beans.clear();
                }
                // Example: asked 2 with last_page 5 turns load-more on; asked 5 turns it off.
                if (asked < bean.last_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                beans.addAll(bean.data);
                adapter.setList(beans);
                adapter.notifyDataSetChanged();
                onComplete(1);
                CommentUtil.ListViewEmpty(getActivity(), listView);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                onComplete(-1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventBus(EventBean<String> bean) {
        // Both subscribers receive every EventBean<String> and each filters by type; this one
        // reloads without resetting the page counter.
        if (bean != null && bean.type.equals("emptyRefresh")) {
            onLoading(refreshLayout);
            getOrder();
        }
    }

    @Subscribe
    public void onChange(EventBean<String> bean) {
        if (bean != null && bean.type.equals("changeStore")) {
            // A store switch restarts from page 1, so the reply clears the previous store's
            // orders.
            page = 1;
            getOrder();
        }
    }
}
