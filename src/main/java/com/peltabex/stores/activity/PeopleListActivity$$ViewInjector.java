/*
 * Binds the salesperson list screen's views into fields of PeopleListActivity. Clicks on the back
 * and right-hand header areas go to target.onViewClicked, which tells them apart by view id.
 * inject must run after the content view is set, because findRequiredView looks each id up in
 * source. reset nulls the four fields but leaves the click listeners attached.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class PeopleListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PeopleListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.mRightTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    // The back area is bound only as a click target, so it has no field and reset has nothing to
    // clear for it.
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
    view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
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

  public static void reset(PeopleListActivity target) {
    target.mTitleTv = null;
    target.mRightTv = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
