package com.peltabex.stores;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peltabex.stores.activity.LoginActivity;
import com.peltabex.stores.net.HttpClient;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in (seed data) per test, reached through "stores.server",
 * and helpers that act through the real views and wait for HttpClient's replies.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    // seed accounts (stubs/backend/seed.json), password 123456
    static final String PROVIDER = "13800000001";     // S1001, level 1, haveshop 1
    static final String STORE = "13800000002";        // S1002, level 2, belongs to S1003, no business settings
    static final String MARKET = "13800000003";       // S1003, level 3, business settings, goods and market orders
    static final String NEW_PROVIDER = "13800000004"; // level 1, haveshop 0
    static final String NEW_STORE = "13800000005";    // level 2, haveshop 2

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

    /**
     * Runs the main looper until every HttpClient call has delivered its callbacks (10 s at most): OkHttp runs a
     * call's Callback, which posts the delivery to the main looper, before it counts the call finished.
     */
    protected void await() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Dispatcher calls = calls();
        waitUntil("no reply from the backend stand-in", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && main.isIdle());
    }

    /**
     * Waits (10 s at most) until every HttpClient call has posted its reply to the main looper, without handling
     * it: what the test does next, the user does before the reply shows.
     */
    protected void replied() {
        Dispatcher calls = calls();
        poll("no reply from the backend stand-in", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    /** HttpClient's OkHttp dispatcher, which counts the calls not finished yet. */
    private static Dispatcher calls() {
        return ReflectionHelpers.<OkHttpClient>getField(HttpClient.getInstance(), "client").dispatcher();
    }

    /** Runs the main looper until done holds (10 s at most), e.g. for what other threads post to it. */
    protected void waitUntil(String what, BooleanSupplier done) {
        poll(what, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return done.getAsBoolean();
        });
    }

    /** Checks done every 10 ms until it holds; fails after 10 s. */
    private static void poll(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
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

    /** The fragment of type that a shows. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The next activity the app started (null if none). */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Asserts that the next started activity is of type, and opens it. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent next = nextStarted();
        assertNotNull("no activity started, expected " + type.getSimpleName(), next);
        return follow(type, next);
    }

    /** Asserts that next starts an activity of type, and opens it. */
    protected <T extends Activity> T follow(Class<T> type, Intent next) {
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

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list id of a, measured and laid out (480 px wide) so that it holds its rows. */
    protected static ListView list(Activity a, int id) {
        ListView l = a.findViewById(id);
        l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        l.layout(0, 0, 480, 8000);
        return l;
    }

    /** The text of view id in row i of a list, as its adapter binds it. */
    protected static String row(ListView l, int i, int id) {
        return text(l.getAdapter().getView(i, null, l), id);
    }

    /** Clicks view id in row i (through the row the adapter binds) and waits for the replies. */
    protected void clickRow(ListView l, int i, int id) {
        click(l.getAdapter().getView(i, null, l).findViewById(id));
    }

    /** Taps row i of a list and waits for the replies. */
    protected void tapRow(ListView l, int i) {
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        await();
    }

    /** The popup window shown last, which must be showing. */
    protected static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p;
    }

    /** Picks item i of the list listId in the popup on screen, which closes it. */
    protected void pick(int listId, int i) {
        PopupWindow p = popup();
        tapRow(p.getContentView().findViewById(listId), i);
        assertFalse(p.isShowing());
    }

    /** Types text (unless null) into the CommentDialog on screen and confirms it. */
    protected void confirm(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        if (text != null) {
            ((TextView) d.findViewById(R.id.content_et)).setText(text);
        }
        click(d.findViewById(R.id.sure_tv));
    }

    /** Drags a finger dy pixels over v (down = positive), as a pull or a push of the list, and waits for the replies. */
    protected void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        await();
    }

    /** Ends a pull of a SwipeRefreshLayout as its spinner's end does (Robolectric draws no frames, so the animation never ends); the screens reload one second later. */
    protected void endPull(SwipeRefreshLayout pull) {
        spinnerEnds(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await();
    }

    /** What the end of a SwipeRefreshLayout's spinner does: the screen's refresh listener runs. */
    private static void spinnerEnds(SwipeRefreshLayout pull) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
    }

    /**
     * Logs in as phone, opens the 我的 tab of its home and pulls it down to its spinner's end (see endPull); the
     * home is returned to be left, and the tab's reload is due one second later.
     */
    protected <T extends FragmentActivity> ActivityController<T> infoTabPulled(String phone, Class<T> home, Class<? extends Fragment> tab) {
        login(phone, "123456");
        ActivityController<T> c = Robolectric.buildActivity(home, nextStarted()).setup();
        await();
        tap(c.get().findViewById(R.id.tab_info));
        SwipeRefreshLayout pull = fragment(c.get(), tab).getView().findViewById(R.id.refresh_layout);
        drag(pull, 800);
        spinnerEnds(pull);
        return c;
    }

    /** Touches v at its centre on the laid-out screen (scrolled into view, as a finger would), then waits for the replies. */
    protected void tap(View v) {
        // a finger comes a moment after the screen shows: what it had put off showing (e.g. the end of a loading page) is done
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        assertTrue(v + " has no place on screen", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                && x < root.getWidth() && y < root.getHeight());
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a list clicks its row once the row's pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        await();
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

    /** Logs in with the seed password and drops the screens the login started. */
    protected void loginAs(String phone) {
        assertTrue(login(phone, "123456").isFinishing());
        assertNotNull(nextStarted());
        while (nextStarted() != null) {
            // the home screens the login opened are not needed here
        }
    }

    /** Logs in with the seed password and opens the screen the login goes to. */
    protected <T extends Activity> T home(String phone, Class<T> type) {
        login(phone, "123456");
        return follow(type);
    }
}
