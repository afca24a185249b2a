/*
 * Sets or changes the pay password. initView asks the server for a check: a successful reply sets
 * code to 1 and shows the old-password row, while an error hides it. setPassword checks the inputs
 * in order: the old password only when code is 1, then the new one, the confirmation, and that the
 * two match. It then posts the new password, adding the old one whenever that field holds text.
 * The screen closes on success and shows the server's message in both outcomes.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class PayPasswordActivity extends BaseActivity {
    TextView mTitleTv;
    EditText etOldPsw;
    LinearLayout linOldPsw;
    EditText etNewPsw;
    EditText etConfirmPsw;
    /**
     * Stays at its default 0 unless the check call succeeds; when it is 1, setPassword requires
     * the old password.
     */
    private int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("设置支付密码");
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://servicer.stores.example/v1/admin/account/checkPaypwd", params, new ResultCallback<NetResponse>() {

            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                // On success the old-password row appears and code becomes 1, so setPassword
                // demands that field.
                code = 1;
                linOldPsw.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // The callback's code parameter is the error code, not the field, so the field
                // keeps 0 here.
                linOldPsw.setVisibility(View.GONE);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.save_bt:
                setPassword();
                break;
        }
    }

    private void setPassword() {
        // The checks stop at the first failure, each with its own toast.
        if (code == 1 && CommentUtil.isEmpty(etOldPsw)) {
            ToastUtil.showShortToast("请输入旧密码");
            return;
        }
        if (CommentUtil.isEmpty(etNewPsw)) {
            ToastUtil.showShortToast("请输入新密码");
            return;
        }
        if (CommentUtil.isEmpty(etConfirmPsw)) {
            ToastUtil.showShortToast("请确认新密码");
            return;
        }
        // New and confirm must be equal strings as returned by CommentUtil.getText.
        if (!CommentUtil.getText(etNewPsw).equals(CommentUtil.getText(etConfirmPsw))) {
            ToastUtil.showShortToast("两次密码输入不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        params.put("password", CommentUtil.getText(etNewPsw));
        // The old password is sent whenever its field has text, independent of code.
        if (!CommentUtil.isEmpty(etOldPsw)) {
            params.put("oldpwd", CommentUtil.getText(etOldPsw));
        }
        HttpClient.getInstance().post("https://servicer.stores.example/v1/admin/account/setPaypwd", params, new ResultCallback<NetResponse>() {

            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                finish();
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                ToastUtil.showShortToast(errorMsg);
            }
        });
    }
}
