/*
 * Binds YinsiActivity's title text and web view fields to views in its layout. A click on the back
 * view calls onViewClicked, which takes no arguments, so the clicked view is dropped. reset nulls
 * both field references.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class YinsiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YinsiActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.webview = (WebView) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    View view;
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(YinsiActivity target) {
    target.mTitleTv = null;
    target.webview = null;
  }
}
