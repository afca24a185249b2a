/*
 * Binds the address screen's title, search box, Baidu map view and result list into
 * AddressActivity's fields. Clicks on the search box and on the back area go to onViewClicked.
 * reset nulls the four bound fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.peltabex.stores.R;

public class AddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.AddressActivity target, Object source) {
    View view;
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    // The search box is a TextView used as a button; its clicks go to onViewClicked, which opens
    // the text search screen.
    view = finder.findRequiredView(source, R.id.searchEt, "field 'searchEt' and method 'onViewClicked'");
    target.searchEt = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.bmapView = (MapView) finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // The back area is bound only for its click and has no field.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.peltabex.stores.activity.AddressActivity target) {
    target.mTitleTv = null;
    target.searchEt = null;
    target.bmapView = null;
    target.listView = null;
  }
}
