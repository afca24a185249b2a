/*
 * Binds the add-account page. inject stores nine views in the activity and routes taps on four
 * views to its onViewClicked. btn_getcode is both a stored field and a click target; the other
 * three click targets are not kept. reset clears the nine fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class AddBankActivity$$ViewInjector {
  /**
   * Each lookup fails with an exception naming the quoted field or method when its id is absent
   * from the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final AddBankActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.card = (EditText) finder.findRequiredView(source, R.id.card, "field 'card'");
    target.name = (EditText) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.wechatLl = (LinearLayout) finder.findRequiredView(source, R.id.wechat_ll, "field 'wechatLl'");
    target.netPay = (RadioButton) finder.findRequiredView(source, R.id.net_pay, "field 'netPay'");
    target.bankPay = (RadioButton) finder.findRequiredView(source, R.id.bank_pay, "field 'bankPay'");
    target.typeRg = (RadioGroup) finder.findRequiredView(source, R.id.type_rg, "field 'typeRg'");
    target.code = (EditText) finder.findRequiredView(source, R.id.code, "field 'code'");
    View view;
    // One lookup serves both the btnGetcode field and its listener, so the description names both
    // for the error message.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // A tap here reaches onViewClicked, which sends the code on the dialog path instead of the
    // countdown path.
    view = finder.findRequiredView(source, R.id.wechat_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Listeners set by inject are not removed here.
   */
  public static void reset(AddBankActivity target) {
    target.mTitleTv = null;
    target.card = null;
    target.name = null;
    target.wechatLl = null;
    target.netPay = null;
    target.bankPay = null;
    target.typeRg = null;
    target.code = null;
    target.btnGetcode = null;
  }
}
