/*
 * Binds ChildrenTypePop's view fields to views in its inflated popup layout and sends clicks on
 * the container, cancel and confirm views to the popup's onViewClicked. ButterKnife.inject(this,
 * contentView) in the popup reaches inject here, and reset clears the same five fields.
 */
package com.peltabex.stores.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class ChildrenTypePop$$ViewInjector
{
    /**
     * Each findRequiredView looks up an id under source and fails with the given description if
     * the layout lacks it; target is final because the anonymous click listeners capture it.
     */
    public static void inject(ButterKnife.Finder finder, final ChildrenTypePop target, Object source)
    {
        target.foodLv = ((ListView)finder.findRequiredView(source, R.id.food_lv, "field 'foodLv'"));
        View view = finder.findRequiredView(source, R.id.container_ll, "field 'containerLl' and method 'onViewClicked'");
        target.containerLl = ((RelativeLayout)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = ((Button)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = ((Button)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.containerToolbar = ((RelativeLayout)finder.findRequiredView(source, R.id.container_toolbar, "field 'containerToolbar'"));
    }
    /**
     * Nulls every field that inject set, so any popup method that touches these fields afterwards
     * would see null.
     */
    public static void reset(ChildrenTypePop target)
    {
        target.foodLv = null;
        target.containerLl = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.containerToolbar = null;
    }
}
