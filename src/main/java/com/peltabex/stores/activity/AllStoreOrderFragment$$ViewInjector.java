/*
 * Binds the fragment's list view and refresh layout from the inflated view, and clears both
 * references on reset so code that checks them for null can tell the view is gone.
 */
package com.peltabex.stores.activity;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class AllStoreOrderFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, AllStoreOrderFragment target, Object source)
  {
    target.listView = ((ListView)finder.findRequiredView(source, R.id.list_view, "field 'listView'"));
    target.refreshLayout = ((SmartRefreshLayout)finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"));
  }
  
  public static void reset(AllStoreOrderFragment target)
  {
    target.listView = null;
    target.refreshLayout = null;
  }
}
