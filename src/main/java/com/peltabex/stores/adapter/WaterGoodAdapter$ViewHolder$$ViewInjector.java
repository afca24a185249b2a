/*
 * Binds the name and unit TextViews of a WaterGoodAdapter.ViewHolder by id, failing inject with
 * the quoted field name if either is missing. reset nulls both, so the holder must be injected
 * again before use.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class WaterGoodAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WaterGoodAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.unitTv, "field 'unitTv'");
    target.unitTv = (TextView) view;
  }

  public static void reset(WaterGoodAdapter.ViewHolder target) {
    target.nameTv = null;
    target.unitTv = null;
  }
}
