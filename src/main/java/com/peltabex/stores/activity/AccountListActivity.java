/*
 * Shows the store's sub-accounts in a ListView and keeps the list current. readList posts the
 * owner id to the stAccounts endpoint and replaces the shared beans list with the reply.
 * Pull-to-refresh, the error page's retry and the "accountChange" event from AccountAddActivity
 * each call readList again. The activity stays registered on EventBus from onCreate until
 * onDestroy, so onRefresh receives the string events only during that span.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.AccountListAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.AccontBean;
import com.peltabex.stores.net.Api;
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
 * 子账号列表: 左滑编辑或删除, 右上角添加
 */
public class AccountListActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private AccountListAdapter adapter;
    private List<AccontBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        // Paired with unregister in onDestroy; without that call, a closed activity would go on
        // receiving the string events.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.m_title_tv)).setText("子账号管理");
        TextView mRightTv = findViewById(R.id.m_right_tv);
        mRightTv.setText("添加");
        mRightTv.setVisibility(View.VISIBLE);
        findViewById(R.id.m_back_ll).setOnClickListener(v -> finish());
        // Opens AccountAddActivity with no extras, so that screen runs in add mode.
        findViewById(R.id.m_right_ll).setOnClickListener(v -> CommentUtil.goActivity(this, AccountAddActivity.class));
        refreshLayout = findViewById(R.id.refresh_layout);
        CommentUtil.setRefresh(refreshLayout);
        // The server returns the whole list in one reply, so load-more is turned off and only
        // pull-down refresh remains.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            readList();
            // finishRefresh runs right after the request is sent, not when the reply comes back,
            // so the pull spinner stops before the new rows arrive.
            refreshlayout.finishRefresh();
        });
        adapter = new AccountListAdapter(this);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // The loading page covers the list until the first reply reaches onComplete.
        onLoading(refreshLayout);
        readList();
    }

    private void readList() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post(Api.PHP_BASE_URL + Api.stAccounts, map, new ResultCallback<NetResponse<List<AccontBean>>>() {
            @Override
            public void onResponse(NetResponse<List<AccontBean>> response) {
                super.onResponse(response);
                // Clearing first makes every reply replace the list rather than add to it; a null
                // data field leaves an empty list instead of the old rows.
                beans.clear();
                if (response.data != null) {
                    beans.addAll(response.data);
                }
                adapter.setList(beans);
                // Passes 1 when there are rows and 0 when there are none; onError passes -1.
                onComplete(beans.size() > 0 ? 1 : 0);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
                onComplete(-1);
            }
        });
    }

    /**
     * "errorRefresh" retries, "emptyRefresh" closes the screen while it is in front, and
     * "accountChange" (AccountAddActivity saved) reloads.
     */
    @Subscribe
    public void onRefresh(String msg) {
        // "errorRefresh" shows the loading page again before retrying. "accountChange" reloads
        // without it, so the current rows stay visible until the reply comes back.
        if ("errorRefresh".equals(msg)) {
            onLoading(refreshLayout);
            readList();
        } else if ("emptyRefresh".equals(msg) && CommentUtil.isForeground(this)) {
            finish();
        } else if ("accountChange".equals(msg)) {
            readList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
