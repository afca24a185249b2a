/*
 * Store management screen that shows the store's income and gates the goods and income pages on a
 * status returned with that income. After the views are bound, initMoney posts the current user
 * id, writes the income into the money TextView and keeps status in a field. onViewClicked uses
 * that field: store settings always opens, but adding goods, managing goods, goods types and the
 * income list open only when status equals "1", and otherwise show a toast. The settings screen is
 * started for a result, and a returned result code of 200 triggers initMoney again, so status and
 * income can change after settings are saved.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.StoreMoneyBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class StoreManageActivity extends BaseActivity {


    /**
     * Both fields are filled by StoreManageActivity$$ViewInjector during ButterKnife.inject.
     */
    @InjectView(R.id.m_title_tv)
    TextView mTitleTv;
    @InjectView(R.id.money)
    TextView money;

    private void initView() {
        mTitleTv.setText("门店设置");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_manage);
        // Must run before initView, because initView writes to mTitleTv.
        ButterKnife.inject(this);
        initView();
        initMoney();

    }

    /**
     * Asynchronous: money and status stay unchanged until the response arrives.
     */
    private void initMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://service.example/v1/market/income", map, new ResultCallback<NetResponse<StoreMoneyBean>>() {
            @Override
            public void onResponse(NetResponse<StoreMoneyBean> response) {
                super.onResponse(response);
                money.setText(response.data.income);
                // Read by onViewClicked to decide whether the four store pages may open.
                status = response.data.status;
            }
        });
    }

    @OnClick({R.id.m_back_ll, R.id.store_set, R.id.add_goods, R.id.goods_manage, R.id.goods_type, R.id.money_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.store_set:
                Intent intent = new Intent();
                intent.setClass(this, StoreSettingActivity.class);
                // Request code 200 is sent here, but onActivityResult checks only the result code.
                startActivityForResult(intent, 200);

                break;
            case R.id.add_goods:
                // Until the first response sets status, it is null and this check fails, so taps
                // made before loading finishes show the toast.
                if (!CommentUtil.isEmpty(status) && status.equals("1")) {
                    CommentUtil.goActivity(this, AddGoodsActivity.class);
                } else {
                    ToastUtil.showShortToast("请设置门店设置");
                }
                break;
            case R.id.goods_manage:
                if (!CommentUtil.isEmpty(status) && status.equals("1")) {
                    CommentUtil.goActivity(this, GoodsListActivity.class);
                } else {
                    ToastUtil.showShortToast("请设置门店设置");
                }
                break;
            case R.id.goods_type:
                if (!CommentUtil.isEmpty(status) && status.equals("1")) {
                    CommentUtil.goActivity(this, StoreTypeActivity.class);
                } else {
                    ToastUtil.showShortToast("请设置门店设置");
                }
                break;
            case R.id.money_list:
                if (!CommentUtil.isEmpty(status) && status.equals("1")) {
                    CommentUtil.goActivity(this, StoreMoneyListActivity.class);
                } else {
                    ToastUtil.showShortToast("请设置门店设置");
                }
                break;
        }
    }

    /**
     * Holds the status from the most recent income response; null before the first response.
     */
    private String status;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the returned result code is 200; any other result keeps the income and
        // status already shown.
        if (resultCode == 200) {
            initMoney();

        }
    }
}
