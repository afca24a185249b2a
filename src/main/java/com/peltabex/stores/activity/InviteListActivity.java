/*
 * Shows a paged list of users tied to the ymr_bh passed in the launching intent, together with a
 * header holding a name, phone, image and four counts, all filled from one POST to
 * marketerToUsers. getList reads the filter type, date range and page number from fields on each
 * call. Pull-to-refresh, load-more, the filter popup, the calendar popup and an "errorRefresh"
 * EventBus message each set the page and call getList. The response replaces the list when page is
 * 1 and appends to it otherwise.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.InviteListAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.InviteBean;
import com.peltabex.stores.bean.MarketBean;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.bean.ToUserBean;
import com.peltabex.stores.dialog.CalendarPopwin;
import com.peltabex.stores.dialog.SelectTypePopWin;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.BigImage;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.DonwloadSaveImg;
import com.peltabex.stores.util.SaveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteListActivity extends BaseActivity {
    TextView mTitleTv;
    TextView mRightTv;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    TextView nameTv;
    TextView phoneTv;
    ImageView logoIv;
    TextView completeTv;
    TextView uncompleteTv;
    TextView totalTv;
    TextView deleteTv;
    private InviteListAdapter adapter;
    /**
     * One-based page number; every filter change and refresh resets it to 1 so the next response
     * replaces the list instead of appending.
     */
    private int page = 1;
    /**
     * Filter type sent to the server; "4" is the only value that also sends stime and etime.
     */
    private String type = "0";
    /**
     * Rows gathered across all loaded pages; the adapter is handed this same list after each
     * response.
     */
    private List<InviteBean>beanList;
    private SelectTypePopWin popWin;
    private MarketBean peopleBean;
    private CalendarPopwin calendarPopwin;
    private String ymr_bh;
    /**
     * stime and etime are set only by the calendar listener and stay null until a range is picked.
     */
    private String stime;
    private String etime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_list);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        ymr_bh = getIntent().getStringExtra("ymr_bh");
        EventBus.getDefault().register(this);
        // The loading state shown here is ended by the onComplete call in getList's callback.
        onLoading(refreshLayout);
        // Load-more stays off until a response shows that more pages exist.
        refreshLayout.setEnableLoadmore(false);
        CommentUtil.setRefresh(refreshLayout);
        mTitleTv.setText("邀请列表");
        mRightTv.setText("筛选");
        mRightTv.setVisibility(View.VISIBLE);
        adapter = new InviteListAdapter(this);
        listView.setAdapter(adapter);
        beanList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
                // The refresh indicator is closed right after getList returns, not in the response
                // callback.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getList();
                refreshlayout.finishLoadmore();
            }
        });
        getList();
        popWin = new SelectTypePopWin(this);
        popWin.setListener(new SelectTypePopWin.OnSelectListener() {
            @Override
            public void onSelect(String t, String title) {
                type = t;
                mRightTv.setText(title);
                // Type "4" opens the calendar instead of fetching; the request is made in onTime
                // once a range is chosen. calendarPopwin is assigned further down in initView,
                // before any user can pick from this popup.
                if(type.equals("4")){
                    calendarPopwin.showPopWin(InviteListActivity.this);
                }else{
                    page = 1;
                    getList();
                }
            }
        });
        calendarPopwin = new CalendarPopwin(this);
        calendarPopwin.setListener(new CalendarPopwin.OnTimeListener() {
            @Override
            public void onTime(String s, String e) {
                stime = s;
                etime = e;
                page = 1;
                getList();
            }
        });
    }

    private void getList() {
        Map<String,String> stringMap = new HashMap<>();
        stringMap.put("ocm_bh",SaveUtils.userId());
        stringMap.put("type",type);
        // For example type "2" sends only ocm_bh, type, ymr_bh and page, while type "4" adds the
        // chosen stime and etime.
        if(type.equals("4")){
            stringMap.put("stime",stime);
            stringMap.put("etime",etime);
        }
        stringMap.put("ymr_bh",ymr_bh);
        stringMap.put("page", page + "");
        HttpClient.getInstance().post("https://api.example/v1/admin/shop/marketerToUsers", stringMap, new ResultCallback<NetResponse<ToUserBean>>() {
            @Override
            public void onResponse(NetResponse<ToUserBean> response) {
                super.onResponse(response);
                peopleBean = response.data.info;
                totalTv.setText(response.data.allcount);
                completeTv.setText(response.data.compeltecount);
                uncompleteTv.setText(response.data.incompeltecount);
                deleteTv.setText(response.data.deletecount);

                nameTv.setText(peopleBean.name);
                phoneTv.setText(peopleBean.phone);
                LoadImageUtils.loadImage(InviteListActivity.this,peopleBean.wxcode,logoIv);
                PageBean bean = response.data.lists;
                // With last_page 3 and current_page 2 load-more is enabled; with 3 and 3 it is
                // disabled.
                if(bean.last_page>bean.current_page){
                    refreshLayout.setEnableLoadmore(true);
                }else{
                    refreshLayout.setEnableLoadmore(false);
                }
                // Clearing only on page 1 makes a refresh or filter change replace the rows, while
                // later pages are added to the end.
                if(page==1){
                    beanList.clear();
                }
                beanList.addAll(bean.data);
                adapter.setList(beanList);
                adapter.notifyDataSetChanged();
                // onComplete gets 1 when any rows are shown and 0 when the list is empty.
                if(beanList.size()>0){
                    onComplete(1);
                }else{
                    onComplete(0);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On error the list and header keep their previous values, and onComplete gets -1.
                onComplete(-1);
            }
        });
    }

    /**
     * Handles plain-string EventBus messages: "errorRefresh" shows loading and reloads with the
     * current filter and page, "emptyRefresh" closes the screen only while
     * CommentUtil.isForeground reports true for it, and other strings are ignored.
     */
    @Subscribe
    public void onRefresh(String msg){
        if(CommentUtil.isEmpty(msg)){
            return;
        }
        if(msg.equals("errorRefresh")){
            onLoading(refreshLayout);
            getList();
        }else if(msg.equals("emptyRefresh")){
            if(CommentUtil.isForeground(this)){
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logo_iv:
                // peopleBean is null until the first successful response, so before that null is
                // passed instead of an image address.
                BigImage bigImage = new BigImage(this,peopleBean == null ? null : peopleBean.wxcode,0);
                bigImage.setContentText("保存");
                bigImage.setListener(()->{
                    // The save action in the enlarged view downloads the same wxcode image as the
                    // save text below.
                    DonwloadSaveImg.donwloadImg(this,peopleBean == null ? null : peopleBean.wxcode);
                });
                bigImage.show();
                break;
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                popWin.showPopWin(this);
                break;
            case R.id.save_tv:
                DonwloadSaveImg.donwloadImg(this,peopleBean == null ? null : peopleBean.wxcode);
                break;
        }
    }
}
