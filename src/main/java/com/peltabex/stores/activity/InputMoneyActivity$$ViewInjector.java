/*
 * Binds the recharge screen's five views into InputMoneyActivity's package-private fields and
 * forwards clicks on two more views to its single onViewClicked handler. inject must run after the
 * layout is in place, because findRequiredView looks up each id in source and the description
 * string names the field or method it was meant for. reset nulls the view fields again.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class InputMoneyActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InputMoneyActivity target, Object source) {
        View view;
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.money = (EditText) finder.findRequiredView(source, R.id.money, "field 'money'");
        target.alipayRb = (RadioButton) finder.findRequiredView(source, R.id.alipay_rb, "field 'alipayRb'");
        target.weixinRb = (RadioButton) finder.findRequiredView(source, R.id.weixin_rb, "field 'weixinRb'");
        target.payRg = (RadioGroup) finder.findRequiredView(source, R.id.pay_rg, "field 'payRg'");
        // The back area and the top-up button get no field; only their clicks are forwarded, so
        // both reach the same handler and are told apart there by view id.
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View clickedView
                ) {
                    target.onViewClicked(clickedView);
                }
            });
        view = finder.findRequiredView(source, R.id.input_bt, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View clickedView
                ) {
                    target.onViewClicked(clickedView);
                }
            });
    }

    /**
     * Only the fields are cleared; the click listeners attached in inject stay on their views.
     */
    public static void reset(InputMoneyActivity target) {
        target.mTitleTv = null;
        target.money = null;
        target.alipayRb = null;
        target.weixinRb = null;
        target.payRg = null;
    }
}
