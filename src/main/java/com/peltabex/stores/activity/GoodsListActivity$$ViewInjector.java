/*
 * Connects GoodsListActivity to its inflated layout. inject looks up each view by resource id
 * through the ButterKnife Finder and casts it into the matching field. It then attaches click
 * listeners to five views, and every one of those listeners forwards to target.onViewClicked,
 * which dispatches on the view id. reset clears the eight field references that inject set, but
 * leaves the click listeners on the views. inject must run after the layout exists, since
 * findRequiredView fails when an id is absent.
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

public class GoodsListActivity$$ViewInjector {
  /**
   * Each description string is used only in the error that ButterKnife raises when the id is
   * missing from source. Such an error stops injection at that lookup, so every field after it
   * stays unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.GoodsListActivity target, Object source) {
    View view;
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    // online_type and class_type are both stored in a field and made clickable, so one view
    // reference serves both the cast and the listener.
    view = finder.findRequiredView(source, R.id.online_type, "field 'onlineType' and method 'onViewClicked'");
    target.onlineType = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // The listener reads target, which is why the parameter is final. v is the clicked view,
          // and onViewClicked switches on its id.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.class_type, "field 'classType' and method 'onViewClicked'");
    target.classType = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.show = (LinearLayout) finder.findRequiredView(source, R.id.show, "field 'show'");
    target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.wordEt = (EditText) finder.findRequiredView(source, R.id.word_et, "field 'wordEt'");
    // m_back_ll, m_right_ll and search_tv get only a listener and no field, so the activity sees
    // them only as the v passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls exactly the eight fields that inject assigns. The three listener-only views have nothing
   * to clear here.
   */
  public static void reset(com.peltabex.stores.activity.GoodsListActivity target) {
    target.mTitleTv = null;
    target.list = null;
    target.refreshLayout = null;
    target.onlineType = null;
    target.classType = null;
    target.show = null;
    target.mRightTv = null;
    target.wordEt = null;
  }
}
