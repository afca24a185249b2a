/*
 * Loads one status filter's withdrawal records into a pull-to-refresh list and reports the
 * merchant's balance to the hosting activity. getInstance stores the status in the arguments,
 * onCreate reads it back, and initView wires refresh, load-more and the adapter before the first
 * readList. readList shares page and beans with the refresh listeners and the EventBus handlers,
 * which reset page to 1 for a full reload. EventBus registration follows the view's lifetime,
 * starting in initView and ending in onDestroyView.
 */
package com.peltabex.stores.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.OutputMoneyAdapter;
import com.peltabex.stores.base.BaseFragment;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.OutputMoneyBean;
import com.peltabex.stores.bean.OutputMoneyListBean;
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

public class OutputMoneyFragment extends BaseFragment {
    private static final String KEY = "sta";
    RecyclerView recycler;
    SmartRefreshLayout refreshLayout;
    private OutputMoneyAdapter adapter;
    private List<OutputMoneyBean> beans;
    private int page = 1;
    /**
     * Sent unchanged as the status parameter of every list request.
     */
    private String sta = "";
    /**
     * Set only when the attaching context implements OnTotalMoneyListener.
     */
    private OnTotalMoneyListener listener;

    public interface OnTotalMoneyListener {
        void onMoney(String money);
    }

    public static OutputMoneyFragment getInstance(String sta) {
        OutputMoneyFragment outputMoneyFragment = new OutputMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, sta);
        // Arguments survive fragment re-creation, which a constructor parameter would not.
        outputMoneyFragment.setArguments(bundle);
        return outputMoneyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sta = getArguments().getString(KEY);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTotalMoneyListener) {
            listener = (OnTotalMoneyListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_output_money, null);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        onLoading(refreshLayout);
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, so the response clears the list before
                // adding rows.
                page = 1;
                readList();
                // The indicator closes as soon as the request is sent, not when its response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is advanced before the request; the response appends its rows because page
                // is no longer 1.
                page++;
                readList();
                refreshLayout.finishLoadmore();
            }
        });

        adapter = new OutputMoneyAdapter(getActivity());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        beans = new ArrayList<>();

        readList();
    }

    private void readList() {
        Map map = new HashMap();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("status", sta);
        map.put("page", page + "");
        HttpClient.getInstance().post("https://api.stores.example/v1/admin/shop/withdrawLists", map, new ResultCallback<NetResponse<OutputMoneyListBean>>() {
            @Override
            public void onResponse(NetResponse<OutputMoneyListBean> response) {
                super.onResponse(response);
                // ButterKnife.reset in onDestroyView nulls refreshLayout, so a response arriving
                // after the view is gone is dropped here.
                if (refreshLayout == null) {
                    return;
                }
                OutputMoneyListBean outputMoneyListBean = response.data;
                listener.onMoney(outputMoneyListBean.fund);
                // Load-more stays enabled only while pages remain: current_page 2 of last_page 3
                // enables it, and 3 of 3 disables it.
                if (outputMoneyListBean.lists.last_page > outputMoneyListBean.lists.current_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }

                // A page-1 response replaces the list, while later pages append, so page 2 after
                // 10 rows from page 1 shows both sets together.
                if (page == 1) {
                    beans.clear();
                }
                beans.addAll(outputMoneyListBean.lists.data);

                adapter.setBeans(beans);
                adapter.notifyDataSetChanged();

                // Passes 1 when any rows are shown and 0 for an empty list; the error path passes
                // -1.
                if (beans.size() > 0) {
                    onComplete(1);
                } else {
                    onComplete(0);
                }
            }

            @Override
            public void onError(int e, String message) {
                super.onError(e, message);
                onComplete(-1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Matches the registration in initView, which runs from onCreateView, so events stop once
        // the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(String type) {
        // errorRefresh shows the loading state and reloads using the current page value.
        // emptyRefresh closes the activity only if it is in the foreground. Any other string is
        // ignored.
        if (!CommentUtil.isEmpty(type) && type.equals("errorRefresh")) {
            onLoading(refreshLayout);
            readList();
        } else if (!CommentUtil.isEmpty(type) && type.equals("emptyRefresh")) {
            if (CommentUtil.isForeground(getActivity())) {
                getActivity().finish();
            }
        }
    }

    @Subscribe
    public void onMoneyChange(EventBean eventBean) {
        // Posted by OutputMoneyDetailActivity after a withdrawal; resetting to page 1 reloads the
        // list and, through onMoney, the displayed balance.
        if (eventBean != null && eventBean.type.equals("moneyChange")) {
            page = 1;
            readList();
        }
    }
}
