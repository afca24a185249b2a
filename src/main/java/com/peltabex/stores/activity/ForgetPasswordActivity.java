/*
 * Runs the forgot-password screen: the user enters a phone number, asks for a texted code, then
 * submits the code and a new password. A code request posts to the SMS endpoint, and on success it
 * disables the button and starts a background thread that posts one message per second to a
 * handler. The handler updates the button label on the main thread and re-enables it at zero. The
 * running thread is held in a field so a new request or onDestroy can interrupt it.
 */
package com.peltabex.stores.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:忘记密码页面
 */
@SuppressLint("HandlerLeak")
public class ForgetPasswordActivity extends BaseActivity {
    TextView mTitleTv;
    EditText name;
    EditText code;
    Button btCode;
    EditText passwordEt;
    CheckBox eyeCb;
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
        setContentView(R.layout.activity_forget_password);
        // Must run before initView, because the view fields stay null until injection fills them.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("忘记密码");
        // The check box switches the password field between visible and masked text by changing
        // its input type.
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 设置为明文显示
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Puts the cursor back at the end of the text after the input type changes, so
                    // typing continues from the end.
                    passwordEt.setSelection(passwordEt.length());
                } else {
                    // 设置为密文显示
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEt.setSelection(passwordEt.length());
                }
            }
        });
    }

    /**
     * Clicks from the back row, the code button and the submit button all arrive here; other ids
     * fall through the switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.bt_code:
                //验证码
                sendSms();
                break;
            case R.id.up_data:
                //提交
                forgetPassword();
                break;
        }
    }

    /**
     * 忘记密码接口
     */
    private void forgetPassword() {
        // Checks run in order and only the first empty field is reported, so with all three empty
        // only the phone prompt shows. Only emptiness is tested, not the number's format.
        if (TextUtils.isEmpty(CommentUtil.getText(name))) {
            ToastUtil.showShortToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(CommentUtil.getText(code))) {
            ToastUtil.showShortToast("请输入验证码");
        } else if (TextUtils.isEmpty(CommentUtil.getText(passwordEt))) {
            ToastUtil.showShortToast("请输入登录密码");
        } else {
            // The request sends the phone as mobile, the new password as password and the texted
            // code as captcha.
            Map<String, String> map = new HashMap<>();
            map.put("mobile", CommentUtil.getText(name));
            map.put("password", CommentUtil.getText(passwordEt));
            map.put("captcha", CommentUtil.getText(code));
            HttpClient.getInstance().post("https://api.stores.example/v1/admin/common/resetpwd", map, new ResultCallback<NetResponse>() {
                @Override
                public void onResponse(NetResponse response) {
                    super.onResponse(response);
                    ToastUtil.showShortToast(response.msg);
                    // The page closes only on success; on error the toast shows and the entered
                    // values stay for a retry.
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    ToastUtil.showShortToast(msg);
                }
            });
        }
    }

    /**
     * 发送验证码接口
     */
    private void sendSms() {
        // Without a phone number no request is sent and no countdown starts.
        if (CommentUtil.isEmpty(name)) {
            ToastUtil.showLongToast("请输入正确的手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", CommentUtil.getText(name));
        // The event value resetpwd is sent along with the phone number in the code request.
        map.put("event", "resetpwd");
        HttpClient.getInstance().post("https://api.stores.example/v1/admin/account/sendSms", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showLongToast(response.msg);
                // The button stays gray and disabled until the handler receives the message whose
                // arg1 is 0.
                btCode.setTextColor(getResources().getColor(R.color.gray));
                btCode.setEnabled(false);
                // A second tap's reply restarts the countdown instead of running a second one.
                if (countdown != null) {
                    countdown.interrupt();
                }
                // The counter is set here before the new thread starts, so the thread's first
                // message carries 60.
                num = 60;
                // Counts from 60 down to 0, one message per second: 61 messages over about 61
                // seconds, from "60s后重发" to "0s后重发". The loop ends when num reaches -1. An
                // interrupted sleep ends the thread.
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

    /**
     * Created with no looper argument as a field initializer, so it is tied to the looper of the
     * thread that builds the activity, and the button is updated there instead of on the countdown
     * thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    btCode.setText(msg.obj.toString());
                    // On the final message the countdown text just set is replaced by the resend
                    // label, the color turns red and the button can be tapped again.
                    if (msg.arg1 == 0) {
                        btCode.setTextColor(getResources().getColor(R.color.red));
                        btCode.setText("重新发送");
                        btCode.setEnabled(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Interrupting wakes the thread from its sleep and its catch block returns, ending the
        // countdown loop.
        super.onDestroy();
        if (countdown != null) {
            countdown.interrupt();
        }
    }
}
