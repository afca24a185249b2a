/*
 * Shows a paged list of agents fetched from the backend, filtered by phone text, by a start and
 * end time picked in a calendar popup, and by the current user's id. getList builds the request
 * from the shared page, stime and etime fields, and its reply replaces or extends beanList, which
 * backs both the adapter and item clicks. Pull-to-refresh and the filter panel's confirm button
 * reset page to 1 first. Load-more relies on page having already been advanced by the previous
 * reply.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.peltabex.stores.adapter.AgentListAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.AgentBean;
import com.peltabex.stores.bean.PageBean;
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

public class AgentListActivity extends BaseActivity {
    private CalendarPopwin calendarPopwin;
    private AgentListAdapter adapter;
    private List<AgentBean> beanList;

    TextView mTitleTv;
    TextView mRightTv;
    ListView list;
    LinearLayout selectLl;
    LinearLayout selectBg;
    SmartRefreshLayout refreshLl;
    TextView timeTv;
    EditText phoneEt;
    LinearLayout emptyLl;
    private boolean isShow = false;
    /**
     * The next page to request: set to 1 on refresh or confirm, and set to current_page + 1 by any
     * reply that reports more pages.
     */
    private int page = 1;
    private String stime, etime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_list);
        ButterKnife.inject(this);
        initView();
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", CommentUtil.getText(phoneEt));
        // The time fields are null until a range is picked or the filter is cleared, and in that
        // case they are sent as empty text.
        map.put("stime", stime == null ? "" : stime);
        map.put("etime", etime == null ? "" : etime);
        map.put("page", page + "");
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://service.backend.example/v1/agent/info/lists", map, new ResultCallback<NetResponse<PageBean<AgentBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<AgentBean>> response) {
                PageBean<AgentBean> data = response.data;
                // Page 1 replaces the rows; any later page is appended to them. The reply's own page
                // counts, as a load-more reply may come after a refresh was sent.
                if (data.current_page == 1) {
                    beanList.clear();
                }
                // Example: a reply with current_page 2 and last_page 5 enables load-more and sets
                // page to 3. At 5 of 5, load-more is turned off and page is left as it was.
                if (data.current_page < data.last_page) {
                    refreshLl.setEnableLoadmore(true);
                    page = data.current_page + 1;
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                beanList.addAll(data.data);
                adapter.setList(beanList);
                list.setEmptyView(emptyLl);
            }

        });
    }

    private void initView() {
        mTitleTv.setText("终端代理列表");
        mRightTv.setText("筛选");
        mRightTv.setVisibility(View.VISIBLE);
        adapter = new AgentListAdapter(this);
        beanList = new ArrayList<>();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(AgentListActivity.this, UserListActivity.class);
                // The position indexes beanList, which is the same list handed to the adapter, so
                // the tapped row's mobile number is passed to the user list screen.
                intent.putExtra("phone", beanList.get(i).mobile);
                startActivity(intent);
            }
        });
        CommentUtil.setRefresh(refreshLl);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // The indicator is closed as soon as the request is sent, not when the reply
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is not changed here: getList sends the page that the last reply already
                // advanced.
                getList();
                refreshLayout.finishLoadmore();
            }
        });
        calendarPopwin = new CalendarPopwin(this);
        calendarPopwin.setListener(new CalendarPopwin.OnTimeListener() {
            @Override
            public void onTime(String start, String end) {
                // Picking a range only stores it and shows it; the list is not fetched again until
                // the confirm button is pressed.
                stime = start;
                etime = end;
                timeTv.setText(start + " 至 " + end);
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                // When the panel is open, this button closes it and clears the time range and
                // phone text without fetching, so the list keeps its current rows until the next
                // fetch.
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
            // Tapping the backdrop works like closing from the header: the filters are cleared,
            // the panel is hidden, and isShow is reset so the next header tap opens it.
            case R.id.select_bg:
                stime = "";
                etime = "";
                timeTv.setText("");
                phoneEt.setText("");
                selectBg.setVisibility(View.GONE);
                isShow = false;
                break;
            case R.id.time_tv:
                calendarPopwin.showPopWin(this);
                break;
            case R.id.sure_tv:
                // Confirm restarts at page 1, so the reply replaces the rows with results for the
                // current filters.
                page = 1;
                getList();
                isShow = false;
                selectBg.setVisibility(View.GONE);
                break;
        }
    }
}
