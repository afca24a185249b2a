/*
 * Binds the reassignment fragment's views from its inflated layout into the fragment's
 * package-visible fields, and sends clicks on the status and phone filter labels to the fragment's
 * onViewClicked. Each lookup is required, and its description string names the field and method
 * that ButterKnife reports when the id is missing. reset clears the same fields when the view is
 * torn down.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class ReassignmentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.ReassignmentFragment target, Object source) {
    View view;
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    // One lookup serves both the orderSta field and its click listener.
    view = finder.findRequiredView(source, R.id.order_sta, "field 'orderSta' and method 'onViewClicked'");
    target.orderSta = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Both listeners pass the clicked view, so onViewClicked tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_tel, "field 'orderTel' and method 'onViewClicked'");
    target.orderTel = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.mBackLl = (LinearLayout) finder.findRequiredView(source, R.id.m_back_ll, "field 'mBackLl'");
  }

  /**
   * Only the stored references are nulled; the listeners set in inject are not removed from the
   * views.
   */
  public static void reset(com.peltabex.stores.activity.ReassignmentFragment target) {
    target.mTitleTv = null;
    target.orderSta = null;
    target.orderTel = null;
    target.listView = null;
    target.refreshLayout = null;
    target.mBackLl = null;
  }
}
