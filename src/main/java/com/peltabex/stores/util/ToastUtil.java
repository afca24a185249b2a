package com.peltabex.stores.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.peltabex.stores.base.MyApplication;

/**
 * Toasts on the application context; callers on other threads are moved to the main thread.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (CommentUtil.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg, duration));
            return;
        }
        Toast.makeText(MyApplication.getAppContext(), msg, duration).show();
    }
}
