package com.peltabex.stores.net;

import com.peltabex.stores.util.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reply of one HttpClient call, always on the main thread: onResponse or onError, then onFinish.
 * The type argument of the anonymous subclass tells HttpClient what to parse the reply into.
 */
public class ResultCallback<T> {
    final Type type;

    public ResultCallback() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void onResponse(T response) {
        LogUtil.showLog("onResponse: " + response);
    }

    public void onError(int code, String msg) {
        LogUtil.showLog("onError: " + code + " " + msg);
    }

    /**
     * Runs after onResponse or onError.
     */
    public void onFinish() {
    }
}
