/*
 * Looks up the seven views of one account-list row by id and stores them in an
 * AccountListAdapter.ViewHolder. Each lookup uses findRequiredView, so a view missing from the row
 * layout makes the binding fail. reset sets every one of those fields back to null. No listeners
 * are attached here; the adapter sets them on each getView.
 */
package com.peltabex.stores.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.peltabex.stores.R;

public class AccountListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountListAdapter.ViewHolder target, Object source) {
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.phoneTv = (TextView) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.timeTv = (TextView) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.showLl = (LinearLayout) finder.findRequiredView(source, R.id.show_ll, "field 'showLl'");
    target.editTv = (TextView) finder.findRequiredView(source, R.id.edit_tv, "field 'editTv'");
    target.deleteTv = (TextView) finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
    target.swipeMenuLayout = (SwipeMenuLayout) finder.findRequiredView(source, R.id.swipe, "field 'swipeMenuLayout'");
  }

  public static void reset(AccountListAdapter.ViewHolder target) {
    target.nameTv = null;
    target.phoneTv = null;
    target.timeTv = null;
    target.showLl = null;
    target.editTv = null;
    target.deleteTv = null;
    target.swipeMenuLayout = null;
  }
}
