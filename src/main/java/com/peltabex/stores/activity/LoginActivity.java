/*
 * Signs the user in: initView pre-fills the phone and password saved after the last successful
 * login and lets a checkbox toggle password visibility. login checks both fields, then posts
 * phone, pwd and any stored device token to the login endpoint. On success it saves the login data
 * and the typed credentials, picks one of four screens from haveshop and level, and finishes; on
 * error it shows the server message.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.LoginBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    EditText phoneEt;
    EditText passwordEt;
    CheckBox eyeCb;
    TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("登录");
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Switching the input type between visible and hidden password is followed by
                    // moving the cursor to the end, so it stays after the last character either
                    // way.
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //密码可见
                    passwordEt.setSelection(passwordEt.length());
                } else {
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEt.setSelection(passwordEt.length());
                }
            }
        });
        // Fields are filled only when a non-empty value was saved; the phone cursor is placed
        // after its last digit.
        if(!CommentUtil.isEmpty(SaveUtils.getString("phone"))){
            phoneEt.setText(SaveUtils.getString("phone"));
            phoneEt.setSelection(phoneEt.length());
        }
        if(!CommentUtil.isEmpty(SaveUtils.getString("password"))){
            passwordEt.setText(SaveUtils.getString("password"));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.login_tv:
                login();
                break;
            case R.id.register_ll:
                CommentUtil.goActivity(this, RegisterActivity.class);
                break;
            case R.id.forget_tv:
                CommentUtil.goActivity(this, ForgetPasswordActivity.class);
                break;
        }
    }

    private void login(){
        // Phone is checked before password, so only the first missing field is reported.
        if(CommentUtil.isEmpty(phoneEt)){
            ToastUtil.showLongToast("请输入手机号");
            return;
        }
        if(CommentUtil.isEmpty(passwordEt)){
            ToastUtil.showLongToast("请输入密码");
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("phone", CommentUtil.getText(phoneEt));
        map.put("pwd", CommentUtil.getText(passwordEt));
        // The token is added only when a non-empty deviceToken is stored; otherwise the request
        // carries just phone and pwd.
        if(!CommentUtil.isEmpty(SaveUtils.getString("deviceToken"))){
            map.put("token" , SaveUtils.getString("deviceToken"));
        }
        HttpClient.getInstance().post("https://api.example/v1/admin/common/login", map, new ResultCallback<NetResponse<LoginBean>>() {
            @Override
            public void onResponse(NetResponse<LoginBean> response) {
                super.onResponse(response);
                LoginBean loginBean = response.data;
                SaveUtils.saveLogin(loginBean);
                // The credentials saved here are the ones initView pre-fills on the next visit.
                SaveUtils.saveString("phone",CommentUtil.getText(phoneEt));
                SaveUtils.saveString("password",CommentUtil.getText(passwordEt));
                // haveshop "0" or "2" leads to setup screens (PeopleSettingActivity for level "1",
                // ShopDetailSettingActivity otherwise); any other haveshop leads to HomeActivity
                // for level "1" and SecondHomeActivity otherwise. For example haveshop "1" with an
                // empty level goes to SecondHomeActivity.
                if(loginBean.haveshop.equals("0")||loginBean.haveshop.equals("2")){
                    if(!CommentUtil.isEmpty(loginBean.level)&&loginBean.level.equals("1")){
                        CommentUtil.goActivity(LoginActivity.this,PeopleSettingActivity.class);
                    }else{
                        CommentUtil.goActivity(LoginActivity.this,ShopDetailSettingActivity.class);
                    }
                }else{
                    if(!CommentUtil.isEmpty(loginBean.level)&&loginBean.level.equals("1")){
                        CommentUtil.goActivity(LoginActivity.this,HomeActivity.class);
                    }else{
                        CommentUtil.goActivity(LoginActivity.this,SecondHomeActivity.class);
                    }
                }
                // Finishing after starting the next screen takes the login screen out of the back
                // stack.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The message from the server is shown as is, and the entered fields stay
                // unchanged for another try.
                ToastUtil.showLongToast(msg);
            }
        });
    }
}
