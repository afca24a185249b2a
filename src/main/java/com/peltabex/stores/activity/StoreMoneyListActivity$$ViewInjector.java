/*
 * Connects StoreMoneyListActivity to its layout by looking up the title TextView, the ListView and
 * the SmartRefreshLayout and storing them in the target's fields. It also routes back-button
 * clicks to target.onViewClicked, and reset nulls the three stored references.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class StoreMoneyListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final StoreMoneyListActivity target, Object source)
    {
        target.mTitleTv = (TextView) finder
                .findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");

        target.list = (ListView) finder
                .findRequiredView(source, R.id.list, "field 'list'");
        target.refreshLayout = (SmartRefreshLayout) finder
                .findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        // Only the back button gets a listener, matching the single case in onViewClicked.
        finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'")
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onViewClicked(view);
                    }
                });
    }

    public static void reset(StoreMoneyListActivity target)
    {
        target.mTitleTv = null;

        target.list = null;
        target.refreshLayout = null;
    }
}
