/*
 * Binds IdNamePopWin's list, container, cancel, confirm and toolbar fields to views in its
 * inflated layout, and sends clicks on the container and both buttons to the popup's
 * onViewClicked. inject runs when the popup calls ButterKnife.inject; reset undoes the field
 * binding.
 */
package com.peltabex.stores.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class IdNamePopWin$$ViewInjector
{
    /**
     * findRequiredView fails with the given description when an id is missing from the layout;
     * target is final so the anonymous listeners can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final IdNamePopWin target, Object source)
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
     * Leaves every bound field null; the click listeners that inject set stay on their views.
     */
    public static void reset(IdNamePopWin target)
    {
        target.foodLv = null;
        target.containerLl = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.containerToolbar = null;
    }
}
