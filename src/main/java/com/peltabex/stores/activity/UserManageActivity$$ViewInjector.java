/*
 * Binds the member-management screen's views to UserManageActivity. inject looks up the title text
 * view and stores it in the target's mTitleTv field. It then attaches click listeners to the back,
 * agent list, user list and order list rows, and each one passes the clicked view to
 * target.onViewClicked, so a single switch there handles all four. reset clears the stored field.
 * Each findRequiredView call carries a description of its binding, which ButterKnife puts in its
 * error when a required id is absent from the layout.
 */
package com.peltabex.stores.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class UserManageActivity$$ViewInjector  {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.UserManageActivity target, Object source) {
    target.mTitleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    View view;
    // One local variable is reused for each row, because these rows are wired for clicks only and
    // never stored on the target.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.agent_list_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.user_list_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.order_list_ll, "method 'onViewClicked'");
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
   * Only mTitleTv is cleared because it is the only view this class stores on the target; the
   * click rows are referenced only by their listeners.
   */
  public static void reset(com.peltabex.stores.activity.UserManageActivity target) {
    target.mTitleTv = null;
  }
}
