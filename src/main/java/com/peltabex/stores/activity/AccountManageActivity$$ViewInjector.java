/*
 * Connects the account-management page's views to its activity. inject looks up four required
 * views by id and stores them in the activity's package-visible fields. It then makes both the
 * back container and the right-hand container call the activity's single onViewClicked. reset
 * clears those four fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class AccountManageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountManageActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    View view;
    // Both listeners call the same method, so onViewClicked must tell them apart by view id.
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

  /**
   * Only the view fields are nulled; the listeners set by inject stay on their views.
   */
  public static void reset(AccountManageActivity target) {
    target.mTitleTv = null;
    target.mRightTv = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
