/*
 * Binds and clears MfrMessageActivity's tv field: inject finds the required view with id tv in the
 * given source and casts it to TextView, and reset sets the field back to null.
 */
package com.peltabex.stores.umeng;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class MfrMessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MfrMessageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) view;
  }

  public static void reset(MfrMessageActivity target) {
    target.tv = null;
  }
}
