/*
 * Searches the current user's orders by phone number and shows the results as a paged list from
 * the order list endpoint, with sta and type always "0". The search button needs a non-empty
 * number, then resets to page 1 and loads. Pull-to-refresh also resets the page, while load-more
 * increments it. All three go through getList, which reads the phone field again on every call. A
 * reply for page 1 replaces the rows, and later pages append.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.OrderAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.OrderBean;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：手机订单号查询
 */
public class SearchOrderActivity extends BaseActivity {
    TextView mTitleTv;
    EditText phoneEt;
    ListView listView;
    SmartRefreshLayout refreshLayout;

    /**
     * Rows from every page loaded so far; the adapter is given this same list.
     */
    private List<OrderBean> beans;
    private OrderAdapter adapter;
    /**
     * 1-based page of the next or most recent request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("订单搜索");
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLayout);
        // Load-more stays off until a reply shows that another page exists.
        refreshLayout.setEnableLoadmore(false);

        adapter = new OrderAdapter(this);
        listView.setAdapter(adapter);

        beans = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
                // The indicator closes as soon as the request is sent, not when the reply arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with page 1 shown, this requests page 2, and its rows are appended.
                page++;
                getList();

                refreshlayout.finishLoadmore();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.search_tv:
                // An empty field only shows a toast; the list and page are left unchanged.
                if (CommentUtil.isEmpty(phoneEt)) {
                    ToastUtil.showShortToast("请输入手机号");
                } else {
                    page = 1;
                    onLoading(refreshLayout);
                    getList();
                }
                break;
        }
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("sta", "0");
        map.put("type", "0");
        // The field is read when each request is built, so a number edited after a search also
        // applies to later pages and refreshes. tel is sent even when the field is empty.
        map.put("tel", CommentUtil.getText(phoneEt));
        map.put("page", page + "");

        HttpClient.getInstance().post("https://servicer.example/v2/admin/order/list", map, new ResultCallback<NetResponse<PageBean<OrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<OrderBean>> response) {
                super.onResponse(response);

                PageBean<OrderBean> data = response.data;
                // For example, current_page 1 of last_page 3 turns load-more on; on page 3 it is
                // turned off.
                if (data.current_page < data.last_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                // page is read when the reply arrives, so the rows are cleared only if page is 1
                // at that moment.
                if (page == 1) {
                    beans.clear();
                }
                beans.addAll(data.data);
                adapter.setList(beans);
                adapter.notifyDataSetChanged();
                onComplete(1);

                CommentUtil.ListViewEmpty(SearchOrderActivity.this, listView);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the rows stay as they were, and the completion state is reported with
                // -1.
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onEventBus(EventBean<String> event) {
        // "emptyRefresh" reloads the current page without resetting it, while "UmengRefrsh"
        // restarts from page 1.
        if (event != null && event.type.equals("emptyRefresh")) {
            onLoading(refreshLayout);
            getList();
        } else if (event != null && event.type.equals("UmengRefrsh")) {
            page = 1;
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; after this the activity receives no more
        // reload events.
        EventBus.getDefault().unregister(this);
    }
}
