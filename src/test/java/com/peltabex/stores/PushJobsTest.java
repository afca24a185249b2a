/*
 * Exercises push handling end to end: device-token registration and its upload at login, delivery
 * through the message handler that PushHelper.init registers, speech and order reloads by
 * UmengService, notification taps, the vendor message screen and receiver, and the notification
 * tip. Speech is measured in two ways: a listener on ShadowAudioTrack sums the bytes written, and
 * log lines under the "stores" tag are counted. deliver and tap call the push library's own
 * handlers. deliver then builds and starts the recorded UmengService by hand, because Robolectric
 * only records started services. homeRuns makes HomeActivity appear as the base of a running task,
 * for tap tests whose result depends on it.
 */
package com.peltabex.stores;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.peltabex.stores.activity.AllOrderFragment;
import com.peltabex.stores.activity.HomeActivity;
import com.peltabex.stores.activity.LoginActivity;
import com.peltabex.stores.activity.MyOrderFragment;
import com.peltabex.stores.activity.ReassignmentFragment;
import com.peltabex.stores.activity.SecondHomeActivity;
import com.peltabex.stores.activity.StartAppActivity;
import com.peltabex.stores.activity.UnfinishedOrderFragment;
import com.peltabex.stores.activity.StoreOrderDetailActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.OrderBean;
import com.peltabex.stores.umeng.MfrMessageActivity;
import com.peltabex.stores.umeng.MfrMzMessageReceiver;
import com.peltabex.stores.umeng.PushHelper;
import com.peltabex.stores.umeng.UmengReceiver;
import com.peltabex.stores.umeng.UmengService;
import com.peltabex.stores.util.SaveUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushJobsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** Bytes of speech written to AudioTrack. */
    private final AtomicInteger audio = new AtomicInteger();
    /**
     * Adds the length of every buffer written to any AudioTrack to audio.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> audio.addAndGet(data.length);

    @Before
    public void listen() {
        // The listener list on ShadowAudioTrack is static, so clear removes the listener again
        // after each test.
        ShadowAudioTrack.addAudioDataListener(speaker);
    }

    @After
    public void clear() {
        ShadowAudioTrack.removeAudioDataListener(speaker);
    }

    private UMessage message(String text, String activity, String msg) {
        UMessage m = new UMessage();
        // nanoTime gives each message a distinct msg_id, even when a test sends several.
        m.msg_id = "m" + System.nanoTime();
        m.text = text;
        // go_activity with activity names the class a tap opens. The "msg" extra carries an order
        // id, or "tab,id" as in the tap tests below.
        m.after_open = "go_activity";
        m.activity = activity;
        if (msg != null) {
            m.extra.put("msg", msg);
        }
        return m;
    }

    /** Hands a message to the handler PushHelper registered, and runs the service it starts. */
    private void deliver(UMessage m) {
        // The handler starts UmengService, which Robolectric only records, so runService builds
        // and runs it.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, m);
        runService();
    }

    private void runService() {
        // Takes the next recorded service start. This throws if nothing was started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UmengService.class.getName(), started.getComponent().getClassName());
        // Runs onCreate, then onStartCommand with flags 0 and start id 1, then waits for the work
        // it set off.
        Robolectric.buildService(UmengService.class, started).create().startCommand(0, 1);
        await();
    }

    private void tap(UMessage m) {
        // Calls the click handler's openActivity directly, as tapping the notification would.
        PushAgent.getInstance(app).getNotificationClickHandler().openActivity(app, m);
        await();
    }

    private ListView list(FragmentActivity a, Class<? extends Fragment> type) {
        return fragment(a, type).getView().findViewById(R.id.list_view);
    }

    /** How often UmengService logged msg (e.g. "play over" when AudioPlayer has played to the end). */
    private long logged(String msg) {
        // Counts the log entries under the "stores" tag whose message equals msg exactly.
        return ShadowLog.getLogsForTag("stores").stream().filter(l -> msg.equals(l.msg)).count();
    }

    private long played() {
        return logged("play over");
    }

    private void homeRuns() {
        // Fakes a single app task whose base activity is HomeActivity, so code that inspects the
        // app's tasks finds home running.
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseActivity = new ComponentName(app, HomeActivity.class);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
    }

    private String sticky() {
        // Formats the sticky EventBean as "type:data", for example "onSelect:1", or returns null
        // when none is sticky.
        EventBean<?> e = EventBus.getDefault().getStickyEvent(EventBean.class);
        return e == null ? null : e.type + ":" + e.data;
    }

    @Test
    public void registrationSavesTheDeviceTokenAndTheNextLoginSendsIt() {
        open(StartAppActivity.class);
        // nothing registers before the user agrees
        assertEquals("", SaveUtils.getString("deviceToken"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sureTv));
        // Registration finishes asynchronously after the user agrees, so the test waits for the
        // token to be saved.
        waitUntil("no device token", () -> !SaveUtils.getString("deviceToken").isEmpty());
        String token = SaveUtils.getString("deviceToken");

        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.phone_et, PROVIDER);
        type(login, R.id.password_et, "123456");
        click(login, R.id.login_tv);
        assertTrue(login.isFinishing());
        assertEquals(token, Db.str(server.db.find("accounts", "phone", PROVIDER), "token"));
        // the automatic login of the next start sends it too
        server.db.find("accounts", "phone", PROVIDER).addProperty("token", "");
        open(StartAppActivity.class);
        assertEquals(token, Db.str(server.db.find("accounts", "phone", PROVIDER), "token"));
    }

    @Test
    public void aNewOrderMessageIsSpokenAndReloadsTheOrderListsAndBadges() {
        HomeActivity home = home(PROVIDER, HomeActivity.class);
        PushHelper.init(app);
        int badge = Integer.parseInt(text(home, R.id.order_num));
        int other = Integer.parseInt(text(home, R.id.other_num));
        // a customer orders: the backend keeps the order and pushes a message
        JsonObject o = server.db.find("orders", "so_bh", "SO240601001").deepCopy();
        o.addProperty("so_bh", "SO290101001");
        o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.db.table("orders").add(o);

        deliver(message("您有新的订单，请及时处理", HomeActivity.class.getName(), "SO290101001"));
        // Each badge goes up by one, e.g. 3 becomes "4". The new order heads both the all-orders
        // list and the reassignment list.
        assertEquals(String.valueOf(badge + 1), text(home, R.id.order_num));
        assertEquals(String.valueOf(other + 1), text(home, R.id.other_num));
        assertEquals("SO290101001", ((OrderBean) list(home, AllOrderFragment.class).getAdapter().getItem(0)).so_bh);
        assertEquals("SO290101001", ((OrderBean) list(home, ReassignmentFragment.class).getAdapter().getItem(0)).so_bh);
        waitUntil("nothing spoken", () -> played() == 1);
        assertTrue(audio.get() > 0);

        // the same speech for a broadcast
        audio.set(0);
        // A broadcast to UmengReceiver with a "text" extra is spoken the same way, raising the
        // "play over" count to 2.
        app.sendBroadcast(new Intent(app, UmengReceiver.class).putExtra("text", "订单已取消"));
        waitUntil("broadcast not spoken", () -> played() == 2);
        assertTrue(audio.get() > 0);
    }

    @Test
    public void aMessageWithTheAppInTheBackgroundIsSpokenByAForegroundService() {
        PushHelper.init(app);
        // Handled without deliver so the test keeps the service instance and can inspect its
        // foreground notification.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message("您有新的订单，请及时处理", HomeActivity.class.getName(), "SO240601001"));
        Intent started = shadowOf(app).getNextStartedService();
        UmengService service = Robolectric.buildService(UmengService.class, started).create().startCommand(0, 1).get();
        // from Android 8 only a foreground service may start while the app is in the background: it shows a notification
        assertEquals("订单播报", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        waitUntil("nothing spoken", () -> played() == 1);
        // the player logs the end just before it leaves the foreground
        waitUntil("still in the foreground", () -> shadowOf(service).isForegroundStopped());
    }

    @Test
    public void aNotificationTapOpensTheScreenTheMessageNames() {
        home(STORE, SecondHomeActivity.class);
        PushHelper.init(app);
        // In "MO240604006,S1002" the first part becomes the "id" extra of the opened detail
        // screen.
        tap(message("您有新的订单", StoreOrderDetailActivity.class.getName(), "MO240604006,S1002"));
        Intent next = nextStarted();
        assertEquals("MO240604006", next.getStringExtra("id"));
        StoreOrderDetailActivity detail = follow(StoreOrderDetailActivity.class, next);
        assertEquals("周女士", text(detail, R.id.name_tv));
        assertEquals("已支付", text(detail, R.id.status_tv));
        // This tap leaves no sticky tab event behind.
        assertNull(sticky());
    }

    @Test
    public void theVendorChannelOpensTheStartScreenAndShowsTheMessage() {
        MfrMessageActivity a = open(MfrMessageActivity.class,
                new Intent(app, MfrMessageActivity.class).putExtra("body", "您有新的订单，请及时处理"));
        assertEquals(StartAppActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("您有新的订单，请及时处理", text(a, R.id.tv));

        // the Meizu receiver is declared and hands its messages to PushHelper's handler
        PushHelper.init(app);
        // The receiver reads body.text from the JSON and passes it on as the "text" extra of the
        // service it starts.
        app.sendBroadcast(new Intent(app, MfrMzMessageReceiver.class)
                .putExtra("body", "{\"msg_id\":\"mz1\",\"body\":{\"text\":\"美团新订单\"}}"));
        await();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("美团新订单", service.getStringExtra("text"));
    }

    @Test
    public void theTipDialogOpensTheNotificationSettingsWhenNotificationsAreOff() {
        // With notifications turned off, the home screen opens the tip dialog and its status line
        // shows that notifications are closed.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        HomeActivity home = home(PROVIDER, HomeActivity.class);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("推送提示", text(tip, R.id.title_tv));
        assertEquals("请设置允许app通知推送，未设置允许可能收不到订单推送。", text(tip, R.id.content_tv));
        click(tip.findViewById(R.id.sure_tv));
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals("通知栏已关闭", text(home, R.id.umengTv));
    }

    @Test
    public void messagesWithoutTextAreNotSpokenButStillReload() {
        HomeActivity home = home(PROVIDER, HomeActivity.class);
        PushHelper.init(app);
        int badge = Integer.parseInt(text(home, R.id.order_num));
        // another hand took an order waiting to be taken
        server.db.find("orders", "so_bh", "SO240601001").addProperty("status", "2");

        // The text is empty, yet the reload still runs: the order now has status "2", so the badge
        // drops by one.
        deliver(message("", HomeActivity.class.getName(), "SO240601001"));
        assertEquals(String.valueOf(badge - 1), text(home, R.id.order_num));
        // A broadcast without a "text" extra is not spoken either.
        app.sendBroadcast(new Intent(app, UmengReceiver.class));
        await();
        assertEquals(0, logged("tts event:TTS_EVENT_START"));
        assertEquals(0, audio.get());
    }

    @Test
    public void tapsOnMessagesNamingNoScreenOpenNothing() {
        home(STORE, SecondHomeActivity.class);
        PushHelper.init(app);
        // A class name that does not resolve opens nothing.
        tap(message("您有新的订单", "com.peltabex.stores.activity.NoSuchActivity", "MO240604006"));
        assertNull(nextStarted());
        // no "msg" to take the id from
        tap(message("您有新的订单", StoreOrderDetailActivity.class.getName(), null));
        assertNull(nextStarted());
        // the tab event is posted before the class is looked up
        homeRuns();
        tap(message("您有新的订单", "com.peltabex.stores.activity.NoSuchActivity", "1,MO240604006"));
        assertNull(nextStarted());
        // The "1" before the comma was posted as the sticky tab event, even though the screen
        // could not be opened.
        assertEquals("onSelect:1", sticky());
    }

    @Test
    public void aTappedMessageNamingTheFinishedTabOpensTheOrderScreenOnIt() {
        loginAs(PROVIDER);
        PushHelper.init(app);
        homeRuns();
        // "2,SO240601001" names tab 2. The order fragment opened afterwards checks order_rb2 and
        // shows page index 1.
        tap(message("您有新的订单", HomeActivity.class.getName(), "2,SO240601001"));
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyOrderFragment.getInstance(null)).commitNow();
        await();
        View orders = fragment(a, MyOrderFragment.class).getView();
        assertTrue(((RadioButton) orders.findViewById(R.id.order_rb2)).isChecked());
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void theOrderScreenLeftBeforeItsUnfinishedOrdersArrive() {
        loginAs(PROVIDER);
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        synchronized (server) { // the backend stand-in answers once this block ends: after the user left
            c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyOrderFragment.getInstance(null)).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment unfinished = fragment(c.get(), MyOrderFragment.class).getChildFragmentManager().getFragments().get(0);
            assertTrue(unfinished instanceof UnfinishedOrderFragment && unfinished.getView() != null);
            // The screen is torn down while the answers are still held back. await then lets them
            // arrive, and the test passes as long as nothing throws.
            c.pause().stop().destroy();
        }
        await();
    }

    @Test
    public void withNotificationsOnNoTipIsShownAndTheInfoPageOpensTheSettings() {
        HomeActivity home = home(PROVIDER, HomeActivity.class);
        // With notifications enabled, no tip dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("通知栏已开启", text(home, R.id.umengTv));
        click(home, R.id.umeng_ll);
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /**
     * Reads a TextView's text from a dialog, such as the tip's title and content.
     */
    private String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
