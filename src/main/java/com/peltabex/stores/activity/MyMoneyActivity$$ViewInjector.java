/*
 * Binds the title and balance text views of MyMoneyActivity and attaches one click listener to
 * each of six views: back, input, output, money list, bank list and order money list. Each
 * listener passes the clicked view to onViewClicked, which tells them apart by id. Lookups go
 * through findRequiredView, so inject must run after the layout is set, and a missing id fails
 * with the quoted field or method description. reset clears only the two stored fields, since the
 * six clickable views are never kept in fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class MyMoneyActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyMoneyActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.money = (TextView) finder.findRequiredView(source, R.id.money, "field 'money'");
        View view;
        // From here on, views are fetched only to attach listeners, so the one local variable is
        // reused for every lookup.
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.input, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.output, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.money_list, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.bank_list, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.order_money_list, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * Listeners set by inject stay on their views; only mTitleTv and money are nulled.
     */
    public static void reset(MyMoneyActivity target) {
        target.mTitleTv = null;
        target.money = null;
    }
}
