/*
 * Binds CitySelectActivity's title and list views onto its package-private fields and makes the
 * back view call its no-argument onViewClicked, so no id check is involved. reset nulls both
 * fields but leaves the back listener in place.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class CitySelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CitySelectActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    View view;
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(CitySelectActivity target) {
    target.mTitleTv = null;
    target.listView = null;
  }
}
