/*
 * Binds the six views of a bank-list row to the fields of BankListAdapter.ViewHolder, and clears
 * them again. inject is reached through ButterKnife.inject in the holder's constructor, with
 * source being the row view. It looks up each view by resource ID and casts it to the field's
 * type. reset nulls the same fields so the holder no longer refers to the views.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class BankListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BankListAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text names the field in the error raised when no view with this ID exists under
    // source.
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.background_ll, "field 'backgroundLl'");
    target.backgroundLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bk_number, "field 'tvBkNumber'");
    target.tvBkNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
    target.deleteTv = (TextView) view;
  }

  public static void reset(BankListAdapter.ViewHolder target) {
    target.bg = null;
    target.ivImg = null;
    target.backgroundLl = null;
    target.tvName = null;
    target.tvBkNumber = null;
    target.deleteTv = null;
  }
}
