/*
 * Binds the registration screen's inputs, code button, password checkbox and title into
 * RegisterActivity's package-visible fields, and routes clicks on the code button, back bar,
 * submit button and login link to its onViewClicked. Each lookup is required, so a layout missing
 * any of these ids fails during injection. reset clears the stored field references.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.RegisterActivity target, Object source) {
    View view;
    target.name = (EditText) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.code = (EditText) finder.findRequiredView(source, R.id.code, "field 'code'");
    // btCode is both stored and clickable, so one lookup is used for the field and the listener.
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
    target.btCode = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Every listener forwards the clicked view, and onViewClicked chooses the action by its
          // id.
          target.onViewClicked(p0);
        }
      });
    target.passwordEt = (EditText) finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.eyeCb = (CheckBox) finder.findRequiredView(source, R.id.eye_cb, "field 'eyeCb'");
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    // The back, submit and login views are found only to attach listeners; no field keeps them, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.up_data, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the six stored fields are nulled; listeners on the views stay attached.
   */
  public static void reset(com.peltabex.stores.activity.RegisterActivity target) {
    target.name = null;
    target.code = null;
    target.btCode = null;
    target.passwordEt = null;
    target.eyeCb = null;
    target.mTitleTv = null;
  }
}
