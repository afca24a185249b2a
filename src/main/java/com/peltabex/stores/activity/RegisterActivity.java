/*
 * Registration screen: the user enters a mobile number, an SMS code and a password, and a checkbox
 * shows or hides the password. The code button posts the number to sendSms. On success it disables
 * itself and starts a background countdown thread, which sends each remaining second to a
 * main-thread Handler; the Handler relabels the button and enables it again at zero. Submit checks
 * that the three fields are non-empty, posts them to the register endpoint, and closes the screen
 * on success. onDestroy interrupts any running countdown.
 */
package com.peltabex.stores.activity;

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
 * 描述：app注册页面
 */
public class RegisterActivity extends BaseActivity {
    TextView mTitleTv;
    EditText name;
    EditText code;
    Button btCode;
    EditText passwordEt;
    CheckBox eyeCb;
    /**
     * Seconds left in the countdown; set to 60 on each successful send and decremented by the
     * countdown thread.
     */
    private int num;
    /**
     * Countdown thread, kept so a later send or onDestroy can interrupt it; null before the first
     * successful send.
     */
    private Thread countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        mTitleTv.setText("注册");
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // After either input-type change, the caret is put back at the end of the
                    // typed text.
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordEt.setSelection(passwordEt.length());
                } else {
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordEt.setSelection(passwordEt.length());
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.login_ll:
                finish();
                break;
            case R.id.up_data:
                register();
                break;
            case R.id.bt_code:
                sendSms();
                break;
        }
    }

    private void register() {
        // Each field is only checked for being non-empty; the number's format is not checked here.
        if (TextUtils.isEmpty(CommentUtil.getText(name))) {
            ToastUtil.showShortToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(CommentUtil.getText(code))) {
            ToastUtil.showShortToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(CommentUtil.getText(passwordEt))) {
            ToastUtil.showShortToast("请输入登录密码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", CommentUtil.getText(name));
        map.put("password", CommentUtil.getText(passwordEt));
        map.put("captcha", CommentUtil.getText(code));

        HttpClient.getInstance().post("https://servicer.example/v1/register", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);

                // Success shows the server's message and closes the screen.
                ToastUtil.showShortToast(response.msg);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showLongToast(msg);
            }
        });
    }

    private void sendSms() {
        // Only the number is required to request a code; the event field is always "register" on
        // this screen.
        if (CommentUtil.isEmpty(name)) {
            ToastUtil.showLongToast("请输入正确的手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", CommentUtil.getText(name));
        map.put("event", "register");
        HttpClient.getInstance().post("https://servicer.example/v1/sendSms", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showLongToast(response.msg);
                // The button stays grey and disabled until the Handler receives the zero message.
                btCode.setTextColor(getResources().getColor(R.color.gray));
                btCode.setEnabled(false);

                // A second tap's reply restarts the countdown instead of running a second one
                if (countdown != null) {
                    // Interrupting the earlier thread ends it at its current or next sleep, so
                    // only the new countdown keeps updating the button.
                    countdown.interrupt();
                }
                num = 60;
                // Countdown: posts the remaining seconds to the handler once per second
                countdown = new Thread() {
                    @Override
                    public void run() {
                        // Counting from 60 down to 0 sends 61 messages, about one per second. The
                        // last one, with arg1 0, is the one that re-enables the button.
                        while (num >= 0) {
                            try {
                                Message msg = new Message();
                                msg.what = 1;
                                // obj carries the label text and arg1 the raw count that the
                                // Handler tests for zero.
                                msg.obj = num + "s后重发";
                                msg.arg1 = num;
                                handler.sendMessage(msg);
                                sleep(1000);

                                num--;
                            } catch (InterruptedException e) {
                                // An interrupted thread returns without sending the zero message,
                                // so this thread never re-enables the button.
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
     * Created with the activity, so it handles messages on the main thread, where btCode can be
     * changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                btCode.setText(msg.obj.toString());
                // At zero the countdown label is replaced with the resend text in red, and the
                // button can be tapped again.
                if (msg.arg1 == 0) {
                    btCode.setTextColor(getResources().getColor(R.color.red));
                    btCode.setText("重新发送");
                    btCode.setEnabled(true);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep sending messages after the screen is gone.
        if (countdown != null) {
            countdown.interrupt();
        }
    }
}
