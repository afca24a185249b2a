/*
 * Binds the name, change and delete text views of a StoreChildrenAdapter row to its ViewHolder,
 * and nulls them again in reset. findRequiredView fails with the quoted field name when the layout
 * lacks an id, and each result is cast to TextView.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class StoreChildrenAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreChildrenAdapter.ViewHolder target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_name, "field 'typeName'");
    target.typeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.change_type, "field 'changeType'");
    target.changeType = (TextView) view;
    view = finder.findRequiredView(source, R.id.del_type, "field 'delType'");
    target.delType = (TextView) view;
  }

  public static void reset(StoreChildrenAdapter.ViewHolder target) {
    target.typeName = null;
    target.changeType = null;
    target.delType = null;
  }
}
