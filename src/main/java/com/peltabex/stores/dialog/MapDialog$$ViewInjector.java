/*
 * Binds the map-choice popup's views to a MapDialog. inject looks up each required view in the
 * inflated layout and stores the three option rows in the target's fields. It routes clicks from
 * all four views, including the cancel view, to the one onViewClicked method. reset clears the
 * stored row fields but leaves the click listeners attached. inject must run after the layout is
 * inflated, as MapDialog.initView does.
 */
package com.peltabex.stores.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class MapDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.dialog.MapDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baidu_ll, "field 'baiduLl' and method 'onViewClicked'");
    target.baiduLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gaode_ll, "field 'gaodeLl' and method 'onViewClicked'");
    target.gaodeLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qq_ll, "field 'qqLl' and method 'onViewClicked'");
    target.qqLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The cancel view is wired only for clicks and no field keeps it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.cancel_cl, "method 'onViewClicked'");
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

  public static void reset(com.peltabex.stores.dialog.MapDialog target) {
    target.baiduLl = null;
    target.gaodeLl = null;
    target.qqLl = null;
  }
}
