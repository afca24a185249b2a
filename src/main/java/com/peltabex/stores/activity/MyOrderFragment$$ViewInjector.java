/*
 * Binds MyOrderFragment's title, three tab radio buttons, their radio group, the pager and the
 * order-count badge from the inflated fragment view. No click listeners are attached here, because
 * the fragment adds its own after injection. reset nulls all seven fields when the fragment
 * destroys its view.
 */
package com.peltabex.stores.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class MyOrderFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyOrderFragment target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.orderRb1 = (RadioButton) finder.findRequiredView(source, R.id.order_rb1, "field 'orderRb1'");
        target.orderRb2 = (RadioButton) finder.findRequiredView(source, R.id.order_rb2, "field 'orderRb2'");
        target.orderRb3 = (RadioButton) finder.findRequiredView(source, R.id.order_rb3, "field 'orderRb3'");
        // The fragment reads tab buttons back from this group by child index, so the button order
        // in the layout decides which page each button marks.
        target.orderRg = (RadioGroup) finder.findRequiredView(source, R.id.order_rg, "field 'orderRg'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.orderNum = (TextView) finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    }

    public static void reset(MyOrderFragment target) {
        target.mTitleTv = null;
        target.orderRb1 = null;
        target.orderRb2 = null;
        target.orderRb3 = null;
        target.orderRg = null;
        target.viewPager = null;
        target.orderNum = null;
    }
}
