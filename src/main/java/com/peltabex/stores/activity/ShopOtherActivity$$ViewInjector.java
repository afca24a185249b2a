/*
 * Binds the title, list and pull-to-refresh layout of ShopOtherActivity and makes the back button
 * call its no-argument onViewClicked. reset clears the three bound fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class ShopOtherActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.ShopOtherActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
    target.refreshLl = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The clicked view is not passed on, because the activity's handler takes no parameter
          // and serves only this one button.
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.peltabex.stores.activity.ShopOtherActivity target) {
    target.mTitleTv = null;
    target.list = null;
    target.refreshLl = null;
  }
}
