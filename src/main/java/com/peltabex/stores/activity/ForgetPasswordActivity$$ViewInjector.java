/*
 * Binds the forgot-password screen's views to an activity's fields, routes three views' clicks to
 * one handler, and clears those fields again on reset. The inject method looks up each view by
 * resource id and casts it to the field's type. The back row, the send-code button and the submit
 * button all call the activity's onViewClicked, which tells them apart by view id.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ForgetPasswordActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which is passed a description of the binding. The
   * same target is reused by every listener, so it must stay valid while the views can be clicked.
   */
  public static void inject(ButterKnife.Finder finder, final ForgetPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (EditText) view;
    // This view is both stored in btCode and given a click listener, so tapping it reaches
    // onViewClicked with its id bt_code.
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
    target.btCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.eye_cb, "field 'eyeCb'");
    target.eyeCb = (CheckBox) view;
    // The back row and the submit view are only given listeners and are never stored in fields, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.up_data, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the six stored view fields; click listeners set in inject are left on their views.
   */
  public static void reset(ForgetPasswordActivity target) {
    target.mTitleTv = null;
    target.name = null;
    target.code = null;
    target.btCode = null;
    target.passwordEt = null;
    target.eyeCb = null;
  }
}
