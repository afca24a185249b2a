/*
 * Settings screen that titles itself and, through onViewClicked, opens one screen per tapped row
 * with CommentUtil.goActivity, or closes itself on back.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.util.CommentUtil;

public class AccountSettingActivity extends BaseActivity {
  TextView mTitleTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_setting);
    ButterKnife.inject(this);
    initView();
  }

  private void initView() {
    mTitleTv.setText("设置");
  }

  /**
   * Handles the eight listeners the injector sets. Seven cases start another activity and
   * m_back_ll finishes this one; an id with no case does nothing.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.cancelLL:
        CommentUtil.goActivity(this,CancelUserActivity.class);
        break;
      case R.id.m_back_ll:
        finish();
        break;
      case R.id.password_ll:
        CommentUtil.goActivity(this, ChangePasswordActivity.class);
        break;
      case R.id.phone_ll:
        CommentUtil.goActivity(this, ChangePhoneActivity.class);
        break;
      case R.id.pay:
        CommentUtil.goActivity(this, PayPasswordActivity.class);
        break;
      case R.id.pay_forget:
        CommentUtil.goActivity(this, ForgetPayPasswordActivity.class);
        break;
      case R.id.xieyiLL:
        CommentUtil.goActivity(this,XieyiUserActivity.class);
        break;
      case R.id.yinsiLL:
        CommentUtil.goActivity(this,YinsiActivity.class);
        break;
    }
  }
}
