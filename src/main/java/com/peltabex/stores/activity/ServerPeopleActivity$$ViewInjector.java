/*
 * Binds ServerPeopleActivity's views and clicks: inject finds each required view by id in source,
 * assigns it to the activity's fields, and routes clicks on the back and right header rows to
 * onViewClicked. reset nulls the four view fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class ServerPeopleActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ServerPeopleActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
        target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
        target.refreshLl = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
        View view;
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The right row here only gets a click listener and is stored in no field, so reset leaves
        // it alone.
        view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    public static void reset(ServerPeopleActivity target) {
        target.mTitleTv = null;
        target.mRightTv = null;
        target.list = null;
        target.refreshLl = null;
    }
}
