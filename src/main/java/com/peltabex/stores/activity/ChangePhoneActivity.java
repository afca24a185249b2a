/*
 * Changes the account's mobile number in two requests. sendSms asks the server to text a code to
 * the typed number and, on reply, disables the send view and starts a 60-second countdown;
 * changePhone posts the user id, new number and code. The countdown thread cannot touch views, so
 * it posts each second's label to handler, which runs on the main thread, updates sendCode and
 * re-enables it at zero. countdown holds the running thread so that a repeated send or onDestroy
 * can interrupt it.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends BaseActivity {

    TextView mTitleTv;
    EditText etPhoneNumber;
    EditText etCode;
    TextView sendCode;

    /**
     * Seconds left in the current countdown. The main thread writes it when a countdown starts,
     * and the countdown thread decrements it.
     */
    private int num;
    private Thread countdown;


    /**
     * Created on the thread that builds the activity, so messages are handled on the main thread,
     * where views may be changed. Only what == 1 is handled; arg1 carries the remaining seconds
     * and obj the label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                sendCode.setText(msg.obj.toString());
                // At zero the countdown label is replaced and the view becomes tappable again: the
                // final message, with arg1 0, turns the view red and re-enables it.
                if (msg.arg1 == 0) {
                    sendCode.setTextColor(getResources().getColor(R.color.red));
                    sendCode.setText("重新发送");
                    sendCode.setEnabled(true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("修改手机号");
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.send_code:
                sendSms();
                break;
            case R.id.confirm_modify:
                changePhone();
                break;
        }
    }

    private void changePhone() {
        // Only an empty code is rejected here; the number is read from the field as it stands.
        if (TextUtils.isEmpty(CommentUtil.getText(etCode))) {
            ToastUtil.showShortToast("请输入验证码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("newmobile", CommentUtil.getText(etPhoneNumber));
        map.put("captcha", CommentUtil.getText(etCode));
        HttpClient.getInstance().post("https://api.shop.example/v1/account/changeMobile", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }

    private void sendSms() {
        //判断手机号是否为空
        if (CommentUtil.isEmpty(etPhoneNumber)) {
            ToastUtil.showLongToast("请输入正确的手机号");
            return;
        }
        Map<String, String> Params = new HashMap<>();
        Params.put("event", "changemobile");
        Params.put("mobile", CommentUtil.getText(etPhoneNumber));
        HttpClient.getInstance().post("https://api.shop.example/v1/sendSms", Params, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showLongToast(response.msg);
                sendCode.setTextColor(getResources().getColor(R.color.gray));
                sendCode.setEnabled(false);
                // A second tap's reply restarts the countdown instead of running a second one
                if (countdown != null) {
                    countdown.interrupt();
                }
                // Worked count: the loop posts labels for 60, 59 … 0, which is 61 messages about
                // one second apart, and the one with 0 re-enables the view.
                num = 60;        //发送倒计时60秒
                countdown = new Thread() {
                    @Override
                    public void run() {
                        while (num >= 0) {
                            try {
                                Message m = new Message();
                                m.what = 1;
                                m.obj = num + "s后重发";
                                m.arg1 = num;
                                handler.sendMessage(m);
                                sleep(1000);
                                num--;
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }
                };
                countdown.start();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showLongToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep posting to handler after the activity is
        // finished.
        if (countdown != null) {
            countdown.interrupt();
        }
    }
}
