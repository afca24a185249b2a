/*
 * Binds the order detail screen's views into the activity's fields and wires its click handlers,
 * then releases those fields again. inject looks up each id in the source, casts it to the field's
 * declared type and stores it on the target. Seven clickable views all forward their clicks to the
 * target's single onViewClicked, which tells them apart by view id. reset clears the stored fields
 * once the binding is no longer wanted.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;
import com.peltabex.stores.util.ListViewHeight;

/**
 * Static helper class with no state of its own; each call works only on the activity it is given.
 */
public class StoreOrderDetailActivity$$ViewInjector {
    /**
     * Each findRequiredView call takes the id to look up and a text naming the field or method
     * that needs it, which goes into the library's error when the id is missing from the layout.
     * The source is what the lookup searches, such as the activity itself.
     */
    public static void inject(ButterKnife.Finder finder, final StoreOrderDetailActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.addressTv = (TextView) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
        target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.phoneTv = (TextView) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
        target.statusTv = (TextView) finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
        // log_tv is used twice, as the logTv field and as a click source, so the view is kept in a
        // local first. That lets the same instance be both stored and given a listener.
        View view = finder.findRequiredView(source, R.id.log_tv, "field 'logTv' and method 'onViewClicked'");
        target.logTv = (TextView) view;
        // The listener adds no logic of its own; the target's onViewClicked switch picks the
        // action from v.getId().
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.listView = (ListViewHeight) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.refundTv = (TextView) finder.findRequiredView(source, R.id.refund_tv, "field 'refundTv'");
        target.refundList = (ListViewHeight) finder.findRequiredView(source, R.id.refund_list, "field 'refundList'");
        target.feeTv = (TextView) finder.findRequiredView(source, R.id.fee_tv, "field 'feeTv'");
        target.moneyTv = (TextView) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
        target.payTv = (TextView) finder.findRequiredView(source, R.id.pay_tv, "field 'payTv'");
        target.payText = (TextView) finder.findRequiredView(source, R.id.pay_text, "field 'payText'");
        target.refundMoney = (TextView) finder.findRequiredView(source, R.id.refund_money, "field 'refundMoney'");
        target.refundLl = (LinearLayout) finder.findRequiredView(source, R.id.refund_ll, "field 'refundLl'");
        // delivery_tv, sure_tv, goods_tv, refused_tv and seleft_tv repeat the log_tv pattern:
        // store the field, then forward clicks to onViewClicked.
        View view1 = finder.findRequiredView(source, R.id.delivery_tv, "field 'deliveryTv' and method 'onViewClicked'");
        target.deliveryTv = (TextView) view1;
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
        target.sureTv = (TextView) view2;
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.goods_tv, "field 'goodsTv' and method 'onViewClicked'");
        target.goodsTv = (TextView) view3;
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = finder.findRequiredView(source, R.id.refused_tv, "field 'refusedTv' and method 'onViewClicked'");
        target.refusedTv = (TextView) view4;
        view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // scrollView and refreshLayout are only stored here; the activity adds their behaviour
        // itself.
        target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.redFeeTv = (TextView) finder.findRequiredView(source, R.id.redFee_tv, "field 'redFeeTv'");
        target.redFeeLl = (LinearLayout) finder.findRequiredView(source, R.id.redFee_ll, "field 'redFeeLl'");
        View view5 = finder.findRequiredView(source, R.id.seleft_tv, "field 'seleftTv' and method 'onViewClicked'");
        target.seleftTv = (TextView) view5;
        view5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // m_back_ll gets a click listener but is stored in no field, so reset has nothing to clear
        // for it.
        View view6 = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Sets every stored view field back to null. Listeners set in inject stay on the views
     * themselves, since nothing here removes them.
     */
    public static void reset(StoreOrderDetailActivity target) {
        target.mTitleTv = null;
        target.addressTv = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.statusTv = null;
        target.logTv = null;
        target.listView = null;
        target.refundTv = null;
        target.refundList = null;
        target.feeTv = null;
        target.moneyTv = null;
        target.payTv = null;
        target.payText = null;
        target.refundMoney = null;
        target.refundLl = null;
        target.deliveryTv = null;
        target.sureTv = null;
        target.goodsTv = null;
        target.refusedTv = null;
        target.scrollView = null;
        target.refreshLayout = null;
        target.redFeeTv = null;
        target.redFeeLl = null;
        target.seleftTv = null;
    }
}
