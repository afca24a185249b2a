/*
 * Binds PeopleActivity's title, right-hand text, list, refresh layout and empty placeholder from
 * the layout. Clicks on the back and right rows go to onViewClicked. findRequiredView makes inject
 * fail if any of these ids is absent. reset clears the five stored view fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class PeopleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PeopleActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    // The activity sets up refresh and load-more on this SmartRefreshLayout.
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.emptyLl = (LinearLayout) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    View view;
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The right row goes to the same method; the switch in onViewClicked decides which ids act.
    view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the stored fields are cleared; the listeners on the two rows are left in place.
   */
  public static void reset(PeopleActivity target) {
    target.mTitleTv = null;
    target.mRightTv = null;
    target.listView = null;
    target.refreshLayout = null;
    target.emptyLl = null;
  }
}
