/*
 * Shows the current user's services as a paged list with pull-to-refresh and load-more. initView
 * sets up the header, the refresh callbacks and the adapter, then getList posts the user id and
 * page number and merges each reply into beans, which the adapter shows. page holds the next page
 * to request. It is reset to 1 by a pull or a "change" event. The activity registers with EventBus
 * in initView and unregisters in onDestroy, and the right header row opens ServerAddActivity.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.ServiceAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.bean.ServiceBean;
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

public class ServerManageActivity extends BaseActivity {

    @InjectView(R.id.m_title_tv)
    TextView mTitleTv;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.refresh_ll)
    SmartRefreshLayout refreshLl;
    @InjectView(R.id.m_right_tv)
    TextView mRightTv;


    private ServiceAdapter adapter;
    private List<ServiceBean> beans;
    /**
     * Next page to request; it starts at 1 and is set from the reply's current_page, not counted
     * up locally.
     */
    private int page;
    private String catid, pcatid;
    @InjectView(R.id.m_right_ll)
    LinearLayout mRightLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_manage);
        // Must follow setContentView, since the views it looks up come from that layout and
        // initView uses them at once.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("服务管理");
        mRightTv.setText("发布服务");
        mRightTv.setVisibility(View.VISIBLE);
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLl);
        // A pull resets to page 1, so the reply's current_page of 1 clears the old rows.
        // finishRefresh runs right away, not when the reply arrives.
        refreshLl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
            refreshLayout.finishRefresh();
        });
        // Load-more reuses page as the last reply left it, which is already the following page.
        refreshLl.setOnLoadmoreListener(refreshLayout -> {
            getList();
            refreshLayout.finishLoadmore();
        });
        adapter = new ServiceAdapter(this);
        list.setAdapter(adapter);
        beans = new ArrayList<>();
        page = 1;
        getList();
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        params.put("page", page + "");
        HttpClient.getInstance().post("https://api.shop.example/v1/admin/category/lists", params, new ResultCallback<NetResponse<PageBean<ServiceBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<ServiceBean>> response) {
                super.onResponse(response);
                PageBean<ServiceBean> bean = response.data;
                // Only a first-page response replaces the list. Every later page is appended to
                // it. The reply's own page counts, as a load-more reply may come after a refresh.
                if (bean.current_page == 1)
                    beans.clear();

                if (bean.last_page > bean.current_page) {
                    // Example: current_page 2 with last_page 5 sets page to 3 and keeps load-more
                    // on. With current_page 5, load-more is turned off and page is left as it was.
                    page = bean.current_page + 1;
                    refreshLl.setEnableLoadmore(true);
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                beans.addAll(bean.data);
                adapter.setBeans(beans);
                // onComplete gets 1 when any rows are held, 0 for an empty list, and -1 from the
                // error path below.
                if (beans.size() > 0) {
                    onComplete(1);
                } else
                    onComplete(0);

            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onRefresh(String from) {
        if (!CommentUtil.isEmpty(from) && from.equals("errorRefresh")) {
            getList();
        } else if (!CommentUtil.isEmpty(from) && from.equals("emptyRefresh")) {
            this.finish();
        } else if (!CommentUtil.isEmpty(from) && from.equals("change")) {
            page = 1;
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.m_back_ll, R.id.m_right_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                CommentUtil.goActivity(this, ServerAddActivity.class);
                break;
        }
    }


}
