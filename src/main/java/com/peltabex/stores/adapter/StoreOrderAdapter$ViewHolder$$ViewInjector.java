/*
 * Binds the logo ImageView and five TextViews of a StoreOrderAdapter.ViewHolder to the row's views
 * by id, and clears them again in reset. Each lookup goes through findRequiredView, so a layout
 * lacking any of these ids fails at inject with the quoted field name. reset sets all six fields
 * to null, after which the holder cannot be used until it is injected again.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class StoreOrderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreOrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv'");
    target.logoIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_tv, "field 'goodsTv'");
    target.goodsTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = (TextView) view;
  }

  public static void reset(StoreOrderAdapter.ViewHolder target) {
    target.logoIv = null;
    target.nameTv = null;
    target.statusTv = null;
    target.timeTv = null;
    target.goodsTv = null;
    target.moneyTv = null;
  }
}
