package com.peltabex.stores.alibaba;

import android.provider.Settings;

import com.peltabex.stores.base.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音合成鉴权: the account part of the parameters NativeNui.tts_initialize takes; the caller adds
 * url, workspace and mode_type.
 */
public class Auth {
    private static final String APP_KEY = "YOUR_ALIYUN_APPKEY";
    private static final String TOKEN = "YOUR_ALIYUN_TOKEN";

    public static JSONObject getAliYunTicket() throws JSONException {
        JSONObject ticket = new JSONObject();
        ticket.put("app_key", APP_KEY);
        ticket.put("token", TOKEN);
        ticket.put("device_id", Settings.Secure.getString(MyApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        return ticket;
    }
}
