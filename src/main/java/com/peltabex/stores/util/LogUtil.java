package com.peltabex.stores.util;

import android.util.Log;

import com.peltabex.stores.net.Api;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Debug log, written only while Api.debug is on.
 */
public class LogUtil {
    private static final String TAG = "stores";

    public static void showLog(String msg) {
        if (Api.debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * Logs a URL-encoded string (such as a payment order string) decoded.
     */
    public static void showURL(String url) {
        try {
            showLog(url == null ? null : URLDecoder.decode(url, "UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            showLog(url);
        }
    }
}
