/*
 * Shows a paged list of users fetched with an HTTP post, offers a filter panel for phone, date
 * range and four option groups, and opens an order list for a tapped user. onCreate binds the
 * views, then initView wires the adapter, the refresh and load-more handlers, the calendar popup
 * and the initial selection, and getList loads the first page. getList sends the current filter
 * fields and page, fills the four count labels, and either replaces or extends beanList depending
 * on page. The filter strings and their highlighted TextViews are shared state: the click handlers
 * change them and the next getList reads them.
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
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.UserListAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.bean.UserBean;
import com.peltabex.stores.bean.UserListBean;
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

public class UserListActivity extends BaseActivity {

    @InjectView(R.id.m_title_tv)
    TextView mTitleTv;
    @InjectView(R.id.m_right_tv)
    TextView mRightTv;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.select_ll)
    LinearLayout selectLl;
    @InjectView(R.id.select_bg)
    LinearLayout selectBg;
    @InjectView(R.id.refresh_ll)
    SmartRefreshLayout refreshLl;

    @InjectView(R.id.phone_et)
    EditText phoneEt;
    @InjectView(R.id.time_tv)
    TextView timeTv;
    @InjectView(R.id.psta0)
    TextView psta0;
    @InjectView(R.id.psta1)
    TextView psta1;
    @InjectView(R.id.psta2)
    TextView psta2;
    @InjectView(R.id.dsta0)
    TextView dsta0;
    @InjectView(R.id.dsta1)
    TextView dsta1;
    @InjectView(R.id.dsta2)
    TextView dsta2;
    @InjectView(R.id.delsta0)
    TextView delsta0;
    @InjectView(R.id.delsta1)
    TextView delsta1;
    @InjectView(R.id.delsta2)
    TextView delsta2;
    @InjectView(R.id.teltype0)
    TextView teltype0;
    @InjectView(R.id.teltype1)
    TextView teltype1;
    @InjectView(R.id.teltype2)
    TextView teltype2;
    @InjectView(R.id.teltype3)
    TextView teltype3;
    @InjectView(R.id.teltype4)
    TextView teltype4;
    @InjectView(R.id.teltype5)
    TextView teltype5;
    @InjectView(R.id.teltype6)
    TextView teltype6;
    @InjectView(R.id.empty_ll)
    LinearLayout emptyLl;
    /**
     * Each of these four points at the option currently highlighted in its group. The init methods
     * gray this view before moving the highlight, so after initView it must always reference one
     * of its group's views.
     */
    TextView pstaIndex;
    TextView dstaIndex;
    TextView delstaIndex;
    TextView teltypeIndex;
    @InjectView(R.id.allcount_tv)
    TextView allcountTv;
    @InjectView(R.id.compeltecount_tv)
    TextView compeltecountTv;
    @InjectView(R.id.deletecount_tv)
    TextView deletecountTv;
    @InjectView(R.id.incompeltecount_tv)
    TextView incompeltecountTv;
    private UserListAdapter adapter;
    /**
     * Backing list shared with the adapter and with the item-click handler, which indexes it by
     * list position.
     */
    private List<UserBean> beanList;
    /**
     * Tracks whether selectBg, the filter panel, is visible. Each branch that shows or hides
     * selectBg also updates this flag, and the right button's toggle depends on the two staying in
     * step.
     */
    private boolean isShow=false;
    private CalendarPopwin calendarPopwin;
    /**
     * Start and end of the chosen date range. They are null until the calendar or initClean sets
     * them, and getList sends null as an empty string.
     */
    private String stime;
    private String etime;
    /**
     * Next page to request; a value of 1 makes the response replace beanList instead of appending
     * to it.
     */
    private int page=1;
    /**
     * Selected option codes, "0" to "2" for the first three groups and "0" to "6" for teltype,
     * sent unchanged with each request.
     */
    private String psta="0";
    private String dsta="0";
    private String delsta="0";
    private String teltype="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        // inject must come before initView, because initView dereferences the bound views.
        // initView in turn must come before getList, whose callback uses the adapter and beanList
        // created there.
        ButterKnife.inject(this);
        initView();
        getList();
    }
    /**
     * Builds the request from the current filter fields, so a filter change only takes effect on
     * the next call. If last_page is 3, the first call moves page to 2. Load-more then requests
     * page 2 and moves page to 3, and the request for page 3 turns load-more off and leaves page
     * at 3.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", CommentUtil.getText(phoneEt));
        map.put("stime", stime==null?"":stime);
        map.put("etime", etime==null?"":etime);
        map.put("page", page+"");
        map.put("ocm_bh", SaveUtils.userId());
        map.put("psta", psta);
        map.put("dsta", dsta);
        map.put("delsta", delsta);
        map.put("teltype", teltype);
        HttpClient.getInstance().post("https://api.example/v1/agent/info/users", map, new ResultCallback<NetResponse<UserListBean<UserBean>>>() {
            @Override
            public void onResponse(NetResponse<UserListBean<UserBean>> response) {
                UserListBean data = response.data;
                allcountTv.setText("总人数:"+data.allcount+"人");
                compeltecountTv.setText("已完善:"+data.compeltecount+"人");
                incompeltecountTv.setText("未完善:"+data.incompeltecount+"人");
                deletecountTv.setText("已注销:"+data.deletecount+"人");
                PageBean lists = data.lists;
                // Clearing only for page 1 lets refresh, sure_tv and the first load replace the
                // rows, while load-more appends to them.
                if (page == 1) {
                    beanList.clear();
                }
                // more pages remain: allow load-more and advance to the next page
                if (lists.current_page < lists.last_page) {
                    refreshLl.setEnableLoadmore(true);
                    page++;
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                // The adapter receives the same list object, and setEmptyView shows emptyLl while
                // that list has no rows.
                beanList.addAll(lists.data);
                adapter.setList(beanList);
                list.setEmptyView(emptyLl);
            }
        });
    }

    private void initView() {
        // Prefills the phone filter from the launching intent, so the first request already
        // includes it.
        phoneEt.setText(getIntent().getStringExtra("phone"));
        mTitleTv.setText("邀请会员列表");
        mRightTv.setText("筛选");
        mRightTv.setVisibility(View.VISIBLE);
        adapter = new UserListAdapter(this);
        beanList = new ArrayList<>();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(UserListActivity.this,OrderListActivity.class);
                // The tapped row's mra_bh is passed as userid. position maps straight into
                // beanList because the adapter was given that same list.
                intent.putExtra("userid", beanList.get(position).mra_bh);
                startActivity(intent);
            }
        });
        CommentUtil.setRefresh(refreshLl);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so the response replaces the list. The refresh
                // indicator is closed as soon as the request is sent, not when the response
                // arrives.
                page = 1;
                getList();
                refreshlayout.finishRefresh();
            }
        });
        refreshLl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more uses page as already advanced by the previous response, so no
                // increment is needed here.
                getList();
                refreshlayout.finishLoadmore();
            }
        });
        calendarPopwin = new CalendarPopwin(UserListActivity.this);
        // Picking a range stores it and shows it in timeTv. The list is not reloaded until sure_tv
        // is clicked or a refresh runs.
        calendarPopwin.setListener(new CalendarPopwin.OnTimeListener() {
            @Override
            public void onTime(String sTime, String eTime) {
                stime = sTime;
                etime = eTime;
                timeTv.setText(sTime + " 至 " + eTime);
            }
        });
        // Option 0 of each group starts highlighted, matching the "0" defaults of the filter
        // strings. These references must be set before any option click, because the init methods
        // do nothing while they are null.
        pstaIndex=psta0;
        dstaIndex=dsta0;
        delstaIndex=delsta0;
        teltypeIndex=teltype0;
    }

    @OnClick({R.id.m_back_ll, R.id.m_right_ll, R.id.select_bg, R.id.time_tv,R.id.psta0,R.id.psta1,R.id.psta2,R.id.dsta0,R.id.dsta1,R.id.dsta2,R.id.delsta0,R.id.delsta1,R.id.delsta2,R.id.teltype0,R.id.teltype1,R.id.teltype2,R.id.teltype3,R.id.teltype4,R.id.teltype5,R.id.teltype6,R.id.sure_tv})
    public void onViewClicked(View view) {
        // All bound click ids arrive here, and an id without a case is ignored.
        switch (view.getId()) {
            case R.id.sure_tv:
                // Applying the panel restarts at page 1 with the current filters and closes the
                // panel.
                page=1;
                getList();
                isShow=false;
                selectBg.setVisibility(View.GONE);
                break;
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                // Closing the panel through the title's right button resets the filters without
                // reloading. The list keeps its current rows until the next request.
                if (isShow) {
                    initClean();
                    selectBg.setVisibility(View.GONE);
                }else{
                    selectBg.setVisibility(View.VISIBLE);
                }
                isShow=!isShow;
                break;
            case R.id.select_bg:
                // Tapping the panel's backdrop behaves like closing it: the filters reset and the
                // panel hides.
                initClean();
                selectBg.setVisibility(View.GONE);
                isShow=false;
                break;
            case R.id.time_tv:
                calendarPopwin.showPopWin(UserListActivity.this);
                break;
            // Each option click passes its code and its view. For example, tapping dsta2 sets dsta
            // to "2" and moves the highlight from the previous dsta option to dsta2.
            case R.id.psta0:
                initPsta("0",psta0);
                break;
            case R.id.psta1:
                initPsta("1",psta1);
                break;
            case R.id.psta2:
                initPsta("2",psta2);
                break;
            case R.id.dsta0:
                initDsta("0",dsta0);
                break;
            case R.id.dsta1:
                initDsta("1",dsta1);
                break;
            case R.id.dsta2:
                initDsta("2",dsta2);
                break;
            case R.id.delsta0:
                initDelsta("0",delsta0);
                break;
            case R.id.delsta1:
                initDelsta("1",delsta1);
                break;
            case R.id.delsta2:
                initDelsta("2",delsta2);
                break;
            case R.id.teltype0:
                initTeltype("0",teltype0);
                break;
            case R.id.teltype1:
                initTeltype("1",teltype1);
                break;
            case R.id.teltype2:
                initTeltype("2",teltype2);
                break;
            case R.id.teltype3:
                initTeltype("3",teltype3);
                break;
            case R.id.teltype4:
                initTeltype("4",teltype4);
                break;
            case R.id.teltype5:
                initTeltype("5",teltype5);
                break;
            case R.id.teltype6:
                initTeltype("6",teltype6);
                break;
        }
    }

    /**
     * Resets every filter to its default: empty dates and phone, and option 0 in all four groups.
     * Within each group the old highlight is grayed before option 0 is painted blue, so when
     * option 0 was already selected it ends blue, not gray.
     */
    private void initClean() {
        stime="";
        etime="";
        timeTv.setText("");
        phoneEt.setText("");
        psta="0";
        pstaIndex.setTextColor(getResources().getColor(R.color.color_3f));
        pstaIndex.setBackgroundResource(R.drawable.bg_gray);
        psta0.setTextColor(getResources().getColor(R.color.white));
        psta0.setBackgroundResource(R.drawable.bg_blue);
        pstaIndex=psta0;
        dsta="0";
        dstaIndex.setTextColor(getResources().getColor(R.color.color_3f));
        dstaIndex.setBackgroundResource(R.drawable.bg_gray);
        dsta0.setTextColor(getResources().getColor(R.color.white));
        dsta0.setBackgroundResource(R.drawable.bg_blue);
        dstaIndex=dsta0;
        delsta="0";
        delstaIndex.setTextColor(getResources().getColor(R.color.color_3f));
        delstaIndex.setBackgroundResource(R.drawable.bg_gray);
        delsta0.setTextColor(getResources().getColor(R.color.white));
        delsta0.setBackgroundResource(R.drawable.bg_blue);
        delstaIndex=delsta0;
        teltype="0";
        teltypeIndex.setTextColor(getResources().getColor(R.color.color_3f));
        teltypeIndex.setBackgroundResource(R.drawable.bg_gray);
        teltype0.setTextColor(getResources().getColor(R.color.white));
        teltype0.setBackgroundResource(R.drawable.bg_blue);
        teltypeIndex=teltype0;
    }

    /**
     * Selecting the option that is already highlighted does nothing. Otherwise the code is stored
     * and the two views swap styles, which keeps exactly one psta option blue at a time.
     */
    private void initPsta(String index, TextView index2) {
        if (pstaIndex != null && pstaIndex != index2) {
            psta=index;
            pstaIndex.setTextColor(getResources().getColor(R.color.color_3f));
            pstaIndex.setBackgroundResource(R.drawable.bg_gray);
            index2.setTextColor(getResources().getColor(R.color.white));
            index2.setBackgroundResource(R.drawable.bg_blue);
            pstaIndex = index2;
        }
    }

    /**
     * Same swap as initPsta, applied to the dsta group and its dstaIndex.
     */
    private void initDsta(String index, TextView index2) {
        if (dstaIndex != null && dstaIndex != index2) {
            dsta=index;
            dstaIndex.setTextColor(getResources().getColor(R.color.color_3f));
            dstaIndex.setBackgroundResource(R.drawable.bg_gray);
            index2.setTextColor(getResources().getColor(R.color.white));
            index2.setBackgroundResource(R.drawable.bg_blue);
            dstaIndex = index2;
        }
    }

    /**
     * Same swap as initPsta, applied to the delsta group and its delstaIndex.
     */
    private void initDelsta(String index, TextView index2) {
        if (delstaIndex != null && delstaIndex != index2) {
            delsta=index;
            delstaIndex.setTextColor(getResources().getColor(R.color.color_3f));
            delstaIndex.setBackgroundResource(R.drawable.bg_gray);
            index2.setTextColor(getResources().getColor(R.color.white));
            index2.setBackgroundResource(R.drawable.bg_blue);
            delstaIndex = index2;
        }
    }
    /**
     * Same swap as initPsta, applied to the seven teltype options and teltypeIndex.
     */
    private void initTeltype(String index, TextView index2) {
        if (teltypeIndex != null && teltypeIndex != index2) {
            teltype=index;
            teltypeIndex.setTextColor(getResources().getColor(R.color.color_3f));
            teltypeIndex.setBackgroundResource(R.drawable.bg_gray);
            index2.setTextColor(getResources().getColor(R.color.white));
            index2.setBackgroundResource(R.drawable.bg_blue);
            teltypeIndex = index2;
        }
    }
}
