/*
 * Shows a paged, filterable list of salespeople fetched for the logged-in user. initView wires
 * pull-to-refresh, load-more, a type filter popup and a date-range popup; each one resets or
 * advances page and then calls getList. getList posts type and page, plus stime/etime when type is
 * "4", then replaces or extends beanList and turns load-more on while pages remain. page, type,
 * stime and etime are shared state read by every getList call, so callers set them before calling
 * it. EventBus string messages can trigger a reload or close the screen.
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
import com.peltabex.stores.adapter.PeopleListAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.MarketBean;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.dialog.CalendarPopwin;
import com.peltabex.stores.dialog.SelectTypePopWin;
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

public class PeopleListActivity extends BaseActivity {

    TextView mTitleTv;
    TextView mRightTv;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent with each request; when it is 1, the next response replaces the
     * list instead of appending to it.
     */
    private int page = 1;
    private List<MarketBean> beanList;
    private PeopleListAdapter adapter;
    private SelectTypePopWin popWin;
    /**
     * Filter code sent as "type": "0" on first load, then whatever SelectTypePopWin reports.
     */
    private String type = "0";
    /**
     * Date range bounds, set by the calendar popup and sent only when type is "4".
     */
    private String stime, etime;
    private CalendarPopwin calendarPopwin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_list);
        // Must follow setContentView so the injector can find views by id; initView then uses
        // those fields directly.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        onLoading(refreshLayout);
        // Load-more stays off until a response shows last_page greater than current_page.
        refreshLayout.setEnableLoadmore(false);
        CommentUtil.setRefresh(refreshLayout);
        mTitleTv.setText("业务员列表");
        mRightTv.setText("筛选");
        mRightTv.setVisibility(View.VISIBLE);
        adapter = new PeopleListAdapter(this);
        listView.setAdapter(adapter);
        beanList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                getList();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with page 1 shown, pulling up sets page to 2, so getList appends the
                // second page.
                page++;
                getList();
                refreshlayout.finishLoadmore();
            }
        });
        getList();
        popWin=new SelectTypePopWin(this);
        popWin.setListener(new SelectTypePopWin.OnSelectListener() {
            @Override
            public void onSelect(String t, String text) {
                type=t;
                mRightTv.setText(text);
                // Choosing "4" reloads only from calendarPopwin's onTime callback, so stime and
                // etime are set before the request goes out.
                if(type.equals("4")){
                    calendarPopwin.showPopWin(PeopleListActivity.this);
                }else {
                    page=1;
                    getList();
                }
            }
        });
        calendarPopwin=new CalendarPopwin(this);
        calendarPopwin.setListener(new CalendarPopwin.OnTimeListener() {
            @Override
            public void onTime(String start, String end) {
                stime=start;
                etime=end;
                page=1;
                getList();
            }
        });

    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("type",type);
        if(type.equals("4")){//按所选时间段筛选
            map.put("stime",stime);
            map.put("etime",etime);
        }
        map.put("page", page + "");
        HttpClient.getInstance().post("https://api.shop.example/v1/admin/shop/marketers", map, new ResultCallback<NetResponse<PageBean<MarketBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<MarketBean>> response) {
                super.onResponse(response);
                PageBean<MarketBean> bean = response.data;
                // Example: last_page 3 and current_page 1 enables load-more; once page 3 arrives
                // it is disabled again.
                if (bean.last_page > bean.current_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                if (page == 1) {
                    beanList.clear();
                }
                beanList.addAll(bean.data);
                adapter.setList(beanList);
                adapter.notifyDataSetChanged();
                // onComplete gets 1 when rows are shown, 0 for an empty result, and -1 from
                // onError below.
                if (beanList.size() > 0) {
                    PeopleListActivity.this.onComplete(1);
                } else {
                    PeopleListActivity.this.onComplete(0);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                PeopleListActivity.this.onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onRefresh(String msg) {
        // "errorRefresh" reloads with the current page and filter. "peopleChange" goes back to
        // page 1 first. "emptyRefresh" closes the screen only while it is in the foreground.
        if (!CommentUtil.isEmpty(msg) && msg.equals("errorRefresh")) {
            onLoading(refreshLayout);
            getList();
        } else if (!CommentUtil.isEmpty(msg) && msg.equals("emptyRefresh")&&CommentUtil.isForeground(this)) {
            finish();
        }else if (!CommentUtil.isEmpty(msg) && msg.equals("peopleChange")) {//修改了业务员信息
            page=1;
            onLoading(refreshLayout);
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                popWin.showPopWin(this);
                break;
        }
    }
}
