/*
 * Binds OrderShopActivity's title, list, refresh layout and three header text views to its fields,
 * and sends clicks on the back and apply buttons to its onViewClicked handler. Each lookup uses
 * findRequiredView, which fails with the given description when the layout lacks the id, and reset
 * nulls the six fields it assigned.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class OrderShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderShopActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.refreshLl = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.phoneTv = (TextView) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.addressTv = (TextView) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    View view;
    // The back and apply views are bound only for clicks, so they have no fields and reset leaves
    // them alone.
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
    view = finder.findRequiredView(source, R.id.apply_tv, "method 'onViewClicked'");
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

  public static void reset(OrderShopActivity target) {
    target.mTitleTv = null;
    target.list = null;
    target.refreshLl = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
  }
}
