/*
 * Paged list of electronic water tickets. getList posts the current page number. On response it
 * clears the list when page is 1, otherwise appends, and advances page with load-more enabled only
 * while more pages remain. Pull-to-refresh and the "changeWater" event reset page to 1 before
 * loading, while load-more requests whatever page is next. Results reach BaseActivity's onComplete
 * as 1 for data, 0 for empty and -1 for error. onRefresh retries on "errorRefresh" and closes the
 * screen on "emptyRefresh".
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.WaterListAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.bean.WaterCatBean;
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

/**
 * 电子水票列表
 */
public class WaterListActivity extends BaseActivity {
    TextView mTitleTv;
    ListView list;
    SmartRefreshLayout refreshLl;
    TextView mRightTv;
    LinearLayout mRightLl;
    private WaterListAdapter adapter;
    /**
     * Tickets gathered across all loaded pages; the adapter is handed this same list after every
     * response.
     */
    private List<WaterCatBean> beans;
    /**
     * Next page to request, starting at 1; it only moves forward after a response reports more
     * pages.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_list);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("电子水票列表");
        mRightTv.setText("发布水票");
        mRightTv.setVisibility(View.VISIBLE);
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLl);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Ends the refresh animation right after the request is sent, without waiting for
                // the response.
                refreshLayout.finishRefresh();
            }
        });
        refreshLl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getList();
                // Like refresh, the load-more indicator is ended as soon as the request is sent.
                refreshLayout.finishLoadmore();
            }
        });
        adapter = new WaterListAdapter(this);
        list.setAdapter(adapter);
        beans = new ArrayList<>();
        // Starting at page 1 makes the first response clear beans before adding.
        page = 1;
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("page", "" + page);
        HttpClient.getInstance().post("https://api.shop.example/v1/admin/coupon/coupons", map, new ResultCallback<NetResponse<PageBean<WaterCatBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<WaterCatBean>> response) {
                super.onResponse(response);
                PageBean<WaterCatBean> pageBean = response.data;
                // Example: with last_page 3, the first response clears beans, adds page 1, sets
                // page to 2 and keeps load-more on. When page 3 arrives, current_page equals
                // last_page, so load-more is switched off and page stays 3.
                if (page == 1) {
                    beans.clear();
                }
                if (pageBean.last_page > pageBean.current_page) {
                    page++;
                    refreshLl.setEnableLoadmore(true);
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                beans.addAll(pageBean.data);
                adapter.setBeans(beans);
                // The state passed on depends on whether any tickets are held after merging, not
                // on the size of this page alone.
                if (beans.size() > 0) {
                    onComplete(1);
                } else {
                    onComplete(0);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // An error leaves page and beans unchanged, so the retry triggered by
                // "errorRefresh" asks for the same page again.
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onRefresh(String action) {
        if (!CommentUtil.isEmpty(action) && action.equals("errorRefresh")) {
            getList();
        } else if (!CommentUtil.isEmpty(action) && action.equals("emptyRefresh")) {
            finish();
        } else if (!CommentUtil.isEmpty(action) && action.equals("changeWater")) {
            // Resetting to 1 makes the reload replace the list, so an added or edited ticket
            // appears.
            page = 1;
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView, so the closed screen no longer reloads on
        // events.
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                // Opens the ticket form from the title bar's right-hand row.
                CommentUtil.goActivity(this, WaterAddActivity.class);
                break;
        }
    }
}
