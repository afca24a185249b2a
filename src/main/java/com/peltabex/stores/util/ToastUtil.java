/*
 * Shows short or long toasts on the application context through one helper, which checks the
 * message with CommentUtil.isEmpty first, so callers need not test it.
 */
package com.peltabex.stores.util;

import android.widget.Toast;

import com.peltabex.stores.base.MyApplication;

/**
 * Toasts on the application context; an empty message shows nothing.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (!CommentUtil.isEmpty(msg)) {
            Toast.makeText(MyApplication.getAppContext(), msg, duration).show();
        }
    }
}
