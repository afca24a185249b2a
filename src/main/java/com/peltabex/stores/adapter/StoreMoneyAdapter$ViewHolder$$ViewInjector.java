/*
 * Binds the four TextViews of a StoreMoneyAdapter.ViewHolder to their views by id, and clears them
 * again in reset. Each lookup goes through findRequiredView, so a layout that lacks one of these
 * ids fails at inject and names the quoted field.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class StoreMoneyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreMoneyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = (TextView) view;
  }

  /**
   * Nulls the same four fields. A holder used after this call would throw NullPointerException on
   * its first setText.
   */
  public static void reset(StoreMoneyAdapter.ViewHolder target) {
    target.nameTv = null;
    target.typeTv = null;
    target.timeTv = null;
    target.moneyTv = null;
  }
}
