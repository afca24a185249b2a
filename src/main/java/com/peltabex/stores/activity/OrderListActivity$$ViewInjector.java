/*
 * Binds OrderListActivity's layout views to its package-visible fields and sends clicks on five
 * views to its one onViewClicked handler, which tells them apart by view id. Every lookup goes
 * through findRequiredView, which fails with the given description rather than returning null when
 * an id is absent, so inject must run after the activity's content view is set. reset later clears
 * the same ten fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class OrderListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.selectLl = (LinearLayout) finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    // One local view is reused for each view that needs a click listener, because the listener
    // goes on the plain View before, or without, any typed field.
    View view;
    // select_bg is both kept as a field and clickable; the lookup result is cast for the field and
    // the same object gets the listener.
    view = finder.findRequiredView(source, R.id.select_bg, "field 'selectBg' and method 'onViewClicked'");
    target.selectBg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.refreshLl = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
    target.phoneLl = (LinearLayout) finder.findRequiredView(source, R.id.phone_ll, "field 'phoneLl'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.emptyLl = (LinearLayout) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    // The back, filter-toggle and confirm views get listeners only, and no field holds them.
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
    view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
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

  /**
   * Only the ten fields set by inject are nulled; listeners stay on their views, and views bound
   * only for clicks have no field to clear.
   */
  public static void reset(OrderListActivity target) {
    target.mTitleTv = null;
    target.mRightTv = null;
    target.list = null;
    target.selectLl = null;
    target.selectBg = null;
    target.refreshLl = null;
    target.phoneLl = null;
    target.timeTv = null;
    target.phoneEt = null;
    target.emptyLl = null;
  }
}
