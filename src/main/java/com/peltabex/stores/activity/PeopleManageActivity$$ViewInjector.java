/*
 * Binds the management menu's title view into PeopleManageActivity. Clicks on its back, add,
 * people-list and account-list areas go to target.onViewClicked, which picks the action by view
 * id. inject needs the content view already set, because each id is looked up in source with
 * findRequiredView. reset clears only mTitleTv, since the four click areas are not kept in fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class PeopleManageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PeopleManageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Each listener passes on the clicked view itself, so the single handler can branch on its id.
    view = finder.findRequiredView(source, R.id.add_people_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.people_list_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_list_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(PeopleManageActivity target) {
    target.mTitleTv = null;
  }
}
