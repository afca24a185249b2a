/*
 * Binds the avatar ImageView and eight TextViews of a UserListAdapter.ViewHolder to their views by
 * id, and clears them again in reset. Every lookup uses findRequiredView, so a layout without one
 * of these ids makes inject fail with that field's quoted name, rather than leaving a null field
 * that getView would later dereference. The casts fix each id to its widget type. reset nulls all
 * nine fields, after which a holder must be injected again before use.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class UserListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv'");
    target.logoIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
    target.usernameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_status_tv, "field 'phoneStatusTv'");
    target.phoneStatusTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.day_tv, "field 'dayTv'");
    target.dayTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.servicer_tv, "field 'servicerTv'");
    target.servicerTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = (TextView) view;
  }

  public static void reset(UserListAdapter.ViewHolder target) {
    target.logoIv = null;
    target.usernameTv = null;
    target.phoneTv = null;
    target.phoneStatusTv = null;
    target.addressTv = null;
    target.dayTv = null;
    target.servicerTv = null;
    target.moneyTv = null;
    target.statusTv = null;
  }
}
