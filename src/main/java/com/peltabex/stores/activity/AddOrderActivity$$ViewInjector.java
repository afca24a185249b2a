/*
 * Binds the layout views of AddOrderActivity to its fields and routes clicks to its single
 * onViewClicked handler. inject looks up each view by resource id in source and casts it to the
 * widget type of its field. For seven clickable views it attaches a listener that forwards the
 * clicked View, so the activity tells the clicks apart by getId(). reset clears the eleven view
 * fields and leaves the listeners attached.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class AddOrderActivity$$ViewInjector {
    /**
     * Must run after the layout is in place, because every lookup is required: a missing id makes
     * findRequiredView fail, and the quoted description names the field or method in that failure.
     * The single view local is reused for each view that is both stored in a field and clickable.
     */
    public static void inject(ButterKnife.Finder finder, final com.peltabex.stores.activity.AddOrderActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        View view;
        view = finder.findRequiredView(source, R.id.type_id, "field 'typeId' and method 'onViewClicked'");
        target.typeId = (TextView) view;
        // Every listener forwards to the same handler, so telling clicks apart depends entirely on
        // the ids in the switch of onViewClicked.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.cid_id, "field 'cidId' and method 'onViewClicked'");
        target.cidId = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.nameEt = (EditText) finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
        target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.day_tv, "field 'dayTv' and method 'onViewClicked'");
        target.dayTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onViewClicked'");
        target.timeTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.noteEt = (EditText) finder.findRequiredView(source, R.id.note_et, "field 'noteEt'");
        target.futurePrice = (EditText) finder.findRequiredView(source, R.id.future_price, "field 'futurePrice'");
        view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
        target.addressTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.addressEt = (EditText) finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
        // The back and confirm views are wired only for clicks and are not kept in fields, so
        // reset has nothing to clear for them.
        finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        finder.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Nulls exactly the eleven fields that inject assigned, which drops the references to the
     * views. The click listeners stay on the views themselves.
     */
    public static void reset(com.peltabex.stores.activity.AddOrderActivity target) {
        target.mTitleTv = null;
        target.typeId = null;
        target.cidId = null;
        target.nameEt = null;
        target.phoneEt = null;
        target.dayTv = null;
        target.timeTv = null;
        target.noteEt = null;
        target.futurePrice = null;
        target.addressTv = null;
        target.addressEt = null;
    }
}
