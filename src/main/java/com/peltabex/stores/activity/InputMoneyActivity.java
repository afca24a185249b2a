/*
 * Lets the user enter a top-up amount, pick a payment channel in a radio group and start payment
 * through PayApi; the outcome arrives later as an EventBean on the default EventBus. onCreate
 * inflates the layout and injects the views before initView runs, and initView registers the
 * activity with EventBus; onDestroy unregisters it. payString carries the chosen channel from the
 * radio listener to the top-up click.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.pay.PayApi;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.EdittextUtil;
import com.peltabex.stores.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InputMoneyActivity extends BaseActivity {
    TextView mTitleTv;
    EditText money;
    RadioButton alipayRb;
    RadioButton weixinRb;
    RadioGroup payRg;

    /**
     * Defaults to "alipay" so a top-up before any radio change uses that channel; only the radio
     * listener changes it.
     */
    private String payString = "alipay";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_money);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        EdittextUtil.setPricePoint(money);
        mTitleTv.setText("账户充值");
        payRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Checked ids other than the two buttons leave payString unchanged.
                switch (i){
                    case R.id.alipay_rb:
                        payString = "alipay";
                        break;
                    case R.id.weixin_rb:
                        payString = "weixin";
                        break;
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.input_bt:
                // An empty amount stops here with a toast, so PayApi is never called without text.
                if(CommentUtil.isEmpty(money)){
                    ToastUtil.showShortToast("请输入充值金额");
                    return;
                }
                // "alipay" is sent as request type "alipay" and "weixin" as "wxpay"; both go
                // through inputWxMoney with the entered text unchanged.
                if(payString.equals("alipay")){
                    PayApi payApi = new PayApi(InputMoneyActivity.this);
                    payApi.inputWxMoney("alipay",CommentUtil.getText(money));
                }else if(payString.equals("weixin")){
                    PayApi payApi = new PayApi(InputMoneyActivity.this);
                    payApi.inputWxMoney("wxpay",CommentUtil.getText(money));
                }
                break;
        }
    }


    @Subscribe
    public void payStatus(EventBean eventBean){
        // Only events whose type is "payStatus" are handled; "Success" toasts and closes the
        // screen, "Failed" and "noWXPay" only toast, and any other data value is ignored.
        if(eventBean==null||!eventBean.type.equals("payStatus")){
            return;
        }
        if(eventBean.data.equals("Success")){
            ToastUtil.showShortToast("充值成功");
            finish();
        }else if(eventBean.data.equals("Failed")){
            ToastUtil.showShortToast("支付失败");
        }else if(eventBean.data.equals("noWXPay")){
            ToastUtil.showShortToast("未安装微信客户端");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView, so a finished screen gets no
        // further payStatus events.
        EventBus.getDefault().unregister(this);
    }
}
