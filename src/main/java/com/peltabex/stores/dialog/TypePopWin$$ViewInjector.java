/*
 * Binds TypePopWin's view fields from its inflated layout and routes clicks on three of those
 * views to the popup's single onViewClicked handler. inject must run before any of the fields is
 * used, and reset clears the same five fields. Each findRequiredView call carries a description
 * that ButterKnife puts in the error it raises when the id is missing.
 */
package com.peltabex.stores.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class TypePopWin$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TypePopWin target, Object source) {
        target.foodLv = ((ListView) finder.findRequiredView(source, R.id.food_lv, "field 'foodLv'"));
        View view;
        // The view is both stored in the field and given the listener. onViewClicked then tells
        // the three click sources apart by switching on the view id.
        view = finder.findRequiredView(source, R.id.container_ll, "field 'containerLl' and method 'onViewClicked'");
        target.containerLl = ((RelativeLayout) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = ((Button) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = ((Button) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.containerToolbar = ((RelativeLayout) finder.findRequiredView(source, R.id.container_toolbar, "field 'containerToolbar'"));
    }

    /**
     * Nulls every field that inject set, dropping the references to the layout's views.
     */
    public static void reset(TypePopWin target) {
        target.foodLv = null;
        target.containerLl = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.containerToolbar = null;
    }
}
