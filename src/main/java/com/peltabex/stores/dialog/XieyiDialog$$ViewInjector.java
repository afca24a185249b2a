/*
 * Assigns XieyiDialog's four text views from its inflated layout by id, each one required, and
 * reset sets the same four fields back to null.
 */
package com.peltabex.stores.dialog;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class XieyiDialog$$ViewInjector {
    /**
     * Must run before XieyiDialog uses text, sureTv or cancelTv.
     */
    public static void inject(ButterKnife.Finder finder, XieyiDialog target, Object source) {
        target.titleTv = ((TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"));
        target.text = ((TextView) finder.findRequiredView(source, R.id.text, "field 'text'"));
        target.sureTv = ((TextView) finder.findRequiredView(source, R.id.sureTv, "field 'sureTv'"));
        target.cancelTv = ((TextView) finder.findRequiredView(source, R.id.cancelTv, "field 'cancelTv'"));
    }

    public static void reset(XieyiDialog target) {
        target.titleTv = null;
        target.text = null;
        target.sureTv = null;
        target.cancelTv = null;
    }
}
