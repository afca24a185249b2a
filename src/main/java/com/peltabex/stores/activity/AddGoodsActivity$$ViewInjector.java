/*
 * Binds the add-goods screen's views to the activity's fields and sends clicks on four of those
 * views to the activity's single click handler. `inject` looks up each view by id through the
 * ButterKnife `Finder` on the given source, casts it to the field's type and stores it on the
 * target. `reset` later clears those stored references. `inject` has to run after the layout
 * holding these ids is in place, because `findRequiredView` fails when an id is absent and reports
 * the description string passed with it.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class AddGoodsActivity$$ViewInjector {
    /**
     * Each lookup passes a description naming the field and/or method, so a missing view produces
     * an error that says which binding failed. Each cast assumes the layout declares that id with
     * a matching widget type.
     */
    public static void inject(ButterKnife.Finder finder, final AddGoodsActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        // Reused as a temporary for the views that get a click listener, whether or not they are
        // also stored in a field.
        View view;
        view = finder.findRequiredView(source, R.id.goods_type, "field 'goodsType' and method 'onViewClicked'");
        target.goodsType = (TextView) view;
        // The listener passes the clicked view itself, so `onViewClicked` can tell the four
        // sources apart by their ids.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.goodsName = (EditText) finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
        target.goodsNote = (EditText) finder.findRequiredView(source, R.id.goods_note, "field 'goodsNote'");
        // The image view is both stored and clickable: tapping it starts image selection in the
        // activity.
        view = finder.findRequiredView(source, R.id.goods_img, "field 'goodsImg' and method 'onViewClicked'");
        target.goodsImg = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.goodsDetail = (EditText) finder.findRequiredView(source, R.id.goods_detail, "field 'goodsDetail'");
        target.goodsSpecifications = (EditText) finder.findRequiredView(source, R.id.goods_specifications, "field 'goodsSpecifications'");
        target.checkSingle = (CheckBox) finder.findRequiredView(source, R.id.check_single, "field 'checkSingle'");
        target.sPrice = (EditText) finder.findRequiredView(source, R.id.s_price, "field 'sPrice'");
        target.sValue = (EditText) finder.findRequiredView(source, R.id.s_value, "field 'sValue'");
        target.checkAll = (CheckBox) finder.findRequiredView(source, R.id.check_all, "field 'checkAll'");
        target.aPrice = (EditText) finder.findRequiredView(source, R.id.a_price, "field 'aPrice'");
        target.aValue = (EditText) finder.findRequiredView(source, R.id.a_value, "field 'aValue'");
        target.onlineRb1 = (RadioButton) finder.findRequiredView(source, R.id.online_rb1, "field 'onlineRb1'");
        target.onlineRb2 = (RadioButton) finder.findRequiredView(source, R.id.online_rb2, "field 'onlineRb2'");
        target.onlineRg = (RadioGroup) finder.findRequiredView(source, R.id.online_rg, "field 'onlineRg'");
        target.regoodsRb1 = (RadioButton) finder.findRequiredView(source, R.id.regoods_rb1, "field 'regoodsRb1'");
        target.regoodsRb2 = (RadioButton) finder.findRequiredView(source, R.id.regoods_rb2, "field 'regoodsRb2'");
        target.regoodsRg = (RadioGroup) finder.findRequiredView(source, R.id.regoods_rg, "field 'regoodsRg'");
        // The back area and the add button only get listeners and are not kept in any field, so
        // `reset` has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.add_tv, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Nulls the same 19 fields that `inject` assigns. The click listeners set in `inject` are left
     * on their views.
     */
    public static void reset(AddGoodsActivity target) {
        target.mTitleTv = null;
        target.goodsType = null;
        target.goodsName = null;
        target.goodsNote = null;
        target.goodsImg = null;
        target.goodsDetail = null;
        target.goodsSpecifications = null;
        target.checkSingle = null;
        target.sPrice = null;
        target.sValue = null;
        target.checkAll = null;
        target.aPrice = null;
        target.aValue = null;
        target.onlineRb1 = null;
        target.onlineRb2 = null;
        target.onlineRg = null;
        target.regoodsRb1 = null;
        target.regoodsRb2 = null;
        target.regoodsRg = null;
    }
}
