/*
 * Binds the nine views of one staff row to the fields of ServerPeopleAdapter.ViewHolder, and
 * clears them again. inject looks up each id in source through the finder and casts the result to
 * the field's widget type. reset sets every field back to null, so the holder's views are usable
 * only between the two calls.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ServerPeopleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServerPeopleAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks the id, and the
    // quoted field name appears only in that failure message. Each cast assumes the layout
    // declares the matching widget type.
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.service_in_tv, "field 'serviceInTv'");
    target.serviceInTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.service_number_tv, "field 'serviceNumberTv'");
    target.serviceNumberTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.charges_number_tv, "field 'chargesNumberTv'");
    target.chargesNumberTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.dongjie_tv, "field 'dongjieTv'");
    target.dongjieTv = (TextView) view;
  }

  public static void reset(ServerPeopleAdapter.ViewHolder target) {
    target.logoImg = null;
    target.nameTv = null;
    target.serviceInTv = null;
    target.serviceNumberTv = null;
    target.chargesNumberTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.typeTv = null;
    target.dongjieTv = null;
  }
}
