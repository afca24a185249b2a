/*
 * Cancels the signed-in shop account after SMS verification. Tapping the code button posts a
 * send-code request for the entered phone. On success it starts a background thread that counts
 * from 60 to 0 and posts each value to the handler, which updates the button on the main thread
 * and re-enables it at zero. Confirming posts the phone and code; on success the saved login is
 * cleared and a login screen starts in a fresh task. The countdown thread is interrupted on a
 * repeated send and when the activity is destroyed.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class CancelUserActivity extends BaseActivity {


    EditText phoneEt;
    EditText codeEt;
    TextView codeTv;
    TextView mTitleTv;
    /**
     * Seconds left in the countdown; the countdown thread writes it, and each successful send
     * resets it to 60.
     */
    private int number = 60;
    /**
     * The running countdown thread, kept so it can be interrupted.
     */
    private Thread countdown;
    /**
     * Created with the no-argument constructor while the activity is built, so it uses the main
     * thread's looper and its view updates run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message sets the label to its text; the one with arg1 0 then overwrites it with
            // the resend text and restores the red, enabled button.
            if (msg.what == 1) {
                codeTv.setText(msg.obj.toString());
                if (msg.arg1 == 0) {
                    codeTv.setTextColor(getResources().getColor(R.color.white));
                    codeTv.setText("重新发送");
                    codeTv.setBackgroundResource(R.drawable.button_red);
                    codeTv.setEnabled(true);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_user);
        ButterKnife.inject(this);
        mTitleTv.setText("注销账户");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codeTv:
                cancleSms();
                break;
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.sure_tv:
                cancleUser();
                break;
        }
    }

    private void cancleUser() {
        // Phone and code are checked locally before anything is sent.
        if (CommentUtil.isEmpty(phoneEt)) {
            ToastUtil.showShortToast("请输入手机号");
        } else if (CommentUtil.isEmpty(codeEt)) {
            ToastUtil.showShortToast("请输入验证码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("ocm_bh", SaveUtils.userId());
            map.put("mobile", CommentUtil.getText(phoneEt));
            map.put("captcha", CommentUtil.getText(codeEt));
            HttpClient.getInstance().post("https://api.example/v2/admin/shop/cancelAccount", map, new ResultCallback<NetResponse>() {
                @Override
                public void onResponse(NetResponse response) {
                    super.onResponse(response);
                    ToastUtil.showShortToast(response.msg);
                    SaveUtils.exitLogin();
                    Intent intent = new Intent(CancelUserActivity.this, LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK drops every activity in the current task,
                    // so back cannot return to the cancelled account's screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    ToastUtil.showShortToast(errorMsg);
                }
            });
        }
    }

    private void cancleSms() {
        // Only the phone is required to request a code.
        if (CommentUtil.isEmpty(phoneEt)) {
            ToastUtil.showShortToast("请输入手机号");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("ocm_bh", SaveUtils.userId());
            map.put("mobile", CommentUtil.getText(phoneEt));
            map.put("event", "canceluser");
            HttpClient.getInstance().post("https://api.example/v1/sendSms", map, new ResultCallback<NetResponse>() {
                @Override
                public void onResponse(NetResponse response) {
                    super.onResponse(response);
                    ToastUtil.showShortToast(response.msg);
                    // A second tap's reply restarts the countdown instead of running a second one
                    if (countdown != null) {
                        countdown.interrupt();
                    }
                    number = 60;
                    // The button stays disabled until the countdown's zero message re-enables it.
                    codeTv.setEnabled(false);
                    codeTv.setBackgroundColor(getResources().getColor(R.color.white));
                    codeTv.setTextColor(getResources().getColor(R.color.color_a6));
                    // Count down the resend button once per second
                    countdown = new Thread() {
                        @Override
                        public void run() {
                            // Example: starting from 60 it posts 61 messages, 60 down to 0, about
                            // one second apart, then ends when number drops to -1.
                            while (number >= 0) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = number + "s后重发";
                                msg.arg1 = number;
                                handler.sendMessage(msg);

                                try {
                                    sleep(1000);
                                } catch (InterruptedException e) {
                                    // An interrupt during the sleep ends the thread; this is how a
                                    // new send or onDestroy stops an old countdown.
                                    return;
                                }

                                number--;
                            }
                        }
                    };
                    countdown.start();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    ToastUtil.showShortToast(errorMsg);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the screen is gone.
        if (countdown != null) {
            countdown.interrupt();
        }
    }
}
