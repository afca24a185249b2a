/*
 * Lists the shop's bank accounts and lets the user add or delete them. readList fetches the whole
 * list and refills bankBeans, which the adapter shares. It runs on start, on pull-to-refresh,
 * after the add screen returns, and on the "errorRefresh" and "bankChange" events. Deletion goes
 * through the adapter's onDelete callback and an optional confirmation dialog to deleteBank, which
 * removes the row locally once the server replies.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.BankListAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.BankBean;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BankListActivity extends BaseActivity implements BankListAdapter.OnBankListener {


    TextView mTitleTv;
    TextView mRightTv;
    ListView list;
    SmartRefreshLayout refreshLayout;
    LinearLayout mRightLl;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<BankBean> bankBeans;
    private BankListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        mTitleTv.setText("账户管理");
        mRightTv.setText("添加");
        mRightTv.setVisibility(View.VISIBLE);
        bankBeans = new ArrayList<>();
        CommentUtil.setRefresh(refreshLayout);
        // The account list comes in one request, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                readList();
                // Closes the refresh animation at once; the reply updates the list later.
                refreshlayout.finishRefresh();
            }
        });
        adapter = new BankListAdapter(this);
        adapter.setListener(this);
        list.setAdapter(adapter);
        readList();
    }

    private void readList() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.example/v1/admin/shop/bank", map, new ResultCallback<NetResponse<List<BankBean>>>() {
            @Override
            public void onResponse(NetResponse<List<BankBean>> response) {
                super.onResponse(response);
                bankBeans.clear();
                bankBeans.addAll(response.data);
                adapter.setBankBeans(bankBeans);
                adapter.notifyDataSetChanged();
                // onComplete gets 1 for a non-empty list, 0 for an empty one and -1 on error.
                if (bankBeans.size() > 0) {
                    onComplete(1);
                } else {
                    onComplete(0);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                ToastUtil.showLongToast(errorMsg);
                onComplete(-1);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                Intent intent = new Intent(this, AddBankActivity.class);
                // Opens the add screen with request code 200; the reload happens in
                // onActivityResult.
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen's result code is 200; any other result, including a
        // plain back press that returns RESULT_CANCELED, keeps the current list.
        if (resultCode == 200) {
            readList();
        }
    }

    @Subscribe
    public void onRefresh(String type) {
        // "errorRefresh" shows the loading state and reloads; "emptyRefresh" closes this screen,
        // but only while CommentUtil.isForeground reports it in the foreground.
        if (!CommentUtil.isEmpty(type) && type.equals("errorRefresh")) {
            onLoading(refreshLayout);
            readList();
        } else if (!CommentUtil.isEmpty(type) && type.equals("emptyRefresh")
                && CommentUtil.isForeground(this)) {
            finish();
        }
    }

    @Subscribe
    public void onChange(EventBean bean) {
        if (bean != null && bean.type.equals("bankChange")) {
            readList();
        }
    }

    /**
     * Unregisters the subscriber registered in initView, so events stop reaching the finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDelete(final int index) {
        // An account with no obs_cbr is deleted without asking; otherwise the user must confirm in
        // a dialog that quotes the last four characters of obs_cbr.
        if (CommentUtil.isEmpty(bankBeans.get(index).obs_cbr)) {
            deleteBank(index);
        } else {
            new CommentDialog.Builder(this, new CommentDialog.OnButtonClickListener() {
                @Override
                public void onSure() {
                    deleteBank(index);
                }
            }).setTitleText("提示")
                    .setContentText("是否确定删除账户尾号为：" + bankBeans.get(index).obs_cbr.substring(bankBeans.get(index).obs_cbr.length() - 4) + "?")
                    .build().show();
        }

    }

    /**
     * Sends the account's id; on success it shows the server message and removes the row at the
     * same index from the shared list before redrawing.
     */
    private void deleteBank(final int index) {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("id", bankBeans.get(index).id);
        HttpClient.getInstance().post("https://api.example/v1/admin/shop/delbank", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showLongToast(response.msg);
                // The list is not refetched, so this local removal is what updates the screen.
                bankBeans.remove(index);
                adapter.setBankBeans(bankBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                ToastUtil.showShortToast(errorMsg);
            }
        });
    }
}
