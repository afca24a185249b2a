// Stand-in for UMeng push's PushAgent (no UMeng server): register answers a token made from the device (SHA-1
// of ANDROID_ID and package name); it keeps the message and click handlers, which tests call to deliver messages.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.message.api.UPushRegisterCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushAgent {
    private static PushAgent instance;
    private static String appKey;
    private Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    int displayNotificationNumber;

    /**
     * The secret is ignored, so the token from register never depends on it.
     */
    public static void setup(Context context, String appkey, String secret) {
        appKey = appkey;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void register(final UPushRegisterCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (appKey == null || appKey.isEmpty()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure("-1", "PushAgent.setup was not called");
                }
            });
            return;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final StringBuilder token = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("SHA-1")
                    .digest((id + ":" + context.getPackageName()).getBytes(StandardCharsets.UTF_8))) {
                token.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token.toString());
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /** How many notifications stay shown at once; 0 shows all. */
    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }
}
