/*
 * Shows the user's fund balance and serves as a menu that opens five other screens. onCreate binds
 * the views, registers for EventBus events and calls info. info posts the user id to a member-info
 * endpoint and writes the returned fund text into the money view. payStatus runs info again when a
 * payment succeeds or a balance-change event arrives, so the balance refreshes while this screen
 * is open.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.SurveyBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMoneyActivity extends BaseActivity {
    TextView mTitleTv;
    TextView money;
    private SurveyBean infoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money);
        ButterKnife.inject(this);
        initView();
        info();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        mTitleTv.setText("资金管理");

    }

    private void info() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());

        HttpClient.getInstance().post("https://api.shop.example/v1/admin/shop/meminfo", map, new ResultCallback<NetResponse<SurveyBean>>() {
            @Override
            public void onResponse(NetResponse<SurveyBean> response) {
                super.onResponse(response);
                // The whole response body is kept in infoBean, but only its fund value is
                // displayed.
                infoBean = response.data;
                money.setText(infoBean.fund);


            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.input:
                // Each menu entry starts its screen through CommentUtil.goActivity without passing
                // any extras; the click handler tells entries apart by view id.
                CommentUtil.goActivity(this,InputMoneyActivity.class);
                break;
            case R.id.output:
                CommentUtil.goActivity(this,OutputMoneyActivity.class);
                break;
            case R.id.money_list:
                CommentUtil.goActivity(this,MoneyDetailActivity.class);
                break;
            case R.id.bank_list:
                CommentUtil.goActivity(this,BankListActivity.class);
                break;
            case R.id.order_money_list:
                CommentUtil.goActivity(this,OrderMoneyActivity.class);
                break;
        }
    }


    @Subscribe
    public void payStatus(EventBean data) {
        // A "payStatus" event reloads only when its data is exactly "Success". A "moneyChange"
        // event always reloads, and a null event or any other type is ignored.
        if (data != null && data.type.equals("payStatus")) {
            if (data.data.equals("Success")) {
                info();
            }
        } else if (data != null && data.type.equals("moneyChange")) {
            info();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

}
