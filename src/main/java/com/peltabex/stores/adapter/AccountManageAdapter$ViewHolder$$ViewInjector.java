/*
 * Looks up the six views of one account-management row by id and stores them in an
 * AccountManageAdapter.ViewHolder. Each lookup uses findRequiredView, so a view missing from the
 * row layout makes the binding fail. reset sets all six fields back to null.
 */
package com.peltabex.stores.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class AccountManageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountManageAdapter.ViewHolder target, Object source) {
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.addressTv = (TextView) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.timeTv = (TextView) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.number1Tv = (TextView) finder.findRequiredView(source, R.id.number1_tv, "field 'number1Tv'");
    target.number2Tv = (TextView) finder.findRequiredView(source, R.id.number2_tv, "field 'number2Tv'");
    target.logoImg = (ImageView) finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
  }

  public static void reset(AccountManageAdapter.ViewHolder target) {
    target.nameTv = null;
    target.addressTv = null;
    target.timeTv = null;
    target.number1Tv = null;
    target.number2Tv = null;
    target.logoImg = null;
  }
}
