/*
 * Checks the consent dialog shown by the start screen. Its two linked titles open the agreement
 * pages, and agreeing saves the consent and moves on to login. A later start skips the dialog, and
 * disagreeing ends the app with nothing saved. The span helper finds the clickable link behind a
 * title inside the dialog's text.
 */
package com.peltabex.stores;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltabex.stores.activity.LoginActivity;
import com.peltabex.stores.activity.StartAppActivity;
import com.peltabex.stores.activity.XieyiUserActivity;
import com.peltabex.stores.activity.YinsiActivity;
import com.peltabex.stores.base.MyApplication;
import com.peltabex.stores.util.SaveUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAppTest extends AppTest {

    private ClickableSpan span(TextView text, String title) {
        CharSequence s = text.getText();
        // Finds the link by the first character of the title; the title must appear in the text
        // and carry a ClickableSpan, or else indexOf gives -1 or the span array is empty and the
        // indexing throws.
        int at = s.toString().indexOf(title);
        return ((SpannableString) SpannableString.valueOf(s)).getSpans(at, at + 1, ClickableSpan.class)[0];
    }

    @Test
    public void theAppStartsWithTheConsentDialog() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        StartAppActivity start = open(StartAppActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.text);

        span(text, "《用户协议》").onClick(text);
        Intent next = nextStarted();
        assertEquals(XieyiUserActivity.class.getName(), next.getComponent().getClassName());
        XieyiUserActivity xieyi = open(XieyiUserActivity.class, next);
        // The last URL the shadowed WebView loaded shows which bundled asset page the screen
        // chose.
        assertEquals("file:///android_asset/xieyi.html", shadowOf((WebView) xieyi.findViewById(R.id.webview)).getLastLoadedUrl());

        span(text, "《隐私政策》").onClick(text);
        YinsiActivity yinsi = follow(YinsiActivity.class);
        assertEquals("file:///android_asset/yinsi.html", shadowOf((WebView) yinsi.findViewById(R.id.webview)).getLastLoadedUrl());

        click(dialog.findViewById(R.id.sureTv));
        // Agreeing stores the string 1 under xieyi, the value the second start below is expected
        // to find.
        assertEquals("1", SaveUtils.getString("xieyi"));
        assertFalse(dialog.isShowing());
        follow(LoginActivity.class);
        assertTrue(start.isFinishing());

        // a second start with consent saved skips the dialog
        ShadowDialog.reset();
        open(StartAppActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeFinishesTheApp() {
        StartAppActivity start = open(StartAppActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancelTv));
        assertTrue(start.isFinishing());
        assertNull(nextStarted());
        // Refusing leaves nothing saved: getString gives an empty string for the unsaved key, not
        // null.
        assertEquals("", SaveUtils.getString("xieyi"));
    }
}
