/*
 * Searches service staff by name and/or phone and pages the results into a list. A search starts
 * from the search button, pull-to-refresh or an "emptyRefresh" event, and every route needs at
 * least one filled field. Load-more continues from the page counter. getPeople sends the filters
 * with the current page, and its callback either replaces or appends the results and decides
 * whether more pages can load.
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
import com.peltabex.stores.adapter.ServerPeopleAdapter;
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

/**
 * 功能：选择服务人员
 */

public class SelectPeopleActivity extends BaseActivity {

    TextView mTitleTv;
    ListView list;
    SmartRefreshLayout refreshLl;
    EditText nameEt;
    EditText phoneEt;
    TextView emptyLl;

    /**
     * Holds the results of all loaded pages and is passed to the adapter after each response.
     */
    private List<PeopleBean> beans;
    private ServerPeopleAdapter adapter;
    /**
     * Next page to request: set to 1 for a new search and advanced only when the server reports
     * more pages.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_people);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        mTitleTv.setText("搜索服务人员");
        page = 1;
        CommentUtil.setRefresh(refreshLl);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getPeople();
                // finishRefresh runs as soon as the request is sent rather than when it answers;
                // request progress is shown through onLoading.
                refreshLayout.finishRefresh();
            }
        });
        refreshLl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Uses the page already advanced by the last response, so it fetches the next
                // unseen page.
                getPeople();
                refreshLayout.finishLoadmore();
            }
        });
        beans = new ArrayList<>();
        adapter = new ServerPeopleAdapter(this);
        list.setAdapter(adapter);
    }

    private void getPeople() {
        // With both fields blank, no request is sent and only the toast asking for a name or phone
        // appears.
        if (CommentUtil.isEmpty(nameEt) && CommentUtil.isEmpty(phoneEt)) {
            ToastUtil.showShortToast("请输入姓名或手机号");
            return;
        }

        onLoading(refreshLl);
        Map<String, String> map = new HashMap<>();
        // The user id goes as ocm_bh. name and tel are added only when filled, so a phone-only
        // search sends no name key.
        map.put("ocm_bh", SaveUtils.userId());
        map.put("page", page + "");
        if (!CommentUtil.isEmpty(nameEt)) {
            map.put("name", CommentUtil.getText(nameEt));
        }
        if (!CommentUtil.isEmpty(phoneEt)) {
            map.put("tel", CommentUtil.getText(phoneEt));
        }
        HttpClient.getInstance().post("https://api.example/v1/admin/servicer/list", map, new ResultCallback<NetResponse<PageBean<PeopleBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<PeopleBean>> response) {
                super.onResponse(response);
                // Page 1 means a fresh search, so old results are dropped first; later pages
                // append to them.
                if (page == 1) {
                    beans.clear();
                }
                PageBean<PeopleBean> pageBean = response.data;
                beans.addAll(pageBean.data);
                adapter.setBeans(beans);
                // For example, last_page 3 and current_page 1 advance page to 2 and keep load-more
                // on; at current_page 3, load-more is turned off.
                if (pageBean.last_page > pageBean.current_page) {
                    page++;
                    refreshLl.setEnableLoadmore(true);
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                // The empty view is attached only when no results have been gathered.
                if (beans.size() == 0) {
                    list.setEmptyView(emptyLl);
                }
                // onLoading and onComplete come from BaseActivity; this success path passes 1 and
                // onError passes -1.
                onComplete(1);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onEventBus(EventBean<String> eventBus) {
        if (eventBus != null && eventBus.type.equals("emptyRefresh")) {
            onLoading(refreshLl);
            getPeople();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.search_tv:
                page = 1;
                getPeople();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
