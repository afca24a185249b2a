/*
 * Binds the order list fragment's widget fields to views found by id in the inflated fragment
 * view, and forwards clicks on four views to the fragment's onViewClicked, which tells them apart
 * by id. reset nulls the seven fields. The fragment's reply handler relies on this to detect that
 * its view is gone.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class AllOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllOrderFragment target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    // Every lookup is required, so a layout missing any of these ids fails at bind time with the
    // quoted field or method name.
    target.mRightIv = (ImageView) finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    View view;
    view = finder.findRequiredView(source, R.id.order_sta, "field 'orderSta' and method 'onViewClicked'");
    target.orderSta = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The status and type labels are both fields and click targets; onViewClicked uses them to
    // open their selection popups.
    view = finder.findRequiredView(source, R.id.order_type, "field 'orderType' and method 'onViewClicked'");
    target.orderType = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back view is kept as a field only so the fragment can hide it; it gets no click listener
    // here.
    target.mBackLl = (LinearLayout) finder.findRequiredView(source, R.id.m_back_ll, "field 'mBackLl'");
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
    view = finder.findRequiredView(source, R.id.add_ll, "method 'onViewClicked'");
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

  public static void reset(AllOrderFragment target) {
    target.listView = null;
    target.refreshLayout = null;
    target.mTitleTv = null;
    target.mRightIv = null;
    target.orderSta = null;
    target.orderType = null;
    target.mBackLl = null;
  }
}
