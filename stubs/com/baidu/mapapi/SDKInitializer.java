// Stand-in for the Baidu map SDK's SDKInitializer: keeps the application context; the map view and the
// searches refuse to start before it was given, as the real SDK does.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    static void check() {
        if (appContext == null) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) was not called");
        }
    }
}
