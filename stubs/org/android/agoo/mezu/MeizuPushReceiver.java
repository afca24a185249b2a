// Stand-in for UMeng's Meizu channel receiver: a message arriving through it (its JSON in the "body" extra)
// goes to the message handler PushAgent keeps, as messages of the UMeng channel do.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String body = intent.getStringExtra("body");
        if (body == null) {
            return;
        }
        try {
            PushAgent.getInstance(context).getMessageHandler().handleMessage(context, new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            Log.e("MeizuPushReceiver", "bad message: " + body);
        }
    }
}
