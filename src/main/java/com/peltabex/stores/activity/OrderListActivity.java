/*
 * Shows a paged list of member orders fetched from the orders endpoint, with a filter panel for
 * phone number and date range. initView wires the pull-to-refresh layout, the adapter and the
 * calendar popup, and getList posts the filters and page to the server; each response fills
 * beanList and hands it to the adapter. The page field is shared state: refresh and the confirm
 * button reset it to 1, and each response that reports more pages moves it forward, so the next
 * load-more asks for the following page. When a userid extra is passed in, it is sent with every
 * request and the phone filter row is hidden.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.OrderListAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.bean.UserOrderBean;
import com.peltabex.stores.dialog.CalendarPopwin;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseActivity {
    TextView mTitleTv;
    TextView mRightTv;
    ListView list;
    LinearLayout selectLl;
    LinearLayout selectBg;
    SmartRefreshLayout refreshLl;
    LinearLayout phoneLl;
    TextView timeTv;
    LinearLayout emptyLl;
    EditText phoneEt;
    /**
     * Whether the filter panel (selectBg) is open; the m_right_ll branch flips it on every tap.
     */
    private boolean isShow = false;
    private OrderListAdapter adapter;
    /**
     * Next page to request; starts at 1 and is advanced only inside getList's response.
     */
    private int page = 1;
    private List<UserOrderBean> beanList;
    private String userid;
    private CalendarPopwin calendarPopwin;
    /**
     * Date range picked in the calendar popup; null until a pick, and the filter-clearing branches
     * set both to empty strings.
     */
    private String stime, etime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.inject(this);
        initView();
        // The first fetch runs with page 1, no dates and an empty phone field.
        getList();
    }

    private void initView() {
        userid = getIntent().getStringExtra("userid");
        // With a userid passed in, the phone filter row is not offered.
        if (!CommentUtil.isEmpty(userid)) {
            phoneLl.setVisibility(View.GONE);
        }
        mTitleTv.setText("会员下单列表");
        mRightTv.setText("筛选");
        mRightTv.setVisibility(View.VISIBLE);
        adapter = new OrderListAdapter(this);
        beanList = new ArrayList<>();
        list.setAdapter(adapter);
        CommentUtil.setRefresh(refreshLl);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes the response clear beanList before adding rows.
                page = 1;
                getList();
                refreshLayout.finishRefresh();
            }
        });
        refreshLl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps the page value the previous response already advanced.
                getList();
                refreshLayout.finishLoadmore();
            }
        });
        calendarPopwin = new CalendarPopwin(this);
        calendarPopwin.setListener(new CalendarPopwin.OnTimeListener() {
            @Override
            public void onTime(String start, String end) {
                stime = start;
                etime = end;
                timeTv.setText(start + " 至 " + end);
            }
        });
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // Null dates become empty strings, so every request carries the stime and etime keys.
        map.put("phone", CommentUtil.getText(phoneEt));
        map.put("stime", stime == null ? "" : stime);
        map.put("etime", etime == null ? "" : etime);
        map.put("page", page + "");
        // userid is added only when it is non-empty.
        if (!CommentUtil.isEmpty(userid)) {
            map.put("userid", userid);
        }
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.stores.example/v1/agent/info/orders", map, new ResultCallback<NetResponse<PageBean<UserOrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<UserOrderBean>> response) {
                PageBean<UserOrderBean> pageBean = response.data;
                // A page-1 response replaces the list; later pages append to it.
                if (page == 1) {
                    beanList.clear();
                }
                // Example: current_page 1 with last_page 3 turns load-more on and moves page to 2;
                // once current_page reaches 3, load-more is turned off and page stays put.
                if (pageBean.current_page < pageBean.last_page) {
                    refreshLl.setEnableLoadmore(true);
                    page++;
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                beanList.addAll(pageBean.data);
                adapter.setBeans(beanList);
                // From the first response on, the ListView shows emptyLl in place of the list
                // whenever its adapter is empty.
                list.setEmptyView(emptyLl);
            }
        });
    }

    /**
     * Shared click handler for the views bound in the injector, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                // The first tap only opens the panel; the second clears the phone and date filters
                // and closes it, without reloading the list.
                if (isShow) {
                    stime = "";
                    etime = "";
                    timeTv.setText("");
                    phoneEt.setText("");
                    selectBg.setVisibility(View.GONE);
                } else {
                    selectBg.setVisibility(View.VISIBLE);
                }
                isShow = !isShow;
                break;
            // Tapping the background discards the filters the same way and marks the panel closed.
            case R.id.select_bg:
                stime = "";
                etime = "";
                timeTv.setText("");
                phoneEt.setText("");
                selectBg.setVisibility(View.GONE);
                isShow = false;
                break;
            case R.id.sure_tv:
                // Confirm starts again at page 1, so the filtered results replace the current
                // rows.
                page = 1;
                getList();
                isShow = false;
                selectBg.setVisibility(View.GONE);
                break;
            case R.id.time_tv:
                calendarPopwin.showPopWin(this);
                break;
        }
    }
}
