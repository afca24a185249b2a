/*
 * Binds the ten views of one adapter_people row into a PeopleAdapter.ViewHolder. Each field is
 * found by resource id and cast to its declared type: one ImageView for the logo and nine
 * TextViews. reset nulls every field so the holder lets go of the row's views. Together they give
 * the holder direct references, so getView avoids searching the row each time it binds.
 */
package com.peltabex.stores.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class PeopleAdapter$ViewHolder$$ViewInjector
{
  /**
   * All lookups are required. A missing id stops binding, and the quoted field name appears in the
   * error. Each cast must match the type declared in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final PeopleAdapter.ViewHolder holder, Object source)
  {
    holder.logoImg = ((ImageView)finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'"));
    holder.nameTv = ((TextView)finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"));
    holder.serviceInTv = ((TextView)finder.findRequiredView(source, R.id.service_in_tv, "field 'serviceInTv'"));
    holder.serviceNumberTv = ((TextView)finder.findRequiredView(source, R.id.service_number_tv, "field 'serviceNumberTv'"));
    holder.chargesNumberTv = ((TextView)finder.findRequiredView(source, R.id.charges_number_tv, "field 'chargesNumberTv'"));
    holder.phoneTv = ((TextView)finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'"));
    holder.addressTv = ((TextView)finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"));
    holder.typeTv = ((TextView)finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'"));
    holder.distanceTv = ((TextView)finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'"));
    holder.sureTv = ((TextView)finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv'"));
  }

  /**
   * Clears all ten view references. chargesNumberTv and serviceNumberTv are cleared too, even
   * though PeopleAdapter only hides or ignores them.
   */
  public static void reset(PeopleAdapter.ViewHolder holder)
  {
    holder.logoImg = null;
    holder.nameTv = null;
    holder.serviceInTv = null;
    holder.serviceNumberTv = null;
    holder.chargesNumberTv = null;
    holder.phoneTv = null;
    holder.addressTv = null;
    holder.typeTv = null;
    holder.distanceTv = null;
    holder.sureTv = null;
  }
}
