/*
 * Binds the five views of one adapter_order_shop row into an OrderShopAdapter.ViewHolder and can
 * clear them again. inject fills the holder's fields by resource id, and reset drops them.
 */
package com.peltabex.stores.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class OrderShopAdapter$ViewHolder$$ViewInjector
{
  /**
   * Each lookup is required, so a missing id stops binding, with the quoted field name in the
   * error. The call_ll view is cast to ImageView, so the layout must declare it as one.
   */
  public static void inject(ButterKnife.Finder finder, final OrderShopAdapter.ViewHolder holder, Object source)
  {
    holder.nameTv = ((TextView)finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"));
    holder.phoneTv = ((TextView)finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'"));
    holder.addressTv = ((TextView)finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"));
    holder.applyTv = ((TextView)finder.findRequiredView(source, R.id.apply_tv, "field 'applyTv'"));
    holder.callLl = ((ImageView)finder.findRequiredView(source, R.id.call_ll, "field 'callLl'"));
  }

  /**
   * Nulls every field so the holder stops referencing the row's views.
   */
  public static void reset(OrderShopAdapter.ViewHolder holder)
  {
    holder.nameTv = null;
    holder.phoneTv = null;
    holder.addressTv = null;
    holder.applyTv = null;
    holder.callLl = null;
  }
}
