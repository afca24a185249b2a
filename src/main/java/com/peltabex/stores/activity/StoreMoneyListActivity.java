/*
 * Paged list of the store's transactions, with pull-to-refresh and load-more. The page field is
 * shared: the refresh listener resets it to 1, load-more increments it, and readList sends it with
 * the user id. readList's callback uses page to decide whether to clear or append. It enables
 * load-more only while pages remain and reports 1, 0 or -1 to onComplete for rows, no rows, or
 * error. String events on EventBus trigger a reload for "errorRefresh" and close the screen for
 * "emptyRefresh".
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.StoreMoneyAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.bean.StoreMoneyListBean;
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

public class StoreMoneyListActivity extends BaseActivity {


    @InjectView(R.id.m_title_tv)
    TextView mTitleTv;
    @InjectView(R.id.list)
    ListView list;
    /**
     * Receives the same beans list after every response, followed by notifyDataSetChanged.
     */
    private StoreMoneyAdapter adapter;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Accumulates rows across pages and is cleared only when a page-1 response arrives.
     */
    private List<StoreMoneyListBean> beans;
    /**
     * Starts at 1; refresh resets it and load-more increments it before each request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_money_list);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Registered before the first request so that "errorRefresh" and "emptyRefresh" events can
        // be received; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        onLoading(refreshLayout);
        CommentUtil.setRefresh(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 1 makes the callback clear beans, so refreshed rows replace the
                // old ones instead of being appended.
                page = 1;
                //刷新的时候需要把已加载的页数改为1
                readList();
                refreshLayout.finishRefresh();//传入false表示刷新失败
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request, so a second load-more asks for page 3.
                page++;
                readList();
                refreshLayout.finishLoadmore();//传入false表示加载失败
            }
        });

        mTitleTv.setText("交易明细");
        adapter = new StoreMoneyAdapter(this);
        list.setAdapter(adapter);
        // Must exist before readList runs, because the response callback clears it and appends to
        // it.
        beans = new ArrayList<>();
        readList();
    }

    private void readList() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        // The page number is sent as a string, since the request map holds only strings.
        map.put("page", page + "");
        HttpClient.getInstance().post("https://service.example/v1/market/order/charges", map, new ResultCallback<NetResponse<PageBean<StoreMoneyListBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<StoreMoneyListBean>> response) {
                super.onResponse(response);
                PageBean<StoreMoneyListBean> data = response.data;
                if (page == 1) {
                    beans.clear();
                }
                // With current_page 2 and last_page 3, load-more stays on; with 3 and 3 it is
                // turned off, so no request is made past the last page.
                if (data.current_page < data.last_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                beans.addAll(data.data);
                adapter.setBeans(beans);
                adapter.notifyDataSetChanged();
                // 1 means rows are shown and 0 means the accumulated list is empty; the error path
                // passes -1.
                if (beans.size() != 0) {
                    onComplete(1);
                } else {
                    onComplete(0);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                onComplete(-1);
            }
        });
    }


    @OnClick({R.id.m_back_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.m_back_ll:
                finish();
                break;
        }
    }

    /**
     * Receives plain String events from the bus. "errorRefresh" shows the loading state and
     * requests the current page again.
     */
    @Subscribe
    public void onRefresh(String msg) {
        if (!CommentUtil.isEmpty(msg) && msg.equals("errorRefresh")) {
            onLoading(refreshLayout);
            readList();
        } else if (!CommentUtil.isEmpty(msg) && msg.equals("emptyRefresh") && CommentUtil.isForeground(this)) {
            finish();

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
