/*
 * Binds OverOrderActivity's view fields to the inflated layout and routes two clicks back into the
 * activity. inject looks up each view by id through the ButterKnife finder and stores it in the
 * activity's package-visible fields. It sends clicks on the confirm text and on the back row to
 * onViewClicked. reset drops the stored references again. inject must run after the layout is set,
 * as the activity does right after setContentView.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class OverOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OverOrderActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.totalMoney = (EditText) finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.money = (TextView) finder.findRequiredView(source, R.id.money, "field 'money'");
    target.payMoney = (TextView) finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.radio1 = (RadioButton) finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio2 = (RadioButton) finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
    target.group = (RadioGroup) finder.findRequiredView(source, R.id.group, "field 'group'");
    target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.imageLl = (LinearLayout) finder.findRequiredView(source, R.id.image_ll, "field 'imageLl'");
    View view;
    // The description names both the field and the method, so a missing view is reported for both
    // uses; the one view is stored and also given a listener.
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back row only gets a listener and is not stored, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned; the listeners set on the views are not removed here.
   */
  public static void reset(OverOrderActivity target) {
    target.mTitleTv = null;
    target.totalMoney = null;
    target.money = null;
    target.payMoney = null;
    target.radio1 = null;
    target.radio2 = null;
    target.group = null;
    target.image = null;
    target.imageLl = null;
    target.sureTv = null;
  }
}
