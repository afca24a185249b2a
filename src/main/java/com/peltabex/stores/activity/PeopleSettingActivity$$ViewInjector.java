/*
 * Binds the store settings form's thirteen views into PeopleSettingActivity fields. Click
 * listeners go on five views: the two address views, the download link, the back area and the
 * confirm button, each calling target.onViewClicked. inject must run after setContentView; reset
 * nulls all thirteen fields but leaves the listeners in place.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class PeopleSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PeopleSettingActivity target, Object source) {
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
    // Stored in a field and also made clickable: the field shows the chosen city, and a tap opens
    // the city picker through onViewClicked.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Cast to TextView to match the field type; a tap reaches onViewClicked, which opens
    // AddressActivity.
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt' and method 'onViewClicked'");
    target.addressEt = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.number_et, "field 'numberEt'");
    target.numberEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = (LinearLayout) view;
    // The activity shows or hides this view depending on whether the store has an image path;
    // tapping it saves that image.
    view = finder.findRequiredView(source, R.id.download_tv, "field 'downloadTv' and method 'onViewClicked'");
    target.downloadTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nickname_et, "field 'nicknameEt'");
    target.nicknameEt = (TextView) view;
    // The back and confirm areas are click targets only, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(PeopleSettingActivity target) {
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
    target.nicknameEt = null;
  }
}
