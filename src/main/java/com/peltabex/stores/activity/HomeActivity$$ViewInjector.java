/*
 * Binds HomeActivity's seven view fields to the views with matching resource ids in source, using
 * ButterKnife's findRequiredView, which fails with the quoted field name when an id is missing. No
 * listeners are set here; HomeActivity attaches its own tab and page listeners after injection.
 * reset nulls the same seven fields.
 */
package com.peltabex.stores.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.util.NoScrollViewPager;

public class HomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.HomeActivity target, Object source) {
    // The view with id viewPager must be a NoScrollViewPager or a subclass of it, otherwise this
    // cast throws ClassCastException.
    target.viewPager = (NoScrollViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.tabOrder = (RadioButton) finder.findRequiredView(source, R.id.tab_order, "field 'tabOrder'");
    target.tabStore = (RadioButton) finder.findRequiredView(source, R.id.tab_store, "field 'tabStore'");
    target.tabInfo = (RadioButton) finder.findRequiredView(source, R.id.tab_info, "field 'tabInfo'");
    target.tabRg = (RadioGroup) finder.findRequiredView(source, R.id.tab_rg, "field 'tabRg'");
    target.orderNum = (TextView) finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.otherNum = (TextView) finder.findRequiredView(source, R.id.other_num, "field 'otherNum'");
  }

  public static void reset(com.peltabex.stores.activity.HomeActivity target) {
    target.viewPager = null;
    target.tabOrder = null;
    target.tabStore = null;
    target.tabInfo = null;
    target.tabRg = null;
    target.orderNum = null;
    target.otherNum = null;
  }
}
