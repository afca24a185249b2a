/*
 * Exercises the store home against the test backend. It covers the order tab's paged list and pull
 * to refresh; the mine tab with its figures, online switch and entry links; the store order detail
 * with delivery, pickup, refund and error paths; and the avatar upload. Tests seed or edit rows in
 * server.db, open screens through the AppTest helpers and drive them with clicks, taps and drags.
 * They then compare what is shown with the rows the backend holds. Some tests ask the backend
 * directly through reply for the expected figures, and two destroy the home while a reload is
 * still pending.
 */
package com.peltabex.stores;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltabex.stores.activity.AccountListActivity;
import com.peltabex.stores.activity.AccountSettingActivity;
import com.peltabex.stores.activity.AddPeopleActivity;
import com.peltabex.stores.activity.AgentListActivity;
import com.peltabex.stores.activity.AllStoreOrderFragment;
import com.peltabex.stores.activity.InfoFragment;
import com.peltabex.stores.activity.MyMoneyActivity;
import com.peltabex.stores.activity.OrderListActivity;
import com.peltabex.stores.activity.OutputMoneyActivity;
import com.peltabex.stores.activity.PeopleListActivity;
import com.peltabex.stores.activity.PeopleSettingActivity;
import com.peltabex.stores.activity.SecondHomeActivity;
import com.peltabex.stores.activity.ShopDetailSettingActivity;
import com.peltabex.stores.activity.ShopManageActivity;
import com.peltabex.stores.activity.StoreOrderDetailActivity;
import com.peltabex.stores.activity.UserListActivity;
import com.peltabex.stores.bean.StoreOrderBean;
import com.peltabex.stores.util.SaveUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.Db;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store home (issue 5): its order tab (its goods orders), the "mine" tab, the store order detail and the avatar. */
public class StoreJobsTest extends AppTest {

    /**
     * Reads a text from the fragment's root view through the View form of text.
     */
    private static String text(Fragment f, int id) {
        return text(f.getView(), id);
    }

    /** The list of the home's order tab, measured and laid out whole. */
    private ListView orders(SecondHomeActivity home) {
        fragment(home, AllStoreOrderFragment.class);
        return list(home, R.id.list_view);
    }

    private static String ymo_bh(ListView l, int i) {
        // Reads the order number of the adapter's item i; this only works for positions holding a
        // StoreOrderBean, not a footer such as the empty row in noStoreOrders.
        return ((StoreOrderBean) l.getAdapter().getItem(i)).ymo_bh;
    }

    @Test
    public void storeOrdersTab() {
        // seven orders older than the seed's: twelve in all
        for (int i = 1; i <= 7; i++) {
            // Each copy gets number MO2405 followed by i and a time on day i of that month, so
            // with newest first, MO24051 (day 1) ends up last, at index 11, once the second page
            // is in.
            JsonObject o = marketOrder("MO240601001").deepCopy();
            o.addProperty("ymo_bh", "MO2405" + i);
            o.addProperty("ymo_time", "2024-05-0" + i + " 10:00:00");
            server.db.table("market_orders").add(o);
        }
        SecondHomeActivity home = home(MARKET, SecondHomeActivity.class);
        ListView l = orders(home);
        // The first load shows a page of ten.
        assertEquals(10, l.getCount());
        // newest first, its own only (not the store's MO240604006, the newest of all)
        assertEquals("MO240604005", ymo_bh(l, 0));
        assertEquals("吴先生", row(l, 1, R.id.name_tv));
        assertEquals("申请退款", row(l, 1, R.id.status_tv));
        assertEquals("2024-06-04 09:10:00", row(l, 1, R.id.time_tv));
        assertEquals("原价：￥ 101.50", row(l, 1, R.id.money_tv));
        assertEquals("抽纸 等2件商品", row(l, 1, R.id.goods_tv));

        View pull = fragment(home, AllStoreOrderFragment.class).getView().findViewById(R.id.refresh_layout);
        // The negative drag pulls the list upward, which loads the remaining orders and brings the
        // count to all twelve.
        drag(pull, -300);
        assertEquals(12, list(home, R.id.list_view).getCount());
        assertEquals("MO24051", ymo_bh(l, 11));
        // taken from another device: a pull reloads the first page
        marketOrder("MO240604005").addProperty("ymo_status", "4");
        // A downward drag of 400 refreshes: the list drops back to the first page of ten, and row
        // 0 shows the new status.
        drag(pull, 400);
        assertEquals(10, l.getCount());
        assertEquals("已收货", row(l, 0, R.id.status_tv));
    }

