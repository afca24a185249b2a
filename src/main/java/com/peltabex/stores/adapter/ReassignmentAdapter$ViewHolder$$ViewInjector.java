/*
 * Binds the nineteen view fields of ReassignmentAdapter.ViewHolder from an order row by resource
 * id, and resets them to null. inject runs from the holder's constructor through
 * ButterKnife.inject. reset must clear the same fields so that no view stays referenced after
 * unbinding.
 */
package com.peltabex.stores.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ReassignmentAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup uses findRequiredView. A missing id in the row layout therefore makes binding
   * throw with the quoted field name, rather than leaving a null field to fail later in getView.
   */
  public static void inject(ButterKnife.Finder finder, final ReassignmentAdapter.ViewHolder target, Object source) {
    target.cnameTv = (TextView) finder.findRequiredView(source, R.id.cname_tv, "field 'cnameTv'");
    target.serviceType = (TextView) finder.findRequiredView(source, R.id.service_type, "field 'serviceType'");
    target.typeTv = (TextView) finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.telTv = (TextView) finder.findRequiredView(source, R.id.tel_tv, "field 'telTv'");
    target.timeTv = (TextView) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.orderTime = (TextView) finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.addressTv = (TextView) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.noteTv = (TextView) finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'");
    target.orderType = (TextView) finder.findRequiredView(source, R.id.order_type, "field 'orderType'");
    target.acceptsnameTv = (TextView) finder.findRequiredView(source, R.id.acceptsname_tv, "field 'acceptsnameTv'");
    // The two LinearLayout fields are cast at binding time. If the layout puts a different view
    // type at shop_ll or money_ll, the cast fails here with ClassCastException.
    target.shopLl = (LinearLayout) finder.findRequiredView(source, R.id.shop_ll, "field 'shopLl'");
    target.prePrice = (TextView) finder.findRequiredView(source, R.id.pre_price, "field 'prePrice'");
    target.futurePrice = (TextView) finder.findRequiredView(source, R.id.future_price, "field 'futurePrice'");
    target.charges = (TextView) finder.findRequiredView(source, R.id.charges, "field 'charges'");
    target.redfee = (TextView) finder.findRequiredView(source, R.id.redfee, "field 'redfee'");
    target.moneyLl = (LinearLayout) finder.findRequiredView(source, R.id.money_ll, "field 'moneyLl'");
    target.cancelTv = (TextView) finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv'");
    target.applyTv = (TextView) finder.findRequiredView(source, R.id.apply_tv, "field 'applyTv'");
  }

  /**
   * Assigns null to all nineteen fields in the same order as inject, so a field added to one
   * method must be added to the other.
   */
  public static void reset(ReassignmentAdapter.ViewHolder target) {
    target.cnameTv = null;
    target.serviceType = null;
    target.typeTv = null;
    target.nameTv = null;
    target.telTv = null;
    target.timeTv = null;
    target.orderTime = null;
    target.addressTv = null;
    target.noteTv = null;
    target.orderType = null;
    target.acceptsnameTv = null;
    target.shopLl = null;
    target.prePrice = null;
    target.futurePrice = null;
    target.charges = null;
    target.redfee = null;
    target.moneyLl = null;
    target.cancelTv = null;
    target.applyTv = null;
  }
}
