/*
 * Binds LoginActivity's four view fields and forwards clicks on four views to its single
 * onViewClicked handler. Each id is looked up in source with findRequiredView, whose description
 * string names the field or method meant for that view. reset nulls the fields again but leaves
 * the listeners on the views.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class LoginActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        View view;
        target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
        target.passwordEt = (EditText) finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
        target.eyeCb = (CheckBox) finder.findRequiredView(source, R.id.eye_cb, "field 'eyeCb'");
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        // The back, login, register and forgot-password views carry no field; only their clicks
        // are forwarded, and onViewClicked tells them apart by id.
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View clickedView
                ) {
                    target.onViewClicked(clickedView);
                }
            });
        view = finder.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View clickedView
                ) {
                    target.onViewClicked(clickedView);
                }
            });
        view = finder.findRequiredView(source, R.id.register_ll, "method 'onViewClicked'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View clickedView
                ) {
                    target.onViewClicked(clickedView);
                }
            });
        view = finder.findRequiredView(source, R.id.forget_tv, "method 'onViewClicked'");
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
     * Only the four fields are cleared; the listeners set in inject remain.
     */
    public static void reset(LoginActivity target) {
        target.phoneEt = null;
        target.passwordEt = null;
        target.eyeCb = null;
        target.mTitleTv = null;
    }
}
