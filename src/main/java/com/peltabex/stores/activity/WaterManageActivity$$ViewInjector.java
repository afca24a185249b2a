/*
 * Binds WaterManageActivity's views. Only the title text is stored on the target. The back, add,
 * list and user rows each get a click listener that passes the view to target.onViewClicked, which
 * chooses the action by id. reset clears the single stored field.
 */
package com.peltabex.stores.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class WaterManageActivity$$ViewInjector  {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.WaterManageActivity target, Object source) {
    target.mTitleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    View view;
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The three menu rows share one handler with the back row; onViewClicked tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.waterAdd, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.waterList, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.userList, "method 'onViewClicked'");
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
   * Only mTitleTv needs clearing, since the rows are never kept in fields.
   */
  public static void reset(com.peltabex.stores.activity.WaterManageActivity target) {
    target.mTitleTv = null;
  }
}
