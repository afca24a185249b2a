/*
 * Speaks the intent's text extra through the shared NativeNui instance, with the same startTts
 * arguments that UmengService uses.
 */
package com.peltabex.stores.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.idst.nui.NativeNui;

public class UmengReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String text = intent.getStringExtra("text");
        NativeNui.GetInstance().startTts("1", "", text);
    }
}
