/*
 * Binds the pay-password recovery screen's views to an activity's fields and sends clicks on three
 * views to its onViewClicked. Fields are filled by id lookup and cast, and reset clears them.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ForgetPayPasswordActivity$$ViewInjector {
  /**
   * Five views are stored in fields; the back row and the reset button are only given click
   * listeners.
   */
  public static void inject(ButterKnife.Finder finder, final ForgetPayPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone_name, "field 'etPhoneName'");
    // The phone view is cast to TextView, not EditText, so the field holds a read-only display of
    // the number.
    target.etPhoneName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_psw, "field 'etNewPsw'");
    target.etNewPsw = (EditText) view;
    // The get-code button is both stored in btnGetcode and wired to onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = (Button) view;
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
    // The reset-password button reaches onViewClicked with id forgetLogin_btn.
    view = finder.findRequiredView(source, R.id.forgetLogin_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the five stored fields; listeners remain attached to their views.
   */
  public static void reset(ForgetPayPasswordActivity target) {
    target.mTitleTv = null;
    target.etPhoneName = null;
    target.etCode = null;
    target.etNewPsw = null;
    target.btnGetcode = null;
  }
}
