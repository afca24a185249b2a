/*
 * Binds the withdrawal form's views in OutputMoneyDetailActivity to their layout ids. Clicks from
 * the account text, back area, total, set-password, forget-password and save views all go to the
 * activity's single onViewClicked handler. The account text is both a field and a click target, so
 * one lookup serves both. inject must run after the content view exists; reset drops the field
 * references but leaves the listeners attached.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class OutputMoneyDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.OutputMoneyDetailActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.moneyEt = (EditText) finder.findRequiredView(source, R.id.money_et, "field 'moneyEt'");
    target.moneyTv = (TextView) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    View view;
    // The description names both the field and the method, so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.account_tv, "field 'accountTv' and method 'onViewClicked'");
    target.accountTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.passwordEt = (EditText) finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.eyeCb = (CheckBox) finder.findRequiredView(source, R.id.eye_cb, "field 'eyeCb'");
    // Assigns the target's field named view; the local variable of the same name is separate and
    // is reused only for click wiring.
    target.view = (LinearLayout) finder.findRequiredView(source, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // Each listener forwards the clicked view unchanged, leaving the activity to branch on its id.
    view = finder.findRequiredView(source, R.id.total_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.set_psw_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_psw_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the seven bound fields are nulled; total_tv, set_psw_tv, forget_psw_tv, save_tv and
   * m_back_ll have no fields to clear.
   */
  public static void reset(com.peltabex.stores.activity.OutputMoneyDetailActivity target) {
    target.mTitleTv = null;
    target.moneyEt = null;
    target.moneyTv = null;
    target.accountTv = null;
    target.passwordEt = null;
    target.eyeCb = null;
    target.view = null;
  }
}
