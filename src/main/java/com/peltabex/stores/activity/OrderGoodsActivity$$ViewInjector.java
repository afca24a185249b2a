/*
 * Binds OrderGoodsActivity's title, name, tel, time and address text views, its goods list and the
 * apply button. It also sends clicks on the apply button and the back container to onViewClicked.
 * Every lookup uses findRequiredView, so a missing id fails with the quoted description. reset
 * nulls the seven stored fields but leaves the listeners attached.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.util.ListViewHeight;

public class OrderGoodsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OrderGoodsActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.telTv = (TextView) finder.findRequiredView(source, R.id.tel_tv, "field 'telTv'");
        target.timeTv = (TextView) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.addressTv = (TextView) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
        target.listView = (ListViewHeight) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        View view;
        // The apply view is stored, so the activity can show or hide it, and is also clickable, so
        // one lookup serves both uses.
        view = finder.findRequiredView(source, R.id.apply_tv, "field 'applyTv' and method 'onViewClicked'");
        target.applyTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        // The back container is fetched only to attach its listener, which is why reset has no
        // field for it.
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    public static void reset(OrderGoodsActivity target) {
        target.mTitleTv = null;
        target.nameTv = null;
        target.telTv = null;
        target.timeTv = null;
        target.addressTv = null;
        target.listView = null;
        target.applyTv = null;
    }
}
