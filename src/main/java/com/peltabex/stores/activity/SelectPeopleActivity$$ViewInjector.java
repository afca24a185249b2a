/*
 * Binds SelectPeopleActivity's six views into its package-private fields and sends clicks on the
 * back row and the search button to its single onViewClicked, which tells them apart by view id.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class SelectPeopleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.SelectPeopleActivity target, Object source) {
    // Each lookup fails with an error naming the quoted field if the id is missing from the bound
    // layout.
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.refreshLl = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
    target.nameEt = (EditText) finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.emptyLl = (TextView) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    // These two views are looked up only to attach listeners and are never stored, so reset has
    // nothing to clear for them.
    finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(
              View p0) {
              target.onViewClicked(p0);
            }
          });
    finder.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(
              View p0) {
              target.onViewClicked(p0);
            }
          });
  }

  /**
   * Clears only the stored view fields; the click listeners stay attached to the views.
   */
  public static void reset(com.peltabex.stores.activity.SelectPeopleActivity target) {
    target.mTitleTv = null;
    target.list = null;
    target.refreshLl = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.emptyLl = null;
  }
}
