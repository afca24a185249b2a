/*
 * Binds the category screen's title, right-hand label, list and refresh layout to a
 * StoreTypeActivity, and sends taps on the back and right-hand areas to its onViewClicked. reset
 * clears the four view fields, while the two click areas keep their listeners.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class StoreTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreTypeActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    View view;
    // These two areas are looked up only to attach listeners. A layout missing either id makes
    // inject fail rather than leaving a dead button.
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
    view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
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

  public static void reset(StoreTypeActivity target) {
    target.mTitleTv = null;
    target.mRightTv = null;
    target.list = null;
    target.refreshLayout = null;
  }
}
