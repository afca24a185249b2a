package com.peltabex.stores;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltabex.stores.activity.LoginActivity;
import com.peltabex.stores.net.HttpClient;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in (seed data) per test, reached through "stores.server",
 * and helpers that act through the real views and wait for HttpClient's replies.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected BackendServer server;

    @Before
    public void startBackend() {
        // screens of earlier tests stay subscribed to the default EventBus: each test gets a new one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        server = BackendServer.start(0);
        System.setProperty("stores.server", server.url());
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("stores.server");
    }

    /** Runs the main looper until every HttpClient call has delivered its callbacks (10 s at most). */
    protected void await() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        waitUntil("no reply from the backend stand-in", () -> HttpClient.getInstance().runningCalls() == 0 && main.isIdle());
    }

    /** Runs the main looper until done holds (10 s at most), e.g. for what other threads post to it. */
    protected void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail(what + " within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates, starts and resumes an activity, then waits for what it loads. */
    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        await();
        return activity;
    }

    /** The next activity the app started (null if none). */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Asserts that the next started activity is of type, and opens it. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent next = nextStarted();
        assertNotNull("no activity started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view and waits for the replies it asks for. */
    protected void click(View v) {
        assertNotNull(v);
        v.performClick();
        await();
    }

    protected void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Logs in through LoginActivity's views; returns the login screen (finished when the login worked). */
    protected LoginActivity login(String phone, String pwd) {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.phone_et, phone);
        type(a, R.id.password_et, pwd);
        click(a, R.id.login_tv);
        return a;
    }
}
