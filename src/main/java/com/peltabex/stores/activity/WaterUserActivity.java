/*
 * Shows a paged list of the signed-in user's purchase records, fetched from the server and
 * refreshed by pull-down or extended by load-more. The page field holds the next page to request:
 * refresh sets it back to 1, and each successful response advances it only while the server
 * reports more pages. The beans list collects rows across pages and is handed to the adapter after
 * every response. String events on the EventBus can retry the request or close the screen, so the
 * registration in initView is paired with unregistering in onDestroy.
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
import com.peltabex.stores.adapter.WaterUserAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.bean.WaterBean;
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

public class WaterUserActivity extends BaseActivity{
    TextView mTitleTv;
    ListView listView;
    SmartRefreshLayout refreshLl;

    /**
     * Next page number to request, sent as a decimal string in the request map.
     */
    private int page;
    private WaterUserAdapter adapter;
    private List<WaterBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_user);
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        mTitleTv.setText("用户购买水票记录");
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLl);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 so the response clears beans before adding rows.
                // finishRefresh runs as soon as the request is started, not when it completes.
                page = 1;
                getList();
                refreshLayout.finishRefresh();
            }
        });
        refreshLl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more requests the current page value, which the previous response has
                // already advanced.
                getList();
                refreshLayout.finishLoadmore();
            }
        });
        adapter = new WaterUserAdapter(this);
        listView.setAdapter(adapter);
        // Created before the first request, because onResponse clears and appends to this list.
        beans = new ArrayList<>();

        page = 1;
        getList();
    }

    private void getList() {
        Map<String,String> map = new HashMap<>();
        map.put("ocm_bh",SaveUtils.userId());
        map.put("page",page+"");
        HttpClient.getInstance().post("https://api.stores.example/v1/admin/coupon/userCoupons", map, new ResultCallback<NetResponse<PageBean<WaterBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<WaterBean>> response) {
                super.onResponse(response);
                PageBean bean = response.data;
                // Checked before page is advanced, so a first-page response replaces the rows
                // instead of appending to them.
                if (page == 1){
                    beans.clear();
                }
                // Example: current_page 1 of last_page 3 moves page to 2 and keeps load-more
                // enabled. current_page 3 of 3 leaves page at 3 and turns load-more off.
                if (bean.last_page > bean.current_page){
                    page++;
                    refreshLl.setEnableLoadmore(true);
                }else {
                    refreshLl.setEnableLoadmore(false);
                }
                beans.addAll(bean.data);
                adapter.setBeans(beans);

                // onComplete receives 1 when any rows are held, 0 when none are, and -1 on a
                // request error.
                if (beans.size() > 0){
                    onComplete(1);
                }else {
                    onComplete(0);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                onComplete(-1);
            }
        });

    }

    @Subscribe
    public void onRefresh(String tag){
        // Only these two tags trigger an action; an empty or other string is ignored. A retry
        // requests the current page value.
        if (!CommentUtil.isEmpty(tag)&&tag.equals("errorRefresh")){
            getList();
        }else if (!CommentUtil.isEmpty(tag) && tag.equals("emptyRefresh")){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.m_back_ll:
                finish();
                break;
        }
    }
}
