/*
 * Binds the views of the shop detail settings screen to fields of ShopDetailSettingActivity and
 * sends clicks on four of them to its single onViewClicked handler. inject looks up each view by
 * id in the given source, casts it to the field's widget type and stores it. reset clears the same
 * thirteen fields afterwards. The activity tells the clicked views apart inside onViewClicked by
 * their ids.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ShopDetailSettingActivity$$ViewInjector {
  /**
   * Each description names the field or method the id serves and appears in the error thrown when
   * a required id is absent. Each cast must match the widget declared in the layout, or a
   * ClassCastException is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.ShopDetailSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.card_tv, "field 'cardTv'");
    target.cardTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.note_et, "field 'noteEt'");
    target.noteEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.shop_img, "field 'shopImg'");
    target.shopImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.work_tel, "field 'workTel'");
    target.workTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.day_tel, "field 'dayTel'");
    target.dayTel = (EditText) view;
    // address_tv is stored as a field and is also made clickable, so tapping the city label
    // reaches onViewClicked with this view.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
    target.addressEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.number_et, "field 'numberEt'");
    target.numberEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.download_tv, "field 'downloadTv' and method 'onViewClicked'");
    target.downloadTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.up_name, "field 'upName'");
    target.upName = (TextView) view;
    // The back and confirm buttons are wired for clicks only and get no field, so reset has
    // nothing to clear for them.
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
    view = finder.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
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

  /**
   * Nulls every bound field so the activity stops holding its views; the click listeners set in
   * inject stay on the views.
   */
  public static void reset(com.peltabex.stores.activity.ShopDetailSettingActivity target) {
    target.mTitleTv = null;
    target.nameEt = null;
    target.cardTv = null;
    target.noteEt = null;
    target.shopImg = null;
    target.workTel = null;
    target.dayTel = null;
    target.addressTv = null;
    target.addressEt = null;
    target.numberEt = null;
    target.show = null;
    target.downloadTv = null;
    target.upName = null;
  }
}
