/*
 * Binds the seven views of a goods-list row to the fields of GoodsListAdapter.ViewHolder, and
 * clears them again. inject is reached through ButterKnife.inject in the holder's constructor. It
 * looks up each view under source by resource ID and casts it to the field's type, so a view of
 * another type fails the cast. reset nulls every field so the holder drops its view references.
 */
package com.peltabex.stores.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class GoodsListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsListAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the ID has no view under source.
    view = finder.findRequiredView(source, R.id.good_img, "field 'goodImg'");
    target.goodImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_type, "field 'goodsType'");
    target.goodsType = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = (TextView) view;
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
    target.deleteTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_ll, "field 'detailLl'");
    target.detailLl = (LinearLayout) view;
  }

  public static void reset(GoodsListAdapter.ViewHolder target) {
    target.goodImg = null;
    target.goodsName = null;
    target.goodsType = null;
    target.price = null;
    target.unit = null;
    target.deleteTv = null;
    target.detailLl = null;
  }
}
