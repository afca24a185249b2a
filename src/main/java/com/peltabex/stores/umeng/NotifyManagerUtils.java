/*
 * Sends the user to the system screen where this app's notifications can be switched on.
 */
package com.peltabex.stores.umeng;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 通知权限
 */
public class NotifyManagerUtils {

    /**
     * Opens the system's notification settings of this app (its app details before Android 8).
     */
    public static void openNotificationSettingsForApp(Context context) {
        Intent intent;
        // From Android 8 the settings screen takes the package as an extra; older versions get it
        // as a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }
}
