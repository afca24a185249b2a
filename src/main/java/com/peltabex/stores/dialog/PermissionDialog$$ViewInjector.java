/*
 * Binds the permission dialog's cancel and confirm text views to a PermissionDialog, stores both
 * in its fields and routes their clicks to its onViewClicked; reset nulls the two fields. The
 * dialog calls inject from onCreate, so the fields stay null until the dialog is first created.
 */
package com.peltabex.stores.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class PermissionDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.dialog.PermissionDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.peltabex.stores.dialog.PermissionDialog target) {
    target.cancelTv = null;
    target.sureTv = null;
  }
}
