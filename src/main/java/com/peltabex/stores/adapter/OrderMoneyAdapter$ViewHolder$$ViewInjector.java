/*
 * Binds the nine views of an income row to the fields of OrderMoneyAdapter.ViewHolder, and clears
 * them again. inject is reached through ButterKnife.inject in the holder's constructor and finds
 * each view under source by resource ID. view and line are stored as plain View with no cast. The
 * others are cast to TextView or LinearLayout, so a mismatched type fails the cast. reset nulls
 * all nine fields.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class OrderMoneyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderMoneyAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text names the field in the error raised when this ID has no view under source.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.cname_tv, "field 'cnameTv'");
    target.cnameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.food_total, "field 'foodTotal'");
    target.foodTotal = (LinearLayout) view;
  }

  public static void reset(OrderMoneyAdapter.ViewHolder target) {
    target.view = null;
    target.nameTv = null;
    target.cnameTv = null;
    target.addressTv = null;
    target.typeTv = null;
    target.line = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.foodTotal = null;
  }
}
