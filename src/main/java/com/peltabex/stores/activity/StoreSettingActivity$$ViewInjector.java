/*
 * Binds the views of the store settings screen to the fields of a StoreSettingActivity and sends
 * taps to its onViewClicked. inject looks up each view by id in source through the Finder and
 * casts it to the field's widget type. For the shop image, both time labels, the back area and the
 * dredge button, it also attaches a click listener that passes the tapped view on. reset clears
 * the nine view fields, but the listeners stay on the views.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class StoreSettingActivity$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the field or method it serves. That text
   * is used in the error raised when the layout lacks the id. The casts assume the layout's widget
   * types match the fields.
   */
  public static void inject(ButterKnife.Finder finder, final StoreSettingActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    View view;
    view = finder.findRequiredView(source, R.id.shop_img, "field 'shopImg' and method 'onViewClicked'");
    target.shopImg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.shippingFee = (EditText) finder.findRequiredView(source, R.id.shipping_fee, "field 'shippingFee'");
    target.sendPrice = (EditText) finder.findRequiredView(source, R.id.send_price, "field 'sendPrice'");
    target.ztButton1 = (RadioButton) finder.findRequiredView(source, R.id.zt_button1, "field 'ztButton1'");
    target.ztButton2 = (RadioButton) finder.findRequiredView(source, R.id.zt_button2, "field 'ztButton2'");
    target.ztGroup = (RadioGroup) finder.findRequiredView(source, R.id.zt_group, "field 'ztGroup'");
    // The back area and the dredge button are looked up only to attach listeners and keep no
    // field, so reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dredge, "method 'onViewClicked'");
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

  public static void reset(StoreSettingActivity target) {
    target.mTitleTv = null;
    target.shopImg = null;
    target.startTime = null;
    target.endTime = null;
    target.shippingFee = null;
    target.sendPrice = null;
    target.ztButton1 = null;
    target.ztButton2 = null;
    target.ztGroup = null;
  }
}
