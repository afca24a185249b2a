/*
 * Binds the logo image and four text views of a StoreGoodsDetailAdapter row to its ViewHolder
 * fields, and reset sets them back to null.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class StoreGoodsDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreGoodsDetailAdapter.ViewHolder target,
      Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id. logo_iv is
    // cast to ImageView and the other views to TextView, so other widget types in the layout would
    // fail on the cast.
    view = finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv'");
    target.logoIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.aprice, "field 'aprice'");
    target.aprice = (TextView) view;
    view = finder.findRequiredView(source, R.id.is_official, "field 'isOfficial'");
    target.isOfficial = (TextView) view;
  }

  public static void reset(StoreGoodsDetailAdapter.ViewHolder target) {
    target.logoIv = null;
    target.goodsName = null;
    target.price = null;
    target.aprice = null;
    target.isOfficial = null;
  }
}
