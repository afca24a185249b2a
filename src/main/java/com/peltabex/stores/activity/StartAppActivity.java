/*
 * Decides at launch whether to show the user-agreement dialog or to log in with saved credentials,
 * then routes to the right screen. initView registers for EventBus first, because the
 * XieyiDialog's choices come back as EventBean events that onEventBus handles. A stored "xieyi"
 * value of "1" skips the dialog and calls login straight away. Any other value shows the dialog,
 * and agreeing there initializes the SDK and calls login. login either sends the user to
 * LoginActivity or posts the saved phone and password, then picks the next screen from the
 * response's haveshop and level. Every path that leaves this screen calls finish, so it does not
 * stay in the back stack.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.base.MyApplication;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.LoginBean;
import com.peltabex.stores.dialog.XieyiDialog;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StartAppActivity extends BaseActivity {


    /**
     * Registration must come before dialog.show(), so that the dialog's events find a subscriber.
     */
    private void initView() {

        EventBus.getDefault().register(this);

        dialog = new XieyiDialog(this);


        // Only a stored value of exactly "1" goes straight to login; an empty value or any other
        // value, such as "0", shows the dialog instead.
        if (!CommentUtil.isEmpty(SaveUtils.getString("xieyi"))) {
            if (SaveUtils.getString("xieyi").equals("1")) {
                login();
            } else {
                dialog.show();
            }
        } else {
            dialog.show();
        }

    }

    /**
     * Created in initView and shown only when the agreement has not yet been recorded as "1".
     */
    private XieyiDialog dialog;

    /**
     * Handles events posted on the default bus while the activity is registered: "yinsi" and
     * "xieyi" open their pages and leave this screen underneath. For "agreeType", any data other
     * than "agree" closes the app's start screen without logging in.
     */
    @Subscribe
    public void onEventBus(EventBean bean) {
        if (bean != null && bean.type.equals("yinsi")) {
            CommentUtil.goActivity(this, YinsiActivity.class);

        } else if (bean != null && bean.type.equals("xieyi")) {
            CommentUtil.goActivity(this, XieyiUserActivity.class);

        } else if (bean != null && bean.type.equals("agreeType")) {
            if (bean.data.equals("agree")) {
                // The SDK is initialized only after agreement on this path; the path where "xieyi"
                // is already "1" goes directly to login.
                MyApplication.getInstance().initSDK();
                login();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_app);
        initView();
    }

    /**
     * Falls back to manual login when there is no saved LoginBean or when the saved phone or
     * password is empty.
     */
    private void login() {
        if (SaveUtils.getLogin() == null || TextUtils.isEmpty(SaveUtils.getString("phone")) || TextUtils.isEmpty(SaveUtils.getString("password"))) {
            CommentUtil.goActivity(this, LoginActivity.class);
            finish();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", SaveUtils.getString("phone"));
            // The saved password is sent under the request key "pwd".
            map.put("pwd", SaveUtils.getString("password"));
            // The device token is added only when one has been saved, so the request may carry two
            // or three parameters.
            if (!CommentUtil.isEmpty(SaveUtils.getString("deviceToken"))) {
                map.put("token", SaveUtils.getString("deviceToken"));
            }
            HttpClient.getInstance().post("https://service.example/v1/admin/common/login", map, new ResultCallback<NetResponse<LoginBean>>() {
                @Override
                public void onResponse(NetResponse<LoginBean> response) {
                    super.onResponse(response);
                    LoginBean data = response.data;
                    // haveshop "0" or "2" leads to setup screens, where level "1" opens
                    // PeopleSettingActivity and any other level opens ShopDetailSettingActivity.
                    // Any other haveshop leads to HomeActivity for level "1" and to
                    // SecondHomeActivity otherwise. For example, haveshop "1" with level "3" opens
                    // SecondHomeActivity.
                    if (data.haveshop.equals("0") || data.haveshop.equals("2")) {
                        if (CommentUtil.isEmpty(data.level) || !data.level.equals("1")) {
                            CommentUtil.goActivity(StartAppActivity.this, ShopDetailSettingActivity.class);
                        } else {
                            //人力认证
                            CommentUtil.goActivity(StartAppActivity.this, PeopleSettingActivity.class);
                        }

                    } else {
                        if (!CommentUtil.isEmpty(data.level) && data.level.equals("1")) {
                            CommentUtil.goActivity(StartAppActivity.this, HomeActivity.class);
                        } else {
                            CommentUtil.goActivity(StartAppActivity.this, SecondHomeActivity.class);
                        }
                    }
                    // The fresh LoginBean replaces the saved one, so the next launch's null check
                    // in login sees it.
                    SaveUtils.saveLogin(data);
                    finish();
                }

                @Override
                public void onError(int code, String message) {
                    // Any request failure drops back to the manual login screen instead of
                    // retrying.
                    super.onError(code, message);
                    CommentUtil.goActivity(StartAppActivity.this, LoginActivity.class);
                    finish();
                }
            });

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);

    }
}
