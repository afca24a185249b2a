/*
 * Binds WaterUserActivity's title text, list and refresh layout fields to the matching views in
 * its layout. It also makes a click on the back view call onViewClicked with the clicked view.
 * reset clears the three field references but leaves the back view's listener attached.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class WaterUserActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WaterUserActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.refreshLl = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
    View view;
    // The back view is looked up only to attach a listener and is never stored in a field.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(WaterUserActivity target) {
    target.mTitleTv = null;
    target.listView = null;
    target.refreshLl = null;
  }
}
