/*
 * Screen for push notification clicks. onCreate shows the push layout, binds tv, opens
 * StartAppActivity and finishes at once. onMessage logs the intent's extras and body, and puts a
 * non-empty body into tv on the UI thread.
 */
package com.peltabex.stores.umeng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.message.UmengNotifyClickActivity;
import com.peltabex.stores.R;
import com.peltabex.stores.activity.StartAppActivity;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.LogUtil;

public class MfrMessageActivity extends UmengNotifyClickActivity {

    @InjectView(R.id.tv)
    TextView tv;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_push);
        // Must come after setContentView, because the injector looks for tv in the layout that was
        // just set.
        ButterKnife.inject(this);
        CommentUtil.goActivity(this, StartAppActivity.class);
        finish();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            LogUtil.showLog("bundle: " + bundle.toString());
        }

        String body = intent.getStringExtra("body");
        LogUtil.showLog("body: " + body);

        if (!TextUtils.isEmpty(body)) {
            // onMessage may not run on the main thread, so the view is only updated through
            // runOnUiThread.
            runOnUiThread(() -> tv.setText(body));
        }
    }


}
