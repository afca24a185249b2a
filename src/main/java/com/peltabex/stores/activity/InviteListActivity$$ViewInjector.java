/*
 * Binds the invite-list screen's eleven view fields into InviteListActivity and forwards clicks on
 * four views to its single onViewClicked handler. Each id is looked up in source with
 * findRequiredView, whose description string names the field or method meant for that view. The
 * logo view serves as both a field and a click source. reset nulls all eleven fields again but
 * leaves the listeners on the views.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;

public class InviteListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InviteListActivity target, Object source) {
        View view;
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
        target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.phoneTv = (TextView) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
        // One lookup serves both the logoIv field and its click listener, which is why the
        // description names the field and the method.
        view = finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv' and method 'onViewClicked'");
        target.logoIv = (ImageView) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View clickedView
                ) {
                    target.onViewClicked(clickedView);
                }
            });
        target.completeTv = (TextView) finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv'");
        target.uncompleteTv = (TextView) finder.findRequiredView(source, R.id.uncomplete_tv, "field 'uncompleteTv'");
        target.totalTv = (TextView) finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
        target.deleteTv = (TextView) finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
        // The back area, the filter area and the save text carry no field; only their clicks are
        // forwarded, and onViewClicked tells them apart by id.
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View clickedView
                ) {
                    target.onViewClicked(clickedView);
                }
            });
        view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View clickedView
                ) {
                    target.onViewClicked(clickedView);
                }
            });
        view = finder.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View clickedView
                ) {
                    target.onViewClicked(clickedView);
                }
            });
    }

    /**
     * Clears every field set in inject; the views keep the click listeners attached to them.
     */
    public static void reset(InviteListActivity target) {
        target.mTitleTv = null;
        target.mRightTv = null;
        target.listView = null;
        target.refreshLayout = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.logoIv = null;
        target.completeTv = null;
        target.uncompleteTv = null;
        target.totalTv = null;
        target.deleteTv = null;
    }
}
