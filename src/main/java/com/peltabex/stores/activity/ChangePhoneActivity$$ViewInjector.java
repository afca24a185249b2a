/*
 * Binds ChangePhoneActivity's title, phone, code and send-code views onto its package-private
 * fields, and points the send-code, back and confirm views at its onViewClicked, which branches on
 * the view id. reset nulls the four fields but keeps the listeners.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ChangePhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePhoneActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.etPhoneNumber = (EditText) finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etCode = (EditText) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    View view;
    // The send-code view is both a field and a click source, so the same lookup result is stored
    // in sendCode and also given a listener; the activity later disables and re-enables it during
    // the countdown.
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_modify, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(ChangePhoneActivity target) {
    target.mTitleTv = null;
    target.etPhoneNumber = null;
    target.etCode = null;
    target.sendCode = null;
  }
}
