/*
 * Binds the ImageView and TextView fields of WaterUserAdapter.ViewHolder to the views with
 * matching ids in a row layout when the holder's constructor calls ButterKnife.inject, and reset
 * nulls those fields.
 */
package com.peltabex.stores.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class WaterUserAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WaterUserAdapter.ViewHolder target, Object source) {
    // findRequiredView fails if the id is missing from source and names the field in its message.
    target.logoIv = (ImageView) finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv'");
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.priceTv = (TextView) finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'");
    target.numTv = (TextView) finder.findRequiredView(source, R.id.numTv, "field 'numTv'");
    target.userName = (TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.timeTv = (TextView) finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
  }

  public static void reset(WaterUserAdapter.ViewHolder target) {
    // Nulling releases the holder's view references.
    target.logoIv = null;
    target.nameTv = null;
    target.priceTv = null;
    target.numTv = null;
    target.userName = null;
    target.timeTv = null;
  }
}
