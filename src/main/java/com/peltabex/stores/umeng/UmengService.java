/*
 * Foreground service that reads push text aloud. onCreate initialises NativeNui TTS once, using a
 * JSON ticket built from Auth plus the model workspace path. Each onStartCommand shows the
 * notification that Android 8 and later require, then starts synthesis. TTS callbacks feed audio
 * bytes into mAudioPlayer and start or pause it on TTS events. When the player finishes, playOver
 * removes the foreground notification.
 */
package com.peltabex.stores.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.peltabex.stores.alibaba.AudioPlayer;
import com.peltabex.stores.alibaba.AudioPlayerCallback;
import com.peltabex.stores.alibaba.Auth;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengService extends Service {
    /**
     * Field initialisers run before onCreate, so the player exists by the time any TTS callback
     * arrives.
     */
    private AudioPlayer mAudioPlayer = new AudioPlayer(new AudioPlayerCallback() {
        @Override
        public void playStart() {
            LogUtil.showLog("start play");
        }

        @Override
        public void playOver() {
            LogUtil.showLog("play over");
            // true also removes the notification. The service itself stays running.
            stopForeground(true);
        }
    });

    @Override
    public void onCreate() {
        super.onCreate();
        initTTs();
    }

    public void initTTs() {
        // The bundled model assets are copied first, so the workspace path put into the ticket
        // points at files that already exist.
        CommonUtils.copyAssetsData(this);
        String asset_path = CommonUtils.getModelPath(this);

        NativeNui.GetInstance().tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(TtsEvent ttsEvent, String s, int i) {
                LogUtil.showLog("tts event:" + ttsEvent);
                // START plays the buffered audio and RESUME plays it again. END only logs, because
                // cleanup is left to the player's playOver.
                if (ttsEvent == TtsEvent.TTS_EVENT_START) {
                    mAudioPlayer.play();
                    LogUtil.showLog("start play");
                } else if (ttsEvent == TtsEvent.TTS_EVENT_END) {
                    LogUtil.showLog("play end");
                } else if (ttsEvent == TtsEvent.TTS_EVENT_PAUSE) {
                    mAudioPlayer.pause();
                    LogUtil.showLog("play pause");
                } else if (ttsEvent == TtsEvent.TTS_EVENT_RESUME) {
                    mAudioPlayer.play();
                }
            }

            @Override
            public void onTtsDataCallback(String s, int i, byte[] bytes) {
                int size = bytes.length;
                // Empty chunks are skipped, so the player only receives real audio data.
                if (size > 0) {
                    mAudioPlayer.setAudioData(bytes);
                }
            }

            @Override
            public void onTtsVolCallback(int i) {

            }
        }, genTicket(asset_path), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
    }

    /**
     * Takes Auth's base ticket JSON and adds url, workspace and mode_type. On JSONException it
     * prints the trace and returns the initial result.
     */
    private String genTicket(String asset_path) {
        JSONObject object;
        String result = "";
        try {
            object = Auth.getAliYunTicket();
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            object.put("workspace", asset_path);
            object.put("mode_type", "2");
            result = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 服务被系统重启时 intent 可能为 null
        String text = intent != null ? intent.getStringExtra("text") : null;
        // PushHelper starts this as a foreground service, which must show its notification at once
        // (Android 8 and later); it goes when the speech has played, or at once with nothing to say.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not fail, so repeating this on every
            // start is fine. IMPORTANCE_LOW shows the notification without sound.
            nm.createNotificationChannel(new NotificationChannel("speech", "订单播报", NotificationManager.IMPORTANCE_LOW));
            // Notification id 1 is reused, so repeated starts update a single notification.
            startForeground(1, new Notification.Builder(this, "speech").setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle("订单播报").build());
        }
        // With null or empty text no playback happens, so playOver never runs; the notification is
        // therefore removed here.
        if (!CommentUtil.isEmpty(text)) {
            NativeNui.GetInstance().startTts("1", "", text);
        } else {
            stopForeground(true);
        }
        // The base implementation returns START_STICKY, which is why a restart can deliver the
        // null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }


}
