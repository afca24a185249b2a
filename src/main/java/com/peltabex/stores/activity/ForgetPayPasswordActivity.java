/*
 * Runs the pay-password recovery screen for the signed-in user, whose saved phone number is shown
 * rather than typed. A code request posts that number to the SMS endpoint and, on success, starts
 * a one-second countdown thread that drives the button label through a main-thread handler.
 * Submitting sends the user id, phone, code and new pay password, and closes the page on success.
 * The countdown thread is kept in a field so a later request or onDestroy can interrupt it.
 */
package com.peltabex.stores.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

/**
 * @Description: 找回支付密码页面
 */
public class ForgetPayPasswordActivity extends BaseActivity {
    TextView mTitleTv;
    TextView etPhoneName;
    EditText etCode;
    EditText etNewPsw;
    Button btnGetcode;
    /**
     * Seconds left in the resend countdown. The countdown thread counts it down and hands each
     * value to the handler in msg.arg1.
     */
    private int num;
    /**
     * The running countdown thread, stopped when a new one starts or the page closes.
     */
    private Thread countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_password);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("找回支付密码");
        // The phone number comes from the saved value under the key phone, not from user input.
        etPhoneName.setText(SaveUtils.getString("phone"));
    }

    /**
     * Dispatches by view id; ids other than the three cases are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.btn_getcode:
                //验证码
                sendSms();
                break;
            case R.id.forgetLogin_btn:
                //重置密码
                resetPassword();
                break;
        }
    }

    /**
     * 重置密码接口
     */
    private void resetPassword() {
        // The phone is not checked here; only the code and the new password must be non-empty, and
        // the first empty one is the one reported.
        if (TextUtils.isEmpty(CommentUtil.getText(etCode))) {
            ToastUtil.showShortToast("请输入验证码");
        } else if (TextUtils.isEmpty(CommentUtil.getText(etNewPsw))) {
            ToastUtil.showShortToast("请输入支付密码");
        } else {
            Map<String, String> map = new HashMap<>();
            // The user id from SaveUtils.userId() goes under the key ocm_bh, alongside the saved
            // phone, the code and the new pay password.
            map.put("ocm_bh", SaveUtils.userId());
            map.put("mobile", CommentUtil.getText(etPhoneName));
            map.put("captcha", CommentUtil.getText(etCode));
            map.put("password", CommentUtil.getText(etNewPsw));
            HttpClient.getInstance().post("https://api.stores.example/v1/admin/account/changePayPwdByMobile", map, new ResultCallback<NetResponse>() {
                @Override
                public void onResponse(NetResponse response) {
                    super.onResponse(response);
                    ToastUtil.showShortToast( response.msg);
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    ToastUtil.showShortToast( msg);
                }
            });
        }
    }

    /**
     * 发送验证码接口
     */
    private void sendSms() {
        // An empty phone view means no number was saved, so the request is skipped with a
        // not-bound message.
        if (CommentUtil.isEmpty(etPhoneName)) {
            ToastUtil.showShortToast("未绑定手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", CommentUtil.getText(etPhoneName));
        // Uses the same event value resetpwd as the login-password reset screen.
        map.put("event", "resetpwd");
        HttpClient.getInstance().post("https://api.stores.example/v1/admin/account/sendSms", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showLongToast(response.msg);
                btnGetcode.setTextColor(getResources().getColor(R.color.gray));
                // Disabled from here until the handler gets the message with arg1 equal to 0.
                btnGetcode.setEnabled(false);
                // A second tap's reply restarts the countdown instead of running a second one.
                if (countdown != null) {
                    countdown.interrupt();
                }
                num = 60;
                // Counts from 60 down to 0, one message per second: 61 messages over about 61
                // seconds. The loop ends at -1. An interrupted sleep ends the thread.
                countdown = new Thread() {
                    @Override
                    public void run() {
                        while (num >= 0) {
                            try {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = num + "s后重发";
                                msg.arg1 = num;
                                handler.sendMessage(msg);
                                Thread.sleep(1000);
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

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    btnGetcode.setText(msg.obj.toString());
                    // The zero message overwrites the countdown text with the resend label, turns
                    // the text red and re-enables the button.
                    if (msg.arg1 == 0) {
                        btnGetcode.setTextColor(getResources().getColor(R.color.red));
                        btnGetcode.setText("重新发送");
                        btnGetcode.setEnabled(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends the countdown thread through its catch block when it next sleeps or is
        // sleeping.
        if (countdown != null) {
            countdown.interrupt();
        }
    }
}
