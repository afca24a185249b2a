/*
 * Binds each view field of PeopleListAdapter.ViewHolder from a row view by resource id, and clears
 * those fields again. The holder's constructor calls ButterKnife.inject, which reaches inject
 * here. reset undoes that field by field, so both methods must list the same nine fields.
 */
package com.peltabex.stores.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.peltabex.stores.R;

public class PeopleListAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required. If the row layout lacks any of these ids, findRequiredView throws
   * and names the field in its message, so the layout and these ids must stay in step.
   */
  public static void inject(ButterKnife.Finder finder, final PeopleListAdapter.ViewHolder target, Object source) {
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.stnameTv = (TextView) finder.findRequiredView(source, R.id.stname_tv, "field 'stnameTv'");
    target.levelTv = (TextView) finder.findRequiredView(source, R.id.level_tv, "field 'levelTv'");
    target.phoneTv = (TextView) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.countTv = (TextView) finder.findRequiredView(source, R.id.count_tv, "field 'countTv'");
    target.editTv = (TextView) finder.findRequiredView(source, R.id.edit_tv, "field 'editTv'");
    target.deleteTv = (TextView) finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
    target.swipeMenuLayout = (SwipeMenuLayout) finder.findRequiredView(source, R.id.swipe, "field 'swipeMenuLayout'");
    target.showLL = (LinearLayout) finder.findRequiredView(source, R.id.show_ll, "field 'showLL'");
  }

  public static void reset(PeopleListAdapter.ViewHolder target) {
    target.nameTv = null;
    target.stnameTv = null;
    target.levelTv = null;
    target.phoneTv = null;
    target.countTv = null;
    target.editTv = null;
    target.deleteTv = null;
    target.swipeMenuLayout = null;
    target.showLL = null;
  }
}
