/*
 * Binds the eight views of an order-list row to the fields of OrderListAdapter.ViewHolder, and
 * clears them again. inject is reached through ButterKnife.inject in the holder's constructor. It
 * finds each view under source by resource ID and casts it to ImageView or TextView to match the
 * field. reset sets all eight fields to null so the holder stops referring to the row's views.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class OrderListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text names the field in the error raised when this ID has no view under source.
    view = finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv'");
    target.logoIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.cname_tv, "field 'cnameTv'");
    target.cnameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.day_tv, "field 'dayTv'");
    target.dayTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
    target.usernameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.income_tv, "field 'incomeTv'");
    target.incomeTv = (TextView) view;
  }

  public static void reset(OrderListAdapter.ViewHolder target) {
    target.logoIv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.cnameTv = null;
    target.dayTv = null;
    target.usernameTv = null;
    target.moneyTv = null;
    target.incomeTv = null;
  }
}
