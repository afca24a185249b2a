/*
 * Adds a withdrawal account after SMS verification, with two paths that share the "changebank"
 * code. On the form path, btn_getcode sends the code and starts a 60-second resend countdown.
 * save_bt then checks the fields, verifies the typed code with checkSms() and posts the account
 * with addAccount, returning result 200. On the WeChat path, wechat_iv sends the code and opens a
 * dialog whose confirm verifies it with checkSms(String) and then sends a WeChat authorization
 * request. checkWx decides whether the WeChat section is shown, on create and whenever a
 * "bankChange" EventBean arrives; onDestroy undoes the EventBus registration and interrupts the
 * countdown thread.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.base.MyApplication;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddBankActivity extends BaseActivity {
    TextView mTitleTv;
    EditText card;
    EditText name;
    LinearLayout wechatLl;
    RadioButton netPay;
    RadioButton bankPay;
    RadioGroup typeRg;
    EditText code;
    TextView btnGetcode;
    private CommentDialog dialog;
    /**
     * Account type sent to addbank: "0" for net_pay and "1" for bank_pay, set by the radio group
     * listener; it starts at "0" before any choice.
     */
    private String obs_cat = "0";
    /**
     * Countdown seconds. The worker thread counts it down and hands each value to the handler in
     * msg.arg1.
     */
    private int num;
    /**
     * The running countdown thread, stopped when a new one starts or the page closes.
     */
    private Thread countdown;
    /**
     * A Handler built with no arguments uses the looper of the thread creating the activity, the
     * main thread, so handleMessage can touch btnGetcode while the worker thread only sends
     * messages.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The text shown and the zero test both use the snapshot the worker sent, not the live
            // counter, which the worker lowers a second after sending "0s后重发".
            if(msg.what==1){
                btnGetcode.setText(msg.obj.toString());
                // Starting from 60, the worker sends 61 messages, 60 down to 0, about a second
                // apart, and only the last one takes this branch.
                if(msg.arg1==0){
                    btnGetcode.setTextColor(getResources().getColor(R.color.red));
                    // Replaces the "0s后重发" text set just above for the same message.
                    btnGetcode.setText("重新发送");
                    btnGetcode.setEnabled(true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        ButterKnife.inject(this);
        initView();
        checkWx();
    }

    /**
     * Visibility only changes when the reply comes: success hides wechatLl and any error shows it.
     */
    private void checkWx() {
        Map<String,String> map=new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.stores-backend.example/v1/admin/shop/checkWx", map, new
                ResultCallback<NetResponse>(){
            @Override public void onResponse(NetResponse response) {
                super.onResponse(response);
                wechatLl.setVisibility(View.GONE);
            }
            @Override public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                wechatLl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initView() {
        EventBus.getDefault().register(this);
        mTitleTv.setText("添加提现账户");
        // Only sets obs_cat; ids other than the two buttons leave it unchanged.
        typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id){
                    case R.id.net_pay:
                        obs_cat="0";
                        break;
                    case R.id.bank_pay:
                        obs_cat="1";
                        break;
                }
            }
        });
        // Confirming the dialog goes to the one-argument checkSms, which leads to WeChat
        // authorization, not to addAccount.
        dialog=new CommentDialog.Builder(this, new CommentDialog.OnButtonClickListener() {
            @Override
            public void onSure() {
                checkSms(dialog.getContentEtString());
            }
        }).setTitleText("请输入验证码").setContentTvVisible(View.GONE).setContentEtVisible(View
        .VISIBLE).setCancelText("取消").setSureText("确定").build();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.save_bt:
                // The no-argument overload: form checks, then the code check, then addAccount.
                checkSms();
                break;
            case R.id.btn_getcode:
                getCode(false);
                break;
            case R.id.wechat_iv:
                // Same SMS, but success opens the code dialog instead of starting the countdown.
                getCode(true);
                break;
        }
    }

    /**
     * Both paths send the same "changebank" SMS to the stored phone. openDialog = true opens the code
     * dialog; false starts the resend countdown.
     */
    private void getCode(boolean openDialog){
        Map<String,String> map=new HashMap<>();
        map.put("mobile",SaveUtils.getString("phone"));
        map.put("event","changebank");
        HttpClient.getInstance().post("https://api.stores-backend.example/v1/admin/account/sendSms", map, new
                ResultCallback<NetResponse>(){
            @Override public void onResponse(NetResponse response) {
                super.onResponse(response);
                if (openDialog){
                    dialog.show();
                }else{
                    // The button is greyed and disabled only after the server accepts the request;
                    // the handler re-enables it when the count reaches 0.
                    btnGetcode.setTextColor(getResources().getColor(R.color.gray));
                    btnGetcode.setEnabled(false);
                    // A second tap's reply restarts the countdown instead of running a second one.
                    if(countdown!=null){
                        countdown.interrupt();
                    }
                    num=60;
                    countdown=new Thread(){
                        @Override
                        public void run() {
                            while (num>=0){
                                try {
                                    Message msg=new Message();
                                    msg.what=1;
                                    msg.obj=num+"s后重发";
                                    msg.arg1=num;
                                    handler.sendMessage(msg);
                                    // Sleeping before the decrement keeps each value on screen for
                                    // a second. An interruption ends the thread.
                                    sleep(1000);
                                    num--;
                                } catch (InterruptedException e) {
                                    return;
                                }
                            }
                        }
                    };
                    countdown.start();
                    ToastUtil.showShortToast(response.msg);
                }

            }
            @Override public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // On failure the button keeps its state, so the user can tap again.
                ToastUtil.showShortToast(msg);
            }
        });
    }

    private void checkSms(String sms) {
        // An empty code returns before any request is posted.
        if(CommentUtil.isEmpty(sms)){
            ToastUtil.showShortToast("请输入验证码");
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("mobile",SaveUtils.getString("phone"));
        map.put("event","changebank");
        map.put("captcha",sms);
        HttpClient.getInstance().post("https://api.stores-backend.example/v1/checkSms", map, new
                ResultCallback<NetResponse>(){
            @Override public void onResponse(NetResponse response) {
                super.onResponse(response);
                // Sends a SendAuth request for the user-info scope only when the WeChat app is
                // installed; the verified code is not sent with it.
                if (MyApplication.iwxapi.isWXAppInstalled()) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo";
                    MyApplication.iwxapi.sendReq(req);
                }else{
                    ToastUtil.showShortToast("未安装微信客户端");
                }
            }
            @Override public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }

    private void checkSms() {
        // Checks run in the order card, holder, type, code; the first failing one shows its toast
        // and stops, and nothing is posted until all pass.
        if(CommentUtil.isEmpty(card)){
            ToastUtil.showShortToast("请输入卡号");
            return;
        }
        if(CommentUtil.isEmpty(name)){
            ToastUtil.showShortToast("请输入您的账户持有人");
            return;
        }
        if(CommentUtil.isEmpty(obs_cat)){
            ToastUtil.showShortToast("请选择账户类型");
            return;
        }
        if(CommentUtil.isEmpty(code)){
            ToastUtil.showShortToast("请输入验证码");
            return;
        }
        // The code is verified on the server before addAccount runs; a rejected code ends in a
        // toast, and no account is added.
        Map<String,String> map=new HashMap<>();
        map.put("mobile",SaveUtils.getString("phone"));
        map.put("event","changebank");
        map.put("captcha",CommentUtil.getText(code));
        HttpClient.getInstance().post("https://api.stores-backend.example/v1/checkSms", map, new
                ResultCallback<NetResponse>(){
            @Override public void onResponse(NetResponse response) {
                super.onResponse(response);
                addAccount();
            }
            @Override public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ToastUtil.showShortToast(msg);
            }
        });

    }

    /**
     * Posts the user id, type, card number and holder name. Card and name are read from the fields
     * again at this point, after the code check has returned.
     */
    private void addAccount() {
        Map<String,String> map=new HashMap<>();
        map.put("ocm_bh",SaveUtils.userId());
        map.put("obs_cat",obs_cat);
        map.put("obs_cbr", CommentUtil.getText(card));
        map.put("obs_hdr",CommentUtil.getText(name));
        HttpClient.getInstance().post("https://api.stores-backend.example/v1/admin/shop/addbank", map, new
                ResultCallback<NetResponse>(){
            @Override public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // Result code 200 reaches the activity that started this one through
                // onActivityResult; finish then closes the page.
                setResult(200);
                finish();
            }
            @Override public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }

    /**
     * Called for every EventBean posted to the default EventBus while registered; only type
     * "bankChange" reruns checkWx to refresh the WeChat section.
     */
    @Subscribe
    public void onRefresh(EventBean bean) {
        if(bean!=null){
            if(bean.type.equals("bankChange")){
                checkWx();
            }
        }
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Interrupting ends a sleeping countdown, so it stops posting to the handler after the
        // page is gone.
        if(countdown!=null){
            countdown.interrupt();
        }
    }
}
