/*
 * Binds the order search screen's title, phone input, list and refresh layout into
 * SearchOrderActivity's package-visible fields, and routes clicks on the back bar and search
 * button to its onViewClicked. The two click-only views are not stored, so reset clears just the
 * four fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class SearchOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.SearchOrderActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    View view;
    // findRequiredView fails if the layout lacks this id, even though no field keeps the view.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Both listeners pass the clicked view, and onViewClicked chooses finish or search by
          // its id.
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.peltabex.stores.activity.SearchOrderActivity target) {
    target.mTitleTv = null;
    target.phoneEt = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
