/*
 * Binds the settings page. inject stores the title view in the activity and gives eight clickable
 * containers listeners. Each listener calls the activity's onViewClicked, which picks the
 * destination by view id. reset clears the title field.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class AccountSettingActivity$$ViewInjector {
  /**
   * findRequiredView fails with an exception naming the quoted field or method when the id is
   * missing from the inflated layout, so every id below must exist in it.
   */
  public static void inject(ButterKnife.Finder finder, final AccountSettingActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    // view is reused for each lookup; for these rows only the listener is kept, not the view
    // itself.
    View view;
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
    // Adding a clickable row needs both a listener here and a matching case in onViewClicked; a
    // bound id with no case does nothing when tapped.
    view = finder.findRequiredView(source, R.id.password_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_forget, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xieyiLL, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yinsiLL, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancelLL, "method 'onViewClicked'");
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
   * Only mTitleTv was stored as a field, so it is the only one cleared; the eight listeners remain
   * on their views.
   */
  public static void reset(AccountSettingActivity target) {
    target.mTitleTv = null;
  }
}
