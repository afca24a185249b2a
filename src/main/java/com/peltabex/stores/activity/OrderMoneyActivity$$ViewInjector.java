/*
 * Binds OrderMoneyActivity's list, refresh layout and title to its fields, and sends clicks on the
 * status selector, the date selector and the back button to its onViewClicked handler.
 * findRequiredView fails with the given description when an id is missing from the layout, so
 * inject must run after setContentView, and reset nulls the five fields it assigned.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class OrderMoneyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderMoneyActivity target, Object source) {
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    View view;
    // order_sta and order_time are both fields and click targets, so the view that is cast into
    // the field is also the one that gets the listener.
    view = finder.findRequiredView(source, R.id.order_sta, "field 'orderSta' and method 'onViewClicked'");
    target.orderSta = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime' and method 'onViewClicked'");
    target.orderTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The back button is bound for its click only and has no field.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  public static void reset(OrderMoneyActivity target) {
    target.list = null;
    target.refreshLayout = null;
    target.mTitleTv = null;
    target.orderSta = null;
    target.orderTime = null;
  }
}
