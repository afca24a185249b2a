/*
 * Binds the add-people layout's views into the activity's package-private fields and sends clicks
 * on the account text, the back area and the save button to the activity's single onViewClicked
 * handler. inject has to run after the layout is set, because each findRequiredView looks up an id
 * inside source. The description string passed with each id names the field or method in
 * ButterKnife's error when that view is missing. reset nulls only the bound fields and leaves the
 * click listeners attached.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class AddPeopleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.AddPeopleActivity target, Object source) {
    View view;
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.nameEt = (EditText) finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.rb1 = (RadioButton) finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb2 = (RadioButton) finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rg = (RadioGroup) finder.findRequiredView(source, R.id.rg, "field 'rg'");
    // The account text is both a field and a click source, so it is fetched once into view, cast
    // for the field, and then given its listener.
    view = finder.findRequiredView(source, R.id.account_tv, "field 'accountTv' and method 'onViewClicked'");
    target.accountTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.accountLl = (LinearLayout) finder.findRequiredView(source, R.id.account_ll, "field 'accountLl'");
    // The back area and the save button are bound only for clicks and have no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field set in inject, so the activity holds no view references after an unbind.
   */
  public static void reset(com.peltabex.stores.activity.AddPeopleActivity target) {
    target.mTitleTv = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.accountTv = null;
    target.accountLl = null;
  }
}
