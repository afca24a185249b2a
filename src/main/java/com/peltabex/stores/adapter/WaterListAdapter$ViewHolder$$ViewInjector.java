/*
 * Binds each TextView field of WaterListAdapter.ViewHolder to the view with the matching id in a
 * row layout and clears those fields again; the holder's constructor starts the binding by calling
 * ButterKnife.inject.
 */
package com.peltabex.stores.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class WaterListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WaterListAdapter.ViewHolder target, Object source) {
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure, so every id here must exist in the inflated row.
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.numberTv = (TextView) finder.findRequiredView(source, R.id.numberTv, "field 'numberTv'");
    target.goodsTv = (TextView) finder.findRequiredView(source, R.id.goodsTv, "field 'goodsTv'");
    target.onLineTv = (TextView) finder.findRequiredView(source, R.id.onLineTv, "field 'onLineTv'");
    target.changeTv = (TextView) finder.findRequiredView(source, R.id.change_tv, "field 'changeTv'");
    target.deleteTv = (TextView) finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
  }

  public static void reset(WaterListAdapter.ViewHolder target) {
    // Nulling the fields drops the holder's references to the row views.
    target.nameTv = null;
    target.numberTv = null;
    target.goodsTv = null;
    target.onLineTv = null;
    target.changeTv = null;
    target.deleteTv = null;
  }
}
