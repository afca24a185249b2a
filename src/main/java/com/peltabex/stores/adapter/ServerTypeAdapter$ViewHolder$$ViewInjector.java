/*
 * Binds the single name_tv view of a ServerTypeAdapter.ViewHolder and nulls it in reset;
 * findRequiredView fails if the row layout has no such id.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ServerTypeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServerTypeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) view;
  }

  public static void reset(ServerTypeAdapter.ViewHolder target) {
    target.nameTv = null;
  }
}
