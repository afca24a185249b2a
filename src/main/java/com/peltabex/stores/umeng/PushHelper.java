/*
 * Sets up the Umeng push SDK and handles its events. preInit sets up PushAgent and pre-initialises
 * UMConfigure. init does the full initialisation, registers the device and installs two static
 * handlers. The message handler sends each message's text to UmengService to be spoken and posts
 * an UmengRefrsh EventBus event. The click handler opens the activity class named in the message
 * and passes the first comma-separated part of its msg extra as the id.
 */
package com.peltabex.stores.umeng;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.peltabex.stores.activity.HomeActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.LogUtil;
import com.peltabex.stores.util.SaveUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    // 收到推送消息：交给 UmengService 语音播报，并发出刷新事件
   private static UmengMessageHandler umengMessageHandler = new UmengMessageHandler() {
        @Override
        public void handleMessage(Context context, UMessage uMessage) {
            super.handleMessage(context, uMessage);

            // Speech is done by UmengService; the message text goes in the "text" extra, which its
            // onStartCommand reads. From Android 8 an app in the background may start only a
            // foreground service, so UmengService shows a notification while it speaks.
            Intent intent = new Intent(context, UmengService.class);
            intent.putExtra("text", uMessage.text);
            ContextCompat.startForegroundService(context, intent);

            // The event's type and payload are both the literal string UmengRefrsh, so subscribers
            // must match this exact spelling.
            EventBus.getDefault().post(new EventBean<>("UmengRefrsh", "UmengRefrsh"));
        }
    };

    // 点击通知：按消息中的 activity 类名跳转，并带上 msg 中的第一个 id
    private static UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
        @Override
        public void openActivity(Context context, UMessage uMessage) {
            LogUtil.showLog("openActivity" + uMessage.extra.toString() + "," + uMessage.msg_id + "," + uMessage.after_open + "," + uMessage.activity);

            // extra is read as JSON only to get msg. For example, msg "42,7" gives the id "42".
            JSONObject jsonObject = new JSONObject(uMessage.extra);

            // If HomeActivity is already launched, a sticky onSelect event with the same id is
            // posted before the start. EventBus keeps sticky events, so a subscriber that
            // registers later still receives it.
            if (CommentUtil.isLaunchedActivity(context, HomeActivity.class)) {
                // 反射拿 activity
                try {
                    EventBus.getDefault().postSticky(new EventBean<>("onSelect", jsonObject.getString("msg").split(",")[0]));
                    // uMessage.activity must be a fully qualified class name. If it isn't,
                    // ClassNotFoundException is caught and printed and nothing opens.
                    Intent launchIntent = new Intent(context, Class.forName(uMessage.activity));
                    launchIntent.putExtra("id", jsonObject.getString("msg").split(",")[0]);
                    // NEW_TASK is required because the context handed to the handler need not be
                    // an Activity.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // 跳转指定 activity
                try {
                // Same start as above but without the sticky event. A missing msg key makes
                // getString throw JSONException before startActivity, so nothing opens.
                Intent launchIntent = new Intent(context, Class.forName(uMessage.activity));
                launchIntent.putExtra("id", jsonObject.getString("msg").split(",")[0]);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * 推送与基础组件的预初始化
     */
    public static void preInit(Context context) {
        PushAgent.setup(context, "YOUR_UMENG_APPKEY", "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", "Umeng");
    }


    /**
     * 基础组件正式初始化并注册推送
     */
    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APPKEY"
                , "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");

        PushAgent instance = PushAgent.getInstance(context);
        // The token comes back through the callback. On success it is saved under deviceToken; on
        // failure only the two error strings are logged.
        instance.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SaveUtils.saveString("deviceToken", deviceToken);
                LogUtil.showLog("deviceToken注册成功：" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.showLog("deviceToken注册失败：" + s + s1);
            }
        });

        registerDeviceChannel(context);
        // These are the static handler instances above, so every init call installs the same two
        // objects.
        instance.setMessageHandler(umengMessageHandler);
        instance.setNotificationClickHandler(clickHandler);
        instance.setDisplayNotificationNumber(0);
    }

    private static void registerDeviceChannel(Context context) {
    }


}
