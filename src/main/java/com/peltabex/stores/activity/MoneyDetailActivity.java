/*
 * Shows a paged, date-filtered list of charge records for the logged-in user, fetched from a
 * remote list endpoint. The view injector binds the widgets, and initView wires pull-to-refresh
 * and load-more to readList. readList posts the user id, page number and optional start and end
 * dates. Each response either replaces the shared beans list (page 1) or appends to it, and the
 * adapter is handed that same list every time. Picked dates take effect only when the query view
 * resets to page 1; string events on EventBus can trigger a reload or close the screen.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.MoneyDetailAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.MoneyDetailBean;
import com.peltabex.stores.bean.MoneyListBean;
import com.peltabex.stores.dialog.DatePickerPopWin;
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

public class MoneyDetailActivity extends BaseActivity {
    TextView mTitleTv;
    TextView startTime;
    TextView endTime;
    ListView list;
    SmartRefreshLayout refreshLayout;
    TextView mRightTv;
    private MoneyDetailAdapter adapter;
    /**
     * One-based page index: refresh and query reset it to 1, and load-more increments it before
     * each request.
     */
    private int page = 1;
    /**
     * Date strings from the picker; both stay null until a date is picked, so early requests put
     * null values under "stime" and "etime".
     */
    private String stime;
    private String etime;
    private String type = "0";
    /**
     * Rows accumulated across pages; the adapter receives this same list on every response.
     */
    private List<MoneyDetailBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Registering here lets onRefresh receive string events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        onLoading(refreshLayout);
        CommentUtil.setRefresh(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over, so the response handler clears beans before adding
                // the first page.
                page = 1;
                readList();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter moves before the request. For example, after pages 1 and 2 are
                // shown, one load-more sends page 3 and its rows are appended.
                page++;
                readList();
                refreshLayout.finishLoadmore();
            }
        });
        mTitleTv.setText("佣金收入");
        mRightTv.setText("查询");
        adapter = new MoneyDetailAdapter(this);
        list.setAdapter(adapter);
        beans = new ArrayList<>();
        // The first load runs only after beans exists, because the response callback clears and
        // fills it.
        readList();
    }


    private void readList() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("page", page + "");
        map.put("stime", stime);
        map.put("etime", etime);

        HttpClient.getInstance().post("https://api.shop.example/v1/admin/shop/chargesList", map, new ResultCallback<NetResponse<MoneyListBean>>() {
            @Override
            public void onResponse(NetResponse<MoneyListBean> response) {
                super.onResponse(response);
                MoneyListBean data = response.data;

                // Page 1 replaces all earlier rows; any later page appends to them.
                if (page == 1) {
                    beans.clear();
                }

                // Load-more stays enabled only while more pages exist: current_page 2 of last_page
                // 3 enables it, and 3 of 3 disables it.
                if (data.current_page < data.last_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                beans.addAll(data.data);

                adapter.setBeans(beans);
                adapter.notifyDataSetChanged();

                // An empty combined list reports state 0 and a non-empty one reports 1, while a
                // failed request reports -1 from onError.
                if (beans.size() == 0) {
                    onComplete(0);
                } else {
                    onComplete(1);
                }

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                onComplete(-1);
            }
        });
    }


    /**
     * Click handler wired by the view injector for the query, back, start-date and end-date views.
     * The query view reloads from page 1 with the picked dates.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_right_ll:
                page = 1;
                readList();
                break;
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.start_time:
                new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        startTime.setText(dateDesc);
                        stime = dateDesc;
                    }
                }).btnTextSize(14) // button text size
                        .viewTextSize(14) // pick view text size
                        .textCancel("取消")
                        .textConfirm("确定")
                        .build()
                        .showPopWin(this);

                break;
            case R.id.end_time:
                new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        endTime.setText(dateDesc);
                        etime = dateDesc;
                    }
                }).btnTextSize(14) // button text size
                        .viewTextSize(14) // pick view text size
                        .textCancel("取消")
                        .textConfirm("确定")
                        .build()
                        .showPopWin(this);
                break;
        }
    }


    @Subscribe
    public void onRefresh(String data) {
        // "errorRefresh" shows the loading state and re-requests the current page without
        // resetting page. "emptyRefresh" closes this screen only while it is in the foreground, so
        // a background instance stays open.
        if (!CommentUtil.isEmpty(data) && data.equals("errorRefresh")) {
            onLoading(refreshLayout);
            readList();
        } else if (!CommentUtil.isEmpty(data) && data.equals("emptyRefresh") && CommentUtil.isForeground(this)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }
}
