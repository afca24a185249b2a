/*
 * Binds OutputMoneyFragment's list and refresh layout from the fragment's inflated view. reset
 * nulls both, which lets the fragment drop late network responses.
 */
package com.peltabex.stores.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class OutputMoneyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.peltabex.stores.activity.OutputMoneyFragment target, Object source) {
    target.recycler = (RecyclerView) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
  }

  public static void reset(com.peltabex.stores.activity.OutputMoneyFragment target) {
    target.recycler = null;
    target.refreshLayout = null;
  }
}
