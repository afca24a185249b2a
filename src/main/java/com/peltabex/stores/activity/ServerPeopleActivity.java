/*
 * Lists the current user's service staff page by page, with pull-to-refresh and load-more.
 * initView shows the loading state and sets up the callbacks and adapter. getPeople then posts the
 * user id and page and adds each reply's rows to beans for the adapter. page holds the next page
 * to fetch: a pull resets it to 1, and a reply with more pages raises it by one. An "emptyRefresh"
 * event reloads the list, and the right header row opens SelectPeopleActivity.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServerPeopleActivity extends BaseActivity {

    @InjectView(R.id.m_title_tv)
    TextView mTitleTv;
    @InjectView(R.id.m_right_tv)
    TextView mRightTv;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.refresh_ll)
    SmartRefreshLayout refreshLl;

    private ServerPeopleAdapter adapter;
    private List<PeopleBean> beans;
    /**
     * Next page to fetch; while it is 1, the next reply replaces the list instead of appending.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_people);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        // The loading state is shown before the first request, and again when an "emptyRefresh"
        // event triggers a reload.
        onLoading(refreshLl);
        mRightTv.setText("筛选");
        mRightTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("服务人员");
        page = 1;
        CommentUtil.setRefresh(refreshLl);
        refreshLl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPeople();
            refreshLayout.finishRefresh();
        });
        refreshLl.setOnLoadmoreListener(refreshLayout -> {
            getPeople();
            refreshLayout.finishLoadmore();
        });
        beans = new ArrayList<>();
        adapter = new ServerPeopleAdapter(this);
        list.setAdapter(adapter);
        getPeople();
    }

    //获取人员
    private void getPeople() {
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        params.put("page", page + "");
        HttpClient.getInstance().post("https://api.shop.example/v1/admin/servicer/list", params, new ResultCallback<NetResponse<PageBean<PeopleBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<PeopleBean>> response) {
                super.onResponse(response);
                // Clearing goes by the local page field, not by the reply's current_page, so a
                // request made at page 1 replaces the rows and later pages append.
                if (page == 1)
                    beans.clear();

                PageBean<PeopleBean> bean = response.data;
                beans.addAll(bean.data);
                adapter.setBeans(beans);
                // Example: a reply with current_page 1 and last_page 3 raises page to 2 and keeps
                // load-more on. Once current_page reaches last_page, load-more is turned off and
                // page stays.
                if (bean.last_page > bean.current_page) {
                    page++;
                    refreshLl.setEnableLoadmore(true);
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                // Reports 1 even when the reply holds no rows, unlike the service list, which
                // reports 0 for an empty result.
                onComplete(1);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onEventBus(EventBean<String> bean) {
        // Only a non-null event whose type is "emptyRefresh" reloads. It fetches the current page
        // value instead of resetting it to 1.
        if (bean != null) {
            if (bean.type.equals("emptyRefresh")) {
                onLoading(refreshLl);
                getPeople();
            }
        }
    }

    @OnClick({R.id.m_back_ll, R.id.m_right_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                CommentUtil.goActivity(this, SelectPeopleActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
