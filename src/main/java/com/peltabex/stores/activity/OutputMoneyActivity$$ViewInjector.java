/*
 * Binds OutputMoneyActivity's title, three tab radio buttons, tab group, pager and balance text to
 * their layout ids. It also routes clicks on the back area and the output button to the activity's
 * single onViewClicked, which tells them apart by view id. inject must run after the activity's
 * content view is set, and reset clears only the view fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class OutputMoneyActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted description if the source has no view with
   * that id, so a layout missing any of these ids stops injection at that point.
   */
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.OutputMoneyActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.tabRb1 = (RadioButton) finder.findRequiredView(source, R.id.tab_rb1, "field 'tabRb1'");
    target.tabRb2 = (RadioButton) finder.findRequiredView(source, R.id.tab_rb2, "field 'tabRb2'");
    target.tabRb3 = (RadioButton) finder.findRequiredView(source, R.id.tab_rb3, "field 'tabRb3'");
    target.tabRg = (RadioGroup) finder.findRequiredView(source, R.id.tab_rg, "field 'tabRg'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.moneyTv = (TextView) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    View view;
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
    view = finder.findRequiredView(source, R.id.output_tv, "method 'onViewClicked'");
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
   * Click listeners attached in inject are left in place; only the field references are dropped.
   */
  public static void reset(com.peltabex.stores.activity.OutputMoneyActivity target) {
    target.mTitleTv = null;
    target.tabRb1 = null;
    target.tabRb2 = null;
    target.tabRb3 = null;
    target.tabRg = null;
    target.viewPager = null;
    target.moneyTv = null;
  }
}
