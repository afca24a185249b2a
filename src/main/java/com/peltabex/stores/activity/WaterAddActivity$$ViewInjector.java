/*
 * Connects the water-ticket form's views to WaterAddActivity. inject stores eight views on the
 * target's fields: the title, the goods picker label, the quantity, name and price inputs, the
 * online radio group and its two buttons. It routes clicks from the goods label, the back row and
 * the save button to target.onViewClicked. reset nulls every field inject assigned. Each cast
 * relies on the layout using that widget type at that id, so a mismatch fails with a
 * ClassCastException during injection.
 */
package com.peltabex.stores.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class WaterAddActivity$$ViewInjector  {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.WaterAddActivity target, Object source) {
    target.mTitleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    View view;
    // goodsTv is both stored and made clickable, so one lookup serves the field and the listener.
    view = finder.findRequiredView(source, R.id.goodsTv, "field 'goodsTv' and method 'onViewClicked'");
    target.goodsTv = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.goodsNum = (android.widget.EditText) finder.findRequiredView(source, R.id.goodsNum, "field 'goodsNum'");
    target.nameEt = (android.widget.EditText) finder.findRequiredView(source, R.id.nameEt, "field 'nameEt'");
    target.priceEt = (android.widget.EditText) finder.findRequiredView(source, R.id.priceEt, "field 'priceEt'");
    target.groupLine = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.groupLine, "field 'groupLine'");
    target.onLine = (android.widget.RadioButton) finder.findRequiredView(source, R.id.onLine, "field 'onLine'");
    target.unLine = (android.widget.RadioButton) finder.findRequiredView(source, R.id.unLine, "field 'unLine'");
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears the same eight fields inject set, so the activity holds no reference to the old views.
   */
  public static void reset(com.peltabex.stores.activity.WaterAddActivity target) {
    target.mTitleTv = null;
    target.goodsTv = null;
    target.goodsNum = null;
    target.nameEt = null;
    target.priceEt = null;
    target.groupLine = null;
    target.onLine = null;
    target.unLine = null;
  }
}
