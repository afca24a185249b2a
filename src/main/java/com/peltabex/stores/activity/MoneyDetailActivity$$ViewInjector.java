/*
 * Binds MoneyDetailActivity's views from its layout and sends clicks from the start-date,
 * end-date, back and query views to the activity's single onViewClicked handler. inject must run
 * after the content view is set, because every lookup goes through findRequiredView. If an id is
 * absent, ButterKnife's error names the field or method given in the description string. reset
 * clears only the stored view fields; click listeners stay attached to their views.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class MoneyDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MoneyDetailActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        View view;
        // startTime is both stored and clickable, so one lookup serves the field assignment and
        // the listener; endTime below is handled the same way.
        view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
        target.startTime = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
        target.endTime = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
        // The back and query containers are looked up only to attach listeners, and no field keeps
        // them, so reset has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * Nulls the six view fields so the activity stops holding views after teardown; calling it
     * before inject just leaves the fields null.
     */
    public static void reset(MoneyDetailActivity target) {
        target.mTitleTv = null;
        target.startTime = null;
        target.endTime = null;
        target.list = null;
        target.refreshLayout = null;
        target.mRightTv = null;
    }
}
