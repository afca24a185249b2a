/*
 * Binds WaterListActivity's views. The title, list view, refresh layout and right-hand title text
 * are stored on the target. The right-hand row is both stored and given a click listener, while
 * the back row only gets a listener. Both listeners pass the clicked view to target.onViewClicked,
 * which chooses the action by its id. reset nulls the five stored fields.
 */
package com.peltabex.stores.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class WaterListActivity$$ViewInjector  {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.WaterListActivity target, Object source) {
    target.mTitleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.list = (android.widget.ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    // The layout must use a SmartRefreshLayout at refresh_ll for this cast to succeed.
    target.refreshLl = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
    target.mRightTv = (android.widget.TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    View view;
    // The right-hand row needs a field and a click handler, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.m_right_ll, "field 'mRightLl' and method 'onViewClicked'");
    target.mRightLl = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears exactly the five fields inject assigned; the back row was never stored.
   */
  public static void reset(com.peltabex.stores.activity.WaterListActivity target) {
    target.mTitleTv = null;
    target.list = null;
    target.refreshLl = null;
    target.mRightTv = null;
    target.mRightLl = null;
  }
}
