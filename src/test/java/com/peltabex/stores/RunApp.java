/*
 * Drives the app under Robolectric from launch to whatever screen follows login, and prints the
 * visible text of each screen it reaches. The JUnit before and after hooks decide whether the
 * AppTest backend is started and stopped. run walks the consent dialog and the login form, next
 * turns each started intent into an opened activity, and print idles the main looper before
 * printTexts walks the view tree.
 */
package com.peltabex.stores;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltabex.stores.activity.LoginActivity;
import com.peltabex.stores.activity.StartAppActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric and prints what each screen shows: consent, login, home. Not a test (the plain
 * test run skips it): mvn -B test -Dtest=RunApp -Dstores.server=http://127.0.0.1:8090 [-Dphone=.. -Dpwd=..]
 * Without stores.server it starts the backend stand-in itself.
 */
public class RunApp extends AppTest {

    private String external;

    @Before
    @Override
    public void startBackend() {
        // When stores.server is set, the run talks to that server and starts none of its own;
        // otherwise external stays null, and stopBackend reads that to stop only a backend this
        // class started.
        external = System.getProperty("stores.server");
        if (external == null) {
            super.startBackend();
        }
        System.out.println("backend: " + System.getProperty("stores.server"));
    }

    @After
    @Override
    public void stopBackend() {
        if (external == null) {
            super.stopBackend();
        }
    }

    @Test
    public void run() {
        open(StartAppActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog can be absent, for instance when consent is already saved; then the flow goes
        // straight to next.
        if (consent != null && consent.isShowing()) {
            print("consent", consent.getWindow().getDecorView());
            click(consent.findViewById(R.id.sureTv));
        }
        Activity screen = next();
        if (screen instanceof LoginActivity) {
            print("LoginActivity", screen.getWindow().getDecorView());
            // Phone and password come from the phone and pwd system properties, and the literal
            // defaults are used when those are unset.
            type(screen, R.id.phone_et, System.getProperty("phone", "13800000001"));
            type(screen, R.id.password_et, System.getProperty("pwd", "123456"));
            click(screen, R.id.login_tv);
            if (toast() != null) {
                System.out.println("toast: " + toast());
            }
            screen = next();
        }
        if (screen != null) {
            print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        }
    }

    /** Opens whatever activity the app started next, or null. */
    @SuppressWarnings("unchecked")
    private Activity next() {
        // A null intent means the previous screen started nothing; the caller then prints nothing
        // more.
        Intent next = nextStarted();
        if (next == null) {
            System.out.println("(no next screen)");
            return null;
        }
        try {
            // The activity class is loaded by the class name in the intent's component, and the
            // intent itself is passed to open with it.
            return open((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(String title, View root) {
        // what the screen put off showing (the end of a loading page) shows first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View v) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole; buttons and edit fields are TextViews and print too.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
