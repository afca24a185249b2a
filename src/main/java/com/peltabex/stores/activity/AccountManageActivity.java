/*
 * Shows a paged, pull-to-refresh list of customer records for the logged-in user. The list can be
 * filtered by a type chosen in a popup, and for type "4" also by a start and end time from a
 * calendar popup. First load, pull refresh, load-more, a filter change, a date pick and an
 * "errorRefresh" event all set page and call getList. getList posts the filter and page and, on
 * reply, replaces or extends beanList, enabling load-more only while pages remain. The EventBus
 * registration made in initView is undone in onDestroy.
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
import com.peltabex.stores.adapter.AccountManageAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.AccountBean;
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

/** 账户管理页 */
public class AccountManageActivity extends BaseActivity{
  TextView mTitleTv;
  TextView mRightTv;
  ListView listView;
  SmartRefreshLayout refreshLayout;
  private AccountManageAdapter adapter;
  private List<AccountBean> beanList;
  /**
   * 1-based page index sent with each request; it is reset to 1 for a fresh list and raised by one
   * for load-more.
   */
  private int page=1;
  private SelectTypePopWin popWin;
  private CalendarPopwin calendarPopwin;
  /**
   * Filter code, "0" until the popup picks another; when it equals "4", getList also sends stime
   * and etime.
   */
  private String type="0";
  /**
   * Start of the range from the calendar popup; it stays null until the first onTime, as does
   * etime.
   */
  private String stime;
  private String etime;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_manage);
    ButterKnife.inject(this);
    initView();
  }

  private void initView() {
    EventBus.getDefault().register(this);
    onLoading(refreshLayout);
    // Load-more stays off until a response reports last_page greater than current_page.
    refreshLayout.setEnableLoadmore(false);
    CommentUtil.setRefresh(refreshLayout);
    mTitleTv.setText("客户关系");
    mRightTv.setText("筛选");
    mRightTv.setVisibility(View.VISIBLE);
    adapter=new AccountManageAdapter(this);
    listView.setAdapter(adapter);
    beanList=new ArrayList<>();
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        page=1;
        getList();
        // finishRefresh runs as soon as the request is posted, not when its reply arrives; the
        // list changes later, in the callback.
        refreshlayout.finishRefresh();
      }
    });
    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override public void onLoadmore(RefreshLayout refreshlayout) {
        // page goes up before the request, so the reply is appended rather than replacing the
        // list.
        page++;
        getList();
        refreshlayout.finishLoadmore();
      }
    });
    getList();
    popWin=new SelectTypePopWin(this);
    popWin.setListener(new SelectTypePopWin.OnSelectListener() {
      @Override public void onSelect(String t, String tv) {
        type=t;
        mRightTv.setText(tv);
        // For "4" the reload waits for the calendar popup's onTime. calendarPopwin is assigned
        // below, and it is in place by the time a user can pick from this popup.
        if(type.equals("4")){
          calendarPopwin.showPopWin(AccountManageActivity.this);
        }else{
          page=1;
          getList();
        }
      }
    });
    calendarPopwin=new CalendarPopwin(this);
    calendarPopwin.setListener(new CalendarPopwin.OnTimeListener() {
      @Override public void onTime(String s, String e) {
        stime=s;
        etime=e;
        page=1;
        // Type stays "4" here, so this request carries the new range.
        getList();
      }
    });
  }

  private void getList() {
    Map<String,String> map=new HashMap<>();
    map.put("ocm_bh",SaveUtils.userId());
    map.put("type",type);
    if(type.equals("4")){
      map.put("stime",stime);
      map.put("etime",etime);
    }
    map.put("page",""+page);
    HttpClient.getInstance().post("https://api.stores-backend.example/v1/admin/common/users", map, new
        ResultCallback<NetResponse<PageBean<AccountBean>>>(){
      @Override public void onResponse(NetResponse<PageBean<AccountBean>> response) {
        super.onResponse(response);
        PageBean bean = response.data;
        // For example, current_page 1 and last_page 3 enable load-more; on page 3 it is turned
        // off.
        if(bean.last_page>bean.current_page){
          refreshLayout.setEnableLoadmore(true);
        }else{
          refreshLayout.setEnableLoadmore(false);
        }
        // Page 1 replaces the list; later pages are appended to it.
        if(page==1)beanList.clear();
        beanList.addAll(bean.data);
        adapter.setBeans(beanList);
        adapter.notifyDataSetChanged();
        // onComplete gets 1 for a non-empty list, 0 for an empty one, and -1 from onError.
        if(beanList.size()>0){
          onComplete(1);
        }else{
          onComplete(0);
        }
      }
      @Override public void onError(int errorCode, String msg) {
        super.onError(errorCode, msg);
        onComplete(-1);
      }
    });
  }

  @Subscribe
  public void onRefresh(String msgType){
    // Receives every String posted to the default EventBus; only the two values below act.
    if(!CommentUtil.isEmpty(msgType)){
      if(msgType.equals("errorRefresh")){
        onLoading(refreshLayout);
        getList();
      }else if(msgType.equals("emptyRefresh")){
        finish();
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.m_right_ll:
        // The right container opens the type filter popup; its choice comes back through onSelect.
        popWin.showPopWin(this);
        break;
      case R.id.m_back_ll:
        finish();
        break;
    }
  }
}
