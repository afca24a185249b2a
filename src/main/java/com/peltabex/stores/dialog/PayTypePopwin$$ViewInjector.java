/*
 * Binds the payment-type popup's views to a PayTypePopwin. inject finds each required view in the
 * inflated layout and stores the four option rows and the password field in the target's fields.
 * Clicks from the rows and from the cancel and confirm buttons all go to the target's single
 * onViewClicked. reset nulls the five stored fields but leaves the listeners in place. The
 * target's setters and onViewClicked dereference these fields, so inject has to run before them.
 */
package com.peltabex.stores.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class PayTypePopwin$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.dialog.PayTypePopwin target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ailpay_ll, "field 'ailpayLl' and method 'onViewClicked'");
    target.ailpayLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.weixin_ll, "field 'weixinLl' and method 'onViewClicked'");
    target.weixinLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yue_ll, "field 'yueLl' and method 'onViewClicked'");
    target.yueLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The password field is stored but gets no click listener; onViewClicked only toggles its
    // visibility and reads its text.
    target.passwordEt = (EditText) finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.card_ll, "field 'cardLl' and method 'onViewClicked'");
    target.cardLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Cancel and confirm are not kept as fields; they appear here only to deliver clicks.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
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

  public static void reset(com.peltabex.stores.dialog.PayTypePopwin target) {
    target.ailpayLl = null;
    target.weixinLl = null;
    target.yueLl = null;
    target.passwordEt = null;
    target.cardLl = null;
  }
}
