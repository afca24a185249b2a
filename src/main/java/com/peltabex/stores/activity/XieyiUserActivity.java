/*
 * Shows the bundled asset page xieyi.html in a web view under a fixed title, using the same layout
 * as YinsiActivity, and closes when the back view is clicked.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;

public class XieyiUserActivity extends BaseActivity {
    TextView mTitleTv;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        ButterKnife.inject(this);

        mTitleTv.setText("用户协议");
        webview.getSettings().setAllowFileAccess(true);
        webview.loadUrl("file:///android_asset/xieyi.html");
    }

    public void onViewClicked() {
        finish();
    }
}
