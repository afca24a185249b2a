/*
 * Binds the search screen's title, text field and result list into AddressSearchActivity. Only the
 * back area gets a click listener, routed to onViewClicked, because here the search box is a real
 * text field and not a button. reset nulls the three bound fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class AddressSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.AddressSearchActivity target, Object source) {
    View view;
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.searchEt = (EditText) finder.findRequiredView(source, R.id.searchEt, "field 'searchEt'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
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

  /**
   * Clears the three fields set in inject; the back area has no field.
   */
  public static void reset(com.peltabex.stores.activity.AddressSearchActivity target) {
    target.mTitleTv = null;
    target.searchEt = null;
    target.listView = null;
  }
}
