/*
 * Binds the five views that SecondHomeActivity uses from its layout into the activity's
 * package-private fields, and reset nulls them again.
 */
package com.peltabex.stores.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class SecondHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.SecondHomeActivity target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is not in the bound
    // layout, so each id must exist in activity_second_home.
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.tabStore = (RadioButton) finder.findRequiredView(source, R.id.tab_store, "field 'tabStore'");
    target.tabInfo = (RadioButton) finder.findRequiredView(source, R.id.tab_info, "field 'tabInfo'");
    target.tabRg = (RadioGroup) finder.findRequiredView(source, R.id.tab_rg, "field 'tabRg'");
    target.orderNum = (TextView) finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
  }

  public static void reset(com.peltabex.stores.activity.SecondHomeActivity target) {
    target.viewPager = null;
    target.tabStore = null;
    target.tabInfo = null;
    target.tabRg = null;
    target.orderNum = null;
  }
}