    @Test
    public void storeOrderFromTheList() {
        SecondHomeActivity home = home(STORE, SecondHomeActivity.class);
        // the order tab's badge: the service orders waiting to be taken
        assertEquals("1", text(home, R.id.order_num));
        fragment(home, AllStoreOrderFragment.class);
        ListView l = home.findViewById(R.id.list_view);
        assertEquals(1, l.getCount());
        assertEquals("已支付", row(l, 0, R.id.status_tv));
        // Tapping the first row starts the detail screen with the order number as the id extra.
        tap(l.getChildAt(0));
        Intent next = nextStarted();
        assertEquals("MO240604006", next.getStringExtra("id"));
        StoreOrderDetailActivity a = follow(StoreOrderDetailActivity.class, next);
        assertEquals("已支付", text(a, R.id.status_tv));
        tap(a.findViewById(R.id.delivery_tv));
        assertEquals("商家已发货", toast());
        tap(a.findViewById(R.id.m_back_ll));
        assertTrue(a.isFinishing());
        // After the detail closes, the home list is expected to show the delivered status for the
        // same row without any pull.
        assertEquals("已发货", row(l, 0, R.id.status_tv));
    }

    @Test
    public void noStoreOrders() {
        // Moving the store's only order to another shop leaves this shop with none.
        marketOrder("MO240604006").addProperty("ocm_bh", "S1003");
        ListView l = orders(home(STORE, SecondHomeActivity.class));
        // The empty state is a footer, and ListView counts footers in getCount, hence one item;
        // through the adapter, position 0 is that footer's TextView.
        assertEquals(1, l.getFooterViewsCount());
        assertEquals(1, l.getCount());
        assertEquals("暂无数据", ((TextView) l.getAdapter().getView(0, null, l)).getText().toString());
    }

