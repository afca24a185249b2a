// Stand-in for UMeng push's UmengNotificationClickHandler: opening a clicked message starts the activity whose
// class name the message carries.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void openActivity(Context context, UMessage msg) {
        try {
            Intent intent = new Intent(context, Class.forName(msg.activity));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Log.e("UmengClick", "no activity " + msg.activity);
        }
    }
}
