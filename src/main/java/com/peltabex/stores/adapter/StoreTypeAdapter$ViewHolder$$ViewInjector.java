/*
 * Binds the eight views of a StoreTypeAdapter.ViewHolder by id: the header LinearLayout, the name
 * TextView and three action TextViews, the icon, the nested ListViewHeight and the UMExpandLayout.
 * Each cast assumes the layout uses exactly these widget types, so a different type in the layout
 * makes inject throw ClassCastException. reset nulls the same eight fields and leaves the holder's
 * id string as it was.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.dialog.UMExpandLayout;
import com.peltabex.stores.util.ListViewHeight;

public class StoreTypeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreTypeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_ll, "field 'showLl'");
    target.showLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.type_name, "field 'typeName'");
    target.typeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_type, "field 'addType'");
    target.addType = (TextView) view;
    view = finder.findRequiredView(source, R.id.change_type, "field 'changeType'");
    target.changeType = (TextView) view;
    view = finder.findRequiredView(source, R.id.del_type, "field 'delType'");
    target.delType = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_icon, "field 'typeIcon'");
    target.typeIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListViewHeight) view;
    view = finder.findRequiredView(source, R.id.expand_ll, "field 'expandLl'");
    target.expandLl = (UMExpandLayout) view;
  }

  /**
   * The id field is not touched here, so a reset holder still carries the category id it last
   * showed.
   */
  public static void reset(StoreTypeAdapter.ViewHolder target) {
    target.showLl = null;
    target.typeName = null;
    target.addType = null;
    target.changeType = null;
    target.delType = null;
    target.typeIcon = null;
    target.listView = null;
    target.expandLl = null;
  }
}