    /** The stand-in's own answer to a form POST. */
    private JsonObject reply(String path, String form) throws Exception {
        // POSTs the form, UTF-8 encoded, straight to the backend's URL outside the app, and parses
        // the whole reply as a JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void mineTab() throws Exception {
        SecondHomeActivity home = home(STORE, SecondHomeActivity.class);
        tap(home.findViewById(R.id.tab_info));
        InfoFragment info = fragment(home, InfoFragment.class);
        // The expected balance is read from the backend's own answer rather than fixed in the
        // test.
        JsonObject figures = reply("/v1/admin/shop/meminfo", "ocm_bh=S1002").getAsJsonObject("data");
        assertEquals("文三路门店", text(info, R.id.name1_tv));
        assertEquals("所属门店：城西市场", text(info, R.id.name2_tv));
        assertEquals("￥ " + figures.get("fund").getAsString(), text(info, R.id.yue_number));

        // the shop's names change on the stand-in; a pull reloads them (one second after the pull)
        server.db.find("accounts", "ocm_bh", "S1002").addProperty("name", "文三路二号店");
        server.db.find("accounts", "ocm_bh", "S1003").addProperty("name", "城西生活市场");
        SwipeRefreshLayout pull = info.getView().findViewById(R.id.refresh_layout);
        drag(pull, 400);
        assertTrue(pull.isRefreshing());
        // Once endPull returns, the spinner is expected to be off and both names replaced.
        endPull(pull);
        assertFalse(pull.isRefreshing());
        assertEquals("文三路二号店", text(info, R.id.name1_tv));
        assertEquals("所属门店：城西生活市场", text(info, R.id.name2_tv));

        // the online switch
        View online = info.getView().findViewById(R.id.switchView);
        // Each click flips the shop's online flag on the backend, first to 1 and then back to 0,
        // with a matching toast.
        click(online);
        assertEquals("已上线，可以接单", toast());
        assertEquals("1", Db.str(server.db.find("accounts", "ocm_bh", "S1002"), "online"));
        click(online);
        assertEquals("已下线，暂停接单", toast());
        assertEquals("0", Db.str(server.db.find("accounts", "ocm_bh", "S1002"), "online"));

        // Each pair maps a view id in the mine tab to the activity its click must start.
        Object[][] entries = {{R.id.agent_list_ll, AgentListActivity.class}, {R.id.people_set_ll, PeopleSettingActivity.class},
                {R.id.shop_set_ll, ShopDetailSettingActivity.class}, {R.id.right_ll, AccountSettingActivity.class},
                {R.id.money_output_tv, OutputMoneyActivity.class}, {R.id.money_set_tv, MyMoneyActivity.class},
                {R.id.store_ll, ShopManageActivity.class}, {R.id.people_list_ll, PeopleListActivity.class},
                {R.id.user_list_ll, UserListActivity.class}, {R.id.order_list_ll, OrderListActivity.class},
                {R.id.account_list_ll, AccountListActivity.class}, {R.id.add_people_ll, AddPeopleActivity.class}};
        for (Object[] entry : entries) {
            // performClick runs each view's listener directly, and the started intent is checked
            // right after, one entry at a time.
            info.getView().findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void mineTabLeftWithinTheSecondAfterAPull() {
        ActivityController<SecondHomeActivity> c = infoTabPulled(STORE, SecondHomeActivity.class, InfoFragment.class);
        // Destroying the home right after the pull leaves the delayed reload pending.
        c.pause().stop().destroy();
        // the reload due one second after the pull finds the screen gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The test has no assertion; it fails only if the late reload or await throws against the
        // destroyed screen.
        await();
    }

    @Test
    public void mineTabLeftBeforeItsFiguresArrive() {
        ActivityController<SecondHomeActivity> c = infoTabPulled(STORE, SecondHomeActivity.class, InfoFragment.class);
        synchronized (server) { // the backend stand-in answers once this block ends
            // Idling one second fires the delayed reload, whose request then waits on the lock
            // held here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // the figures asked for again arrive after the user left
            c.pause().stop().destroy();
        }
        // await lets the held answer arrive after the destroy; as above, passing means nothing
        // threw.
        await();
    }

    private StoreOrderDetailActivity detail(String ymo_bh) {
        // Logs in as MARKET only when no login is saved, so a test can open several details in a
        // row under one login.
        if (SaveUtils.getLogin() == null) {
            loginAs(MARKET);
        }
        // as a push opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreOrderDetailActivity.class).putExtra("id", ymo_bh);
        return open(StoreOrderDetailActivity.class, intent);
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false, and the parents' visibility is
        // not checked.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private JsonObject marketOrder(String ymo_bh) {
        // Tests edit the returned row and then expect the app's next request to see the change.
        return server.db.find("market_orders", "ymo_bh", ymo_bh);
    }

    @Test
    public void storeOrderDetail() {
        StoreOrderDetailActivity a = detail("MO240603003");
        assertEquals("杭州市西湖区文三路210号1幢302", text(a, R.id.address_tv));
        assertEquals("周女士", text(a, R.id.name_tv));
        assertEquals("13900000021", text(a, R.id.phone_tv));
        assertEquals("已支付", text(a, R.id.status_tv));
        ListView lines = a.findViewById(R.id.list_view);
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals("花生油", row(lines, 0, R.id.goods_name));
        // on the laid-out screen the goods row shows whole, once scrolled to
        View line = lines.getChildAt(0);
        // requestRectangleOnScreen with immediate set to true asks the enclosing scroll view to
        // bring the row into view without animation, so its visible rect can be compared with its
        // full height.
        line.requestRectangleOnScreen(new Rect(0, 0, line.getWidth(), line.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(line.getGlobalVisibleRect(shown));
        assertEquals(line.getHeight(), shown.height());
        assertEquals("￥ 5", text(a, R.id.fee_tv));
        assertEquals("￥ 94.00", text(a, R.id.money_tv));
        assertEquals("￥ 84.60", text(a, R.id.pay_tv));
        assertTrue(shown(a, R.id.delivery_tv));
        assertFalse(shown(a, R.id.seleft_tv));
        assertFalse(shown(a, R.id.refund_list));

        // Delivering moves the order's status to 3 on the backend and hides the delivery button;
        // confirming receipt then moves it to 4.
        click(a, R.id.delivery_tv);
        assertEquals("商家已发货", toast());
        assertEquals("3", Db.str(marketOrder("MO240603003"), "ymo_status"));
        assertEquals("已发货", text(a, R.id.status_tv));
        assertFalse(shown(a, R.id.delivery_tv));
        click(a, R.id.sure_tv);
        assertEquals("已收货", text(a, R.id.status_tv));
        assertFalse(shown(a, R.id.sure_tv));
        assertEquals("4", Db.str(marketOrder("MO240603003"), "ymo_status"));

        click(a, R.id.log_tv);
        // The log opens in a popup whose list holds three entries; the last entry's text must
        // start with a fixed first line followed by a line break.
        ListView log = popup().getContentView().findViewById(R.id.list);
        assertEquals(3, log.getAdapter().getCount());
        String last = ((TextView) log.getAdapter().getView(2, null, log)).getText().toString();
        assertTrue(last, last.startsWith("订单已送达\n"));
    }

    @Test
    public void pickupAndRefunds() {
        StoreOrderDetailActivity a = detail("MO240604005");
        // This order shows the pickup text in place of a fee, and the pickup button instead of the
        // delivery one.
        assertEquals("到店自取", text(a, R.id.fee_tv));
        assertTrue(shown(a, R.id.seleft_tv));
        assertFalse(shown(a, R.id.delivery_tv));
        click(a, R.id.seleft_tv);
        assertEquals("用户到店自取", toast());
        assertEquals("已收货", text(a, R.id.status_tv));

        a = detail("MO240604004");
        assertEquals("申请退款", text(a, R.id.status_tv));
        // Before the refusal the refunded line sits in refund_list and one line in list_view;
        // refusing hides refund_list, and both lines end up in list_view.
        assertEquals(1, ((ListView) a.findViewById(R.id.refund_list)).getAdapter().getCount());
        assertEquals(1, ((ListView) a.findViewById(R.id.list_view)).getAdapter().getCount());
        assertTrue(shown(a, R.id.redFee_ll));
        assertEquals("-￥ 3", text(a, R.id.redFee_tv));
        click(a, R.id.refused_tv);
        assertEquals("商家拒绝退款", toast());
        assertEquals("已收货", text(a, R.id.status_tv));
        assertFalse(shown(a, R.id.refund_list));
        assertEquals(2, ((ListView) a.findViewById(R.id.list_view)).getAdapter().getCount());

        // the customer asks again for the tissues
        JsonObject o = marketOrder("MO240604004");
        // Status 5 on both the order and its first line puts the refund request back; detail is
        // called again so the screen loads the edited row.
        o.addProperty("ymo_status", "5");
        o.getAsJsonArray("order_detail").get(0).getAsJsonObject().addProperty("ymod_status", "5");
        a = detail("MO240604004");
        click(a, R.id.goods_tv);
        assertEquals("商家同意退款", toast());
        assertEquals("同意退款", text(a, R.id.status_tv));
        assertEquals("退款", text(a, R.id.pay_text));
        // The figures tie together: a total of 96.50 less the 51.60 refund gives 44.90, the price
        // the backend then stores, and the refunded line's status goes from 5 to 6.
        assertEquals("￥ 96.50", text(a, R.id.money_tv));
        assertEquals("-￥ 51.60", text(a, R.id.refund_money));
        assertEquals("￥ 40.41", text(a, R.id.pay_tv));
        assertEquals("44.90", Db.str(o, "ymo_price"));
        assertEquals("6", Db.str(o.getAsJsonArray("order_detail").get(0).getAsJsonObject(), "ymod_status"));
    }

    @Test
    public void anotherShopsOrderRefused() {
        // another shop's order: the detail shows the error page; once it is this shop's, a tap on the page reloads
        StoreOrderDetailActivity a = detail("MO240604006");
        // The error page is the second child of the scroll view's parent, and its third child
        // holds the retry text; these lookups rely on that layout order.
        View page = ((ViewGroup) a.findViewById(R.id.scrollView).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("加载失败，点击重试", ((TextView) ((ViewGroup) page).getChildAt(2)).getText().toString());
        assertEquals("", text(a, R.id.status_tv));
        // Moving the order to S1003 before the tap is what lets the reload succeed.
        marketOrder("MO240604006").addProperty("ocm_bh", "S1003");
        click(page);
        assertEquals("已支付", text(a, R.id.status_tv));
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void avatar() throws Exception {
        // A 40 by 40 PNG written to the public pictures folder is what the picker lists first;
        // this file's bytes are later compared with the uploaded copy.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File picked = new File(pictures, "me.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picked);

        SecondHomeActivity home = home(STORE, SecondHomeActivity.class);
        InfoFragment info = fragment(home, InfoFragment.class);
        ImageView avatar = info.getView().findViewById(R.id.login_img);
        click(avatar);
        // The avatar asks for a result, so the request is read from the shadow's
        // started-for-result record, not through nextStarted.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(MultiImageSelectorActivity.class.getName(), asked.intent.getComponent().getClassName());

        // The picker is built from the same intent the home sent, so it gets the same options.
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, asked.intent).setup().get();
        ListView images = findList(picker.getWindow().getDecorView());
        assertEquals(picked.getPath(), images.getAdapter().getItem(0));
        images.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result code and intent to the home, as onActivityResult
        // would receive them.
        shadowOf(home).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await();
        assertEquals("头像已更新", toast());
        String url = Db.str(server.db.find("accounts", "ocm_bh", "S1002"), "path");
        // The account's path field holds a URL on the test backend; reading it back must give the
        // exact bytes of the picked file.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
        // The picked image reaches the view asynchronously, so the test polls rather than
        // asserting once.
        waitUntil("the picked image not shown", () -> avatar.getDrawable() != null);
    }

    private static ListView findList(View v) {
        // Searches depth-first in child order, returning the first ListView met, or null when the
        // tree has none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
