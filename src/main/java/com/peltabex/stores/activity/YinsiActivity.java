/*
 * Shows the bundled asset page yinsi.html in a web view under a fixed title, using the same layout
 * as XieyiUserActivity, and closes when the back view is clicked.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;

public class YinsiActivity extends BaseActivity{
    TextView mTitleTv;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        ButterKnife.inject(this);

        mTitleTv.setText("隐私政策");
        webview.getSettings().setAllowFileAccess(true);
        webview.loadUrl("file:///android_asset/yinsi.html");
    }

    public void onViewClicked() {
        finish();
    }
}
