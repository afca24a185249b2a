/*
 * Shows a paged list of servicers for one order, loaded from the server into PeopleAdapter.
 * initView reads so_bh and isOther from the intent, sets up the adapter and pull-to-refresh, and
 * calls getList. getList posts the current page and appends the results to beans. Each response
 * drives page and the load-more switch: a refresh resets page to 1, and load-more stays on only
 * while current_page is below last_page. The activity listens on the default EventBus, reloads on
 * "emptyRefresh" or "dispatch", and unregisters in onDestroy.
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
import com.peltabex.stores.adapter.PeopleAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.bean.PeopleBean;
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

public class PeopleActivity extends BaseActivity {
    TextView mTitleTv;
    TextView mRightTv;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLl;
    private PeopleAdapter adapter;
    /**
     * Rows gathered across pages; cleared when a page-1 response arrives and handed to the adapter
     * after each load.
     */
    private List<PeopleBean> beans;
    private String so_bh;
    private String isOther;
    /**
     * Sent as the share parameter; initView sets it to "0" and nothing here changes it.
     */
    private String share;
    /**
     * Next page to request; starts at 1 and moves forward only when a response reports more pages.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        onLoading(refreshLayout);
        so_bh = getIntent().getStringExtra("so_bh");
        isOther = getIntent().getStringExtra("isOther");
        // A missing extra defaults to "0" before it reaches the adapter.
        if (CommentUtil.isEmpty(isOther)) {
            isOther = "0";
        }
        beans = new ArrayList<>();
        adapter = new PeopleAdapter(this);
        adapter.setIsOther(isOther);
        adapter.setSo_bh(so_bh);
        listView.setAdapter(adapter);
        share = "0";
        mTitleTv.setText("派单");
        CommentUtil.setRefresh(refreshLayout);
        // Load-more stays off until a response shows further pages.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // finishRefresh runs as soon as the request is sent; the answer arrives later
                // through getList's callback.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is not reset here, so getList asks for the page the last response advanced
                // it to.
                getList();
                refreshLayout.finishLoadmore();
            }
        });
        getList();
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        params.put("so_bh", so_bh);
        params.put("share", share);
        params.put("page", "" + page);
        HttpClient.getInstance().post("https://servicer.stores.example/v2/admin/order/servicers", params, new ResultCallback<NetResponse<PageBean<PeopleBean>>>() {

            @Override
            public void onResponse(NetResponse<PageBean<PeopleBean>> response) {
                super.onResponse(response);
                PageBean<PeopleBean> bean = response.data;
                // Example: a page-1 reply with last_page 3 clears beans, appends rows, moves page
                // to 2 and turns load-more on. A later reply with current_page 3 appends and turns
                // load-more off, leaving page at 3.
                if (page == 1) {
                    beans.clear();
                }
                if (bean.current_page < bean.last_page) {
                    page++;
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                beans.addAll(bean.data);
                adapter.setBeans(beans);
                adapter.notifyDataSetChanged();
                onComplete(1);
                // The empty placeholder is attached only when no rows are loaded at all.
                if (beans.size() <= 0) {
                    listView.setEmptyView(emptyLl);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                ToastUtil.showShortToast(errorMsg);
                // Passes -1 to onComplete instead of the 1 used on success.
                onComplete(-1);
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEventBus(EventBean<String> msg) {
        if (msg == null) {
            return;
        }
        // EventBus matches on the erased EventBean class, so this method and onPatch both receive
        // every EventBean and filter by type. This reload keeps the current page value.
        if (msg.type.equals("emptyRefresh")) {
            onLoading(refreshLayout);
            getList();
        }
    }

    //已派单更新
    @Subscribe
    public void onPatch(EventBean<PeopleBean> msg) {
        if (msg == null) {
            return;
        }
        // Resets to page 1 so the reload replaces the list instead of appending to it.
        if (msg.type.equals("dispatch")) {
            page = 1;
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, events posted on the default bus no longer reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
