/*
 * Lists order income records page by page, filtered by a status chosen from a popup and an
 * optional date range from a calendar popup. initView sets up refresh, load-more and both popups
 * and makes the first getMoney request; each response clears or appends to beanList and reports
 * through onComplete whether rows came back, none came back or the call failed. The page field is
 * shared by every path: refresh and each filter change reset it to 1, and a response that reports
 * more pages moves it forward for the next load-more. The activity is registered with EventBus
 * from initView until onDestroy and reloads when the strings "emptyRefresh" or "errorRefresh" are
 * posted.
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
import com.peltabex.stores.adapter.OrderMoneyAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.IdNameBean;
import com.peltabex.stores.bean.MoneyBean;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.dialog.CalendarPopwin;
import com.peltabex.stores.dialog.SelectMoneyTypePopWin;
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

public class OrderMoneyActivity extends BaseActivity {
    ListView list;
    SmartRefreshLayout refreshLayout;
    TextView mTitleTv;
    TextView orderSta;
    TextView orderTime;
    /**
     * Next page to request; set to 1 in initView and advanced only by a response that reports
     * further pages.
     */
    private int page;
    private OrderMoneyAdapter adapter;
    private List<MoneyBean> beanList;
    private SelectMoneyTypePopWin popWin;
    /**
     * Status filter sent with every request; starts as "0" and is replaced by the id of the popup
     * choice.
     */
    private String status;
    private CalendarPopwin calendarPopwin;
    private String stime, etime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // onLoading is called on the refresh layout before any data is requested.
        onLoading(refreshLayout);
        EventBus.getDefault().register(this);
        mTitleTv.setText("订单收入");
        CommentUtil.setRefresh(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMoney();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getMoney();
                refreshLayout.finishLoadmore();
            }
        });
        // page and status are set before the getMoney call below, because the request reads both.
        page = 1;
        status = "0";
        adapter = new OrderMoneyAdapter(this);
        // beanList and the adapter must exist before getMoney runs, since the response writes to
        // both.
        beanList = new ArrayList<>();
        list.setAdapter(adapter);
        getMoney();
        popWin = new SelectMoneyTypePopWin(this);
        popWin.setListener(new SelectMoneyTypePopWin.OnSelectListener() {
            @Override
            public void onSelect(IdNameBean bean) {
                orderSta.setText(bean.name);
                status=bean.id;
                page = 1;
                getMoney();
            }
        });
        calendarPopwin = new CalendarPopwin(this);
        calendarPopwin.setListener(new CalendarPopwin.OnTimeListener() {
            @Override
            public void onTime(String start, String end) {
                stime = start;
                etime = end;
                orderTime.setText(start + "至" + end);
                page = 1;
                getMoney();
            }
        });
    }

    private void getMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("page", page + "");
        map.put("status", status);
        // Null or empty dates are left out of the request, not sent as empty values.
        if (!CommentUtil.isEmpty(stime)) {
            map.put("stime", stime);
        }
        if (!CommentUtil.isEmpty(etime)) {
            map.put("etime", etime);
        }
        HttpClient.getInstance().post("https://api.stores.example/v2/admin/order/orderfees", map, new ResultCallback<NetResponse<PageBean<MoneyBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<MoneyBean>> response) {
                super.onResponse(response);
                PageBean<MoneyBean> pageBean = response.data;
                if (page == 1) {
                    beanList.clear();
                }
                // Example: last_page 4 with current_page 2 keeps load-more on and sets page to 3;
                // on the last page load-more is turned off and page is left as it is.
                if (pageBean.last_page > pageBean.current_page) {
                    page++;
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                beanList.addAll(pageBean.data);
                adapter.setBeans(beanList);
                // onComplete gets 1 when the combined list has rows and 0 when it is empty.
                if (beanList.size() > 0) {
                    onComplete(1);
                } else {
                    onComplete(0);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failure reports -1 and leaves beanList and page unchanged.
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onRefresh(String eventBean) {
        if (!CommentUtil.isEmpty(eventBean) && eventBean.equals("emptyRefresh")) {
            getMoney();
        } else if (!CommentUtil.isEmpty(eventBean) && eventBean.equals("errorRefresh")) {
            getMoney();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Click handler for the views bound in the injector; status and date choices reload through
     * the popup listeners, not here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.order_sta:
                popWin.showPopWin(this);
                break;
            case R.id.order_time:
                calendarPopwin.showPopWin(this);
                break;
        }
    }
}
