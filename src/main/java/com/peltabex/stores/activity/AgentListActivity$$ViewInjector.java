/*
 * Binds the agent list screen's widget fields to views found by id in the given source, and sends
 * clicks on five of those views to the activity's single onViewClicked handler, which tells them
 * apart by view id. inject has to run after the layout is set, because every lookup is required.
 * reset clears the same nine fields so the activity no longer holds the views.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class AgentListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AgentListActivity target, Object source) {
    // findRequiredView fails on a missing id, and the text passed names the field or method, so
    // the failure points to what could not be bound.
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.selectLl = (LinearLayout) finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    View view;
    // For views that are both a field and a click target, the one found view is reused for the
    // cast and for the listener, so a single lookup serves both.
    view = finder.findRequiredView(source, R.id.select_bg, "field 'selectBg' and method 'onViewClicked'");
    target.selectBg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.refreshLl = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.emptyLl = (LinearLayout) finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    // The back, right-header and confirm views are looked up only to attach click listeners; no
    // field keeps them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to the views themselves.
   */
  public static void reset(AgentListActivity target) {
    target.mTitleTv = null;
    target.mRightTv = null;
    target.list = null;
    target.selectLl = null;
    target.selectBg = null;
    target.refreshLl = null;
    target.timeTv = null;
    target.phoneEt = null;
    target.emptyLl = null;
  }
}
