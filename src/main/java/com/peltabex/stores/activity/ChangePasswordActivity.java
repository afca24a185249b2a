/*
 * Lets a signed-in user change the login password. The injected save view calls changePassword,
 * which checks the three fields, posts the user id with the old and new password, and closes the
 * screen once a response arrives. The back view just finishes the activity.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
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

public class ChangePasswordActivity extends BaseActivity {

    TextView mTitleTv;
    EditText etOldPsw;
    EditText etNewPsw;
    EditText etConfirmPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must run after setContentView so the views exist, and before initView, which writes to
        // the injected title field.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("修改登录密码");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.save_bt:
                changePassword();
                break;
        }
    }

    private void changePassword() {
        // Checks stop at the first failure with a toast: empty old, new or confirmation field,
        // then new and confirmation not matching, so the request is sent only when all four checks
        // pass.
        if (CommentUtil.isEmpty(etOldPsw)) {
            ToastUtil.showShortToast("请输入原密码");
            return;
        }
        if (CommentUtil.isEmpty(etNewPsw)) {
            ToastUtil.showShortToast("请输入新密码");
            return;
        }
        if (CommentUtil.isEmpty(etConfirmPsw)) {
            ToastUtil.showShortToast("请再次输入新密码");
            return;
        }
        if (!CommentUtil.getText(etNewPsw).equals(CommentUtil.getText(etConfirmPsw))) {
            ToastUtil.showShortToast("两次密码输入不一致");
            return;
        }


        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("oldpwd", CommentUtil.getText(etOldPsw));
        map.put("password", CommentUtil.getText(etNewPsw));
        // The confirmation value is not sent. On a response the server's message is shown and the
        // activity closes; on error the message is shown and the form stays open for another try.
        HttpClient.getInstance().post("https://api.shop.example/v1/admin/account/setPwd", map, new ResultCallback<NetResponse>() {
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
}
