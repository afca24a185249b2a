/*
 * Connects StoreManageActivity to its layout: it looks up the title and income TextViews and
 * stores them in the target's fields. It then attaches click listeners to six views, and each
 * listener forwards the clicked view to target.onViewClicked, which branches on the view id. reset
 * clears the two field references.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class StoreManageActivity$$ViewInjector
{
    /**
     * source is whatever the finder searches for the ids; each lookup is required, and its quoted
     * text names the field or method that needs the view.
     */
    public static void inject(ButterKnife.Finder finder, final StoreManageActivity target, Object source)
    {
        target.mTitleTv = (TextView) finder
                .findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");

        target.money = (TextView) finder
                .findRequiredView(source, R.id.money, "field 'money'");
        // The six listeners are identical, because the branching happens on view.getId() inside
        // onViewClicked rather than here.
        finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'")
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.store_set, "method 'onViewClicked'")
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.add_goods, "method 'onViewClicked'")
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.goods_manage, "method 'onViewClicked'")
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.goods_type, "method 'onViewClicked'")
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onViewClicked(view);
                    }
                });

        // The income-list button is wired like the others, and its id matches the last case in
        // onViewClicked.
        finder.findRequiredView(source, R.id.money_list, "method 'onViewClicked'")
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onViewClicked(view);
                    }
                });

    }

    /**
     * Only the two view fields are cleared; the click listeners stay attached to their views.
     */
    public static void reset(StoreManageActivity target)
    {
        target.mTitleTv = null;

        target.money = null;
    }
}
