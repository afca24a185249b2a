/*
 * Lets the user create a sub-account or, when the starting intent carries "yma_bh", edit that one.
 * onCreate fills the title and form from the intent extras, and the save button runs save().
 * save() checks the fields, posts them to the saveStAccount endpoint and, on success, posts the
 * "accountChange" string on EventBus before closing. AccountListActivity reloads its list when
 * that string arrives. A failed request only shows a toast and keeps the form open, so the user
 * can try again.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.net.Api;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加子账号; 带 "yma_bh" (及 "name", "phone") 时编辑该子账号
 */
public class AccountAddActivity extends BaseActivity {
    private EditText nameEt, phoneEt, passwordEt;
    private String yma_bh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_add);
        nameEt = findViewById(R.id.name_et);
        phoneEt = findViewById(R.id.phone_et);
        passwordEt = findViewById(R.id.password_et);
        // A null or empty yma_bh means add mode; this single value picks the title, whether a
        // password is required, and the "type" sent to the server.
        yma_bh = getIntent().getStringExtra("yma_bh");
        TextView mTitleTv = findViewById(R.id.m_title_tv);
        if (CommentUtil.isEmpty(yma_bh)) {
            mTitleTv.setText("添加子账号");
        } else {
            mTitleTv.setText("编辑子账号");
            nameEt.setText(getIntent().getStringExtra("name"));
            phoneEt.setText(getIntent().getStringExtra("phone"));
            // The old password is never shown; the hint tells the user that leaving the field
            // blank keeps it.
            passwordEt.setHint("不修改密码请留空");
        }
        findViewById(R.id.m_back_ll).setOnClickListener(v -> finish());
        findViewById(R.id.save_bt).setOnClickListener(v -> save());
    }

    /**
     * The checks run in the order name, phone, password; the first one that fails shows a toast
     * and returns before any request is sent.
     */
    private void save() {
        if (CommentUtil.isEmpty(nameEt)) {
            ToastUtil.showShortToast("请输入姓名");
            return;
        }
        if (CommentUtil.isEmpty(phoneEt)) {
            ToastUtil.showShortToast("请输入手机号");
            return;
        }
        // A new account needs a password; an edit without one keeps the old password.
        if (CommentUtil.isEmpty(yma_bh) && CommentUtil.isEmpty(passwordEt)) {
            ToastUtil.showShortToast("请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The owner id is the value from SaveUtils.userId(), the same key AccountListActivity
        // sends when it reads the list.
        map.put("ocm_bh", SaveUtils.userId());
        if (CommentUtil.isEmpty(yma_bh)) {
            map.put("type", "add");
        } else {
            map.put("type", "edit");
            map.put("yma_bh", yma_bh);
        }
        map.put("name", CommentUtil.getText(nameEt));
        map.put("phone", CommentUtil.getText(phoneEt));
        // The password key is sent only when something was typed, so an edit with a blank field
        // leaves it out of the request.
        if (!CommentUtil.isEmpty(passwordEt)) {
            map.put("password", CommentUtil.getText(passwordEt));
        }
        HttpClient.getInstance().post(Api.PHP_BASE_URL + Api.saveStAccount, map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // Posted before finish so the list screen, registered on EventBus, reloads and
                // shows the saved account.
                EventBus.getDefault().post("accountChange");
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
