/*
 * Binds GoodsListPopwin's list and close text to views in its inflated layout when the popup calls
 * ButterKnife.inject, and reset nulls both fields.
 */
package com.peltabex.stores.dialog;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class GoodsListPopwin$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, GoodsListPopwin target, Object source)
    {
        target.listView = ((ListView)finder.findRequiredView(source, R.id.listView, "field 'listView'"));
        target.closeTv = ((TextView)finder.findRequiredView(source, R.id.closeTv, "field 'closeTv'"));
    }
    public static void reset(GoodsListPopwin target)
    {
        target.listView = null;
        target.closeTv = null;
    }
}
