/*
 * Binds ServerAddActivity's title, category text and three input fields into its package-private
 * fields, and sends clicks on the category text, back row and save button to its single
 * onViewClicked.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ServerAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.ServerAddActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    // The category view is both stored and clickable, so one lookup serves the field and the
    // listener, and its error text names both uses.
    View view;
    view = finder.findRequiredView(source, R.id.pname_tv, "field 'pnameTv' and method 'onViewClicked'");
    target.pnameTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    target.nameTv = (EditText) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.moneyEt = (EditText) finder.findRequiredView(source, R.id.money_et, "field 'moneyEt'");
    target.unitEt = (EditText) finder.findRequiredView(source, R.id.unit_et, "field 'unitEt'");
    // Back and save are looked up only to attach listeners and are never stored.
    finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(
              View p0) {
              target.onViewClicked(p0);
            }
          });
    finder.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(
              View p0) {
              target.onViewClicked(p0);
            }
          });
  }

  /**
   * Nulls the five stored fields; the listeners stay attached to the views.
   */
  public static void reset(com.peltabex.stores.activity.ServerAddActivity target) {
    target.mTitleTv = null;
    target.pnameTv = null;
    target.nameTv = null;
    target.moneyEt = null;
    target.unitEt = null;
  }
}
