/*
 * Shows a paged list of the current user's orders from the otherOrders endpoint, filtered by a
 * status picked in a popup and an optional phone number typed into a dialog. Every reload goes
 * through getList, which reads the shared fields sta, page and tel. Pull-to-refresh, filter
 * changes and several EventBus events reset page to 1, while load-more increments it. A reply for
 * page 1 replaces the rows and later pages append. Tapping a row opens the order log popup for
 * that order's so_bh.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.ReassignmentAdapter;
import com.peltabex.stores.base.BaseFragment;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.IdNameBean;
import com.peltabex.stores.bean.OrderBean;
import com.peltabex.stores.bean.PageBean;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.dialog.OrderLogPopWin;
import com.peltabex.stores.dialog.SelectOtherTypePopWin;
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

public class ReassignmentFragment extends BaseFragment {
    TextView mTitleTv;
    TextView orderSta;
    TextView orderTel;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    LinearLayout mBackLl;

    /**
     * Rows from every page loaded so far; the adapter is handed this same list.
     */
    private List<OrderBean> beans;
    private ReassignmentAdapter adapter;
    /**
     * 1-based page of the most recent request.
     */
    private int page;
    /**
     * Phone filter; null until the dialog is confirmed, and getList only sends it when it is
     * non-empty.
     */
    private String tel;
    private CommentDialog dialog;
    /**
     * Status id sent as "sta"; it starts at "0" and is replaced by the id picked in the status
     * popup.
     */
    private String sta;
    private SelectOtherTypePopWin statusPopWin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reassignment, null);
        ButterKnife.inject(this, view);
        initView();
        getList();
        return view;
    }

    private void initView() {
        // These defaults must be set here, because onCreateView calls getList only after initView
        // returns.
        sta = "0";
        page = 1;
        mTitleTv.setText("转派订单");
        mBackLl.setVisibility(View.GONE);
        onLoading(refreshLayout);
        // Registered here and unregistered in onDestroyView, so events can reload the list only
        // while the view exists.
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLayout);
        // Load-more stays off until a reply shows that more pages exist.
        refreshLayout.setEnableLoadmore(false);

        adapter = new ReassignmentAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as an index into beans, which is the list given to the
                // adapter.
                new OrderLogPopWin(getActivity(), beans.get(position).so_bh).showPopWin(getActivity());
            }
        });

        // Created before any reply can arrive, since the first getList runs after initView.
        beans = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
                // The indicator closes as soon as the request is sent; the reply fills the list
                // later.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with pages 1 and 2 shown, this asks for page 3, and its reply is
                // appended.
                page++;
                getList();

                refreshlayout.finishLoadmore();
            }
        });

        statusPopWin = new SelectOtherTypePopWin(getActivity());
        statusPopWin.setListener(new SelectOtherTypePopWin.OnSelectListener() {
            @Override
            public void onSelect(IdNameBean status) {
                sta = status.id;
                orderSta.setText(status.name);

                // A new status starts again from page 1, so rows from the previous status are
                // cleared.
                page = 1;
                getList();
            }
        });

        dialog = new CommentDialog.Builder(getContext(), new CommentDialog.OnButtonClickListener() {
            @Override
            public void onSure() {
                page = 1;
                // An empty entry removes the phone filter: the label goes back to its default and
                // tel becomes "", so getList leaves it out.
                if (CommentUtil.isEmpty(dialog.getContentEtString())) {
                    orderTel.setText("手机号筛选");
                    tel = "";
                } else {
                    orderTel.setText(dialog.getContentEtString());
                    tel = dialog.getContentEtString();
                }
                getList();
            }

        }).setTitleText("请输入手机号").setContentEtVisible(View.VISIBLE)
                .setContentTvVisible(View.GONE).build();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("sta", sta);
        map.put("page", page + "");
        if (!CommentUtil.isEmpty(tel)) {
            map.put("tel", tel);
        }
        // Snapshot of the page this request asked for, checked against the current page when the
        // reply arrives.
        final int asked = page;

        HttpClient.getInstance().post("https://servicer.example/v2/admin/order/otherOrders", map, new ResultCallback<NetResponse<PageBean<OrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<OrderBean>> response) {
                super.onResponse(response);
                // Example: a load-more sends asked=3, then a refresh sets page to 1 before that
                // reply comes back; 3 > 1, so the old reply is dropped. refreshLayout is null
                // after ButterKnife.reset in onDestroyView.
                if (refreshLayout == null || asked > page) {
                    return; // the view is gone, or a refresh or filter restarted the list after this load-more
                }
                PageBean<OrderBean> data = response.data;
                // For example, current_page 2 of last_page 5 turns load-more on; on the last page
                // it is turned off.
                if (data.current_page < data.last_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                // Uses the requested page rather than the current one, so only a page-1 reply
                // clears the old rows.
                if (asked == 1) {
                    beans.clear();
                }
                beans.addAll(data.data);
                adapter.setList(beans);
                adapter.notifyDataSetChanged();
                onComplete(1);

                CommentUtil.ListViewEmpty(getActivity(),listView);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the rows stay as they were and only the completion state is reported,
                // with -1 instead of 1.
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onEventBus(EventBean<String> event) {
        // "emptyRefresh" reloads with the current page and filters, while the other two event
        // types restart from page 1.
        if (event != null && event.type.equals("emptyRefresh")) {
            onLoading(refreshLayout);
            getList();
        } else if (event != null && event.type.equals("UmengRefrsh")) {
            page = 1;
            getList();
        } else if (event != null && event.type.equals("orderChange")) {
            page = 1;
            getList();
        }
    }

    @Subscribe
    public void payStatus(EventBean event) {
        if (event != null && event.type.equals("payStatus")) {
            // Only a payStatus event whose data is "Success" reloads the list.
            if (event.data.equals("Success")) {
                page = 1;
                getList();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views here is what makes the refreshLayout == null check in getList drop
        // late replies.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_sta:
                statusPopWin.showPopWin(getActivity());
                break;
            case R.id.order_tel:
                dialog.show();
                break;
        }
    }
}
