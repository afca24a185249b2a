/*
 * Binds the five text views of a service row to ServiceAdapter.ViewHolder fields and nulls them in
 * reset. Each lookup goes through findRequiredView, which fails with the quoted field name in its
 * message if the layout lacks that id. Each found view is cast to TextView.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ServiceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServiceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pname_tv, "field 'pnameTv'");
    target.pnameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.change_tv, "field 'changeTv'");
    target.changeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
    target.deleteTv = (TextView) view;
  }

  public static void reset(ServiceAdapter.ViewHolder target) {
    target.nameTv = null;
    target.pnameTv = null;
    target.moneyTv = null;
    target.changeTv = null;
    target.deleteTv = null;
  }
}
