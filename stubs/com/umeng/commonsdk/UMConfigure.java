// Stand-in for UMeng's common SDK (UMConfigure): the served AAR fails bytecode verification under Robolectric and
// reports to UMeng's servers. A plain stand-in: there is nothing to configure and no statistics are sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
