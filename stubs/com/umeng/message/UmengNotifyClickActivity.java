// Stand-in for UMeng push's UmengNotifyClickActivity: the activity a vendor-channel notification opens; after
// onCreate it hands its intent (the message JSON in the "body" extra) to onMessage on the main thread.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onMessage(intent);
            }
        });
    }

    /** The app's subclass reads the message. */
    public void onMessage(Intent intent) {
    }
}
