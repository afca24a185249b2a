/*
 * Binds ServerManageActivity's views and clicks: inject finds each required view by id in source,
 * stores it in the activity's fields, and sends clicks on the back and right header rows to
 * onViewClicked. reset nulls the stored view fields.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class ServerManageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ServerManageActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
        target.refreshLl = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
        target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
        View view;
        // The right header row is both kept in mRightLl and given a click listener, so the message
        // names both uses in case the view is missing.
        view = finder.findRequiredView(source, R.id.m_right_ll, "field 'mRightLl' and method 'onViewClicked'");
        target.mRightLl = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back row only gets a listener and is kept in no field, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    public static void reset(ServerManageActivity target) {
        target.mTitleTv = null;
        target.list = null;
        target.refreshLl = null;
        target.mRightTv = null;
        target.mRightLl = null;
    }
}
