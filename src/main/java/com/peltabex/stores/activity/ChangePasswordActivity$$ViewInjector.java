/*
 * Binds ChangePasswordActivity's layout views onto its package-private fields and routes clicks to
 * it. reset nulls the four view fields but leaves the listeners attached.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ChangePasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePasswordActivity target, Object source) {
    // Each lookup searches source for the id and casts the result to the field's type; the quoted
    // text names the binding in the error raised when the id is missing.
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.etOldPsw = (EditText) finder.findRequiredView(source, R.id.et_old_psw, "field 'etOldPsw'");
    target.etNewPsw = (EditText) finder.findRequiredView(source, R.id.et_new_psw, "field 'etNewPsw'");
    target.etConfirmPsw = (EditText) finder.findRequiredView(source, R.id.et_confirm_psw, "field 'etConfirmPsw'");
    View view;
    // Back and save share one handler, which branches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(ChangePasswordActivity target) {
    target.mTitleTv = null;
    target.etOldPsw = null;
    target.etNewPsw = null;
    target.etConfirmPsw = null;
  }
}
