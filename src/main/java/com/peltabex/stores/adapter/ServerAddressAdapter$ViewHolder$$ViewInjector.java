/*
 * Binds and clears the single name text field of ServerAddressAdapter.ViewHolder. findRequiredView
 * throws if the row layout lacks name_tv.
 */
package com.peltabex.stores.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ServerAddressAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServerAddressAdapter.ViewHolder target, Object source) {
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
  }

  public static void reset(ServerAddressAdapter.ViewHolder target) {
    target.nameTv = null;
  }
}
