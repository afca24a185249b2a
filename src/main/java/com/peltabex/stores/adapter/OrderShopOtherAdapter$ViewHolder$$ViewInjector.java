/*
 * Binds the five views of one adapter_order_shop row into an OrderShopOtherAdapter.ViewHolder and
 * clears them on reset. Each field is looked up by resource id and cast to its declared type.
 */
package com.peltabex.stores.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class OrderShopOtherAdapter$ViewHolder$$ViewInjector
{
  /**
   * Every lookup is required, so a missing id stops binding, naming the quoted field. call_ll must
   * be an ImageView or the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final OrderShopOtherAdapter.ViewHolder holder, Object source)
  {
    holder.nameTv = ((TextView)finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"));
    holder.phoneTv = ((TextView)finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'"));
    holder.addressTv = ((TextView)finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"));
    holder.applyTv = ((TextView)finder.findRequiredView(source, R.id.apply_tv, "field 'applyTv'"));
    holder.callLl = ((ImageView)finder.findRequiredView(source, R.id.call_ll, "field 'callLl'"));
  }

  /**
   * Releases the holder's view references by nulling each field.
   */
  public static void reset(OrderShopOtherAdapter.ViewHolder holder)
  {
    holder.nameTv = null;
    holder.phoneTv = null;
    holder.addressTv = null;
    holder.applyTv = null;
    holder.callLl = null;
  }
}
