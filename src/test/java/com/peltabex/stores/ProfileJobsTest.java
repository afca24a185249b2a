/*
 * Drives the store and provider profile screens, the address map and search, business settings and
 * city selection through Robolectric, then checks toasts, the next started screen and the records
 * the server keeps for each account. Before each test an Events collector is registered on the
 * default EventBus, so tests can read the latest EventBean of a given type. Any activity a test
 * adds to the subscribers list is unregistered after the test together with the collector. The
 * after-step also clears the "stores.location" system property that the map tests set. The helpers
 * pickArea, pickOnMap and pickTime drive the popups and the map screen that several tests share.
 */
package com.peltabex.stores;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.JsonObject;
import com.peltabex.stores.activity.AddressActivity;
import com.peltabex.stores.activity.AddressSearchActivity;
import com.peltabex.stores.activity.CitySelectActivity;
import com.peltabex.stores.activity.HomeActivity;
import com.peltabex.stores.activity.PeopleSettingActivity;
import com.peltabex.stores.activity.SecondHomeActivity;
import com.peltabex.stores.activity.ShopDetailSettingActivity;
import com.peltabex.stores.activity.ShopManageActivity;
import com.peltabex.stores.activity.StoreManageActivity;
import com.peltabex.stores.activity.StoreSettingActivity;
import com.peltabex.stores.bean.CityJsonBean;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.util.CommentUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.Db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile and setup jobs (issue 6) through the real screens against the backend stand-in's seed. */
public class ProfileJobsTest extends AppTest {

    /** What the app posts on the default EventBus while a test runs. */
    public static class Events {
        /**
         * Collects every event for one test. JUnit builds a fresh test instance for each test
         * method, so the list starts empty each time.
         */
        final List<EventBean> got = new ArrayList<>();

        /**
         * With no thread mode given, EventBus calls this on the thread that posts the event.
         */
        @Subscribe
        public void on(EventBean e) {
            got.add(e);
        }

        /**
         * Scans the whole list and overwrites found on each match, so the latest event of that
         * type wins: refresh events A then B give B. It returns null when none came, and type must
         * not be null.
         */
        EventBean last(String type) {
            EventBean found = null;
            for (EventBean e : got) {
                found = type.equals(e.type) ? e : found;
            }
            return found;
        }
    }

    private final Events events = new Events();
    /**
     * Everything to take off the default bus after the test: the collector plus any activity a
     * test adds. Without this, an activity registered on the bus would outlive its test.
     */
    private final List<Object> subscribers = new ArrayList<>();

    @Before
    public void listen() {
        // Registered before the test body runs, so events posted while the screens are set up are
        // caught too.
        EventBus.getDefault().register(events);
        subscribers.add(events);
    }

    @After
    public void unlisten() {
        // Cleared first, so a fixed map position never carries over into a later test.
        System.clearProperty("stores.location");
        for (Object s : subscribers) {
            // Skips subscribers that are no longer registered, so each is unregistered at most
            // once.
            if (EventBus.getDefault().isRegistered(s)) {
                EventBus.getDefault().unregister(s);
            }
        }
    }

    /**
     * Reads the account record by phone. Tests call this again after each save to see the current
     * stored state.
     */
    private JsonObject account(String phone) {
        return server.db.find("accounts", "phone", phone);
    }

    @Test
    public void storeProfile() {
        ShopDetailSettingActivity a = home(NEW_STORE, ShopDetailSettingActivity.class);
        assertEquals("门店基本信息", text(a, R.id.m_title_tv));
        assertEquals("滨江门店", text(a, R.id.name_et));
        assertEquals("MD1005", text(a, R.id.card_tv));
        assertEquals("城西市场", text(a, R.id.up_name));
        assertEquals("滨江区", text(a, R.id.address_tv));

        type(a, R.id.address_et, "杭州市西湖区文三路478号");
        // Parallel arrays: required[i] goes with messages[i], in the order the screen checks the
        // fields.
        int[] required = {R.id.name_et, R.id.note_et, R.id.work_tel, R.id.day_tel};
        String[] messages = {"请输入门店名称", "请输入服务区域", "请输入白天热线", "请输入24H热线"};
        // Each round blanks exactly one field and fills all the others. For example, i = 2 blanks
        // work_tel and expects messages[2]. Together the rounds show that each field is checked.
        for (int i = 0; i < required.length; i++) {
            String[] values = {"西湖门店", "文三路一带", "057188885555", "13800005555"};
            values[i] = "";
            for (int j = 0; j < required.length; j++) {
                type(a, required[j], values[j]);
            }
            click(a, R.id.sure_tv);
            assertEquals(messages[i], toast());
        }
        // The refused saves leave haveshop at "2".
        assertEquals("2", Db.str(account(NEW_STORE), "haveshop"));

        // The loop's last round left day_tel empty, so it is filled again before the save that
        // should succeed.
        type(a, R.id.day_tel, "13800005555");
        click(a, R.id.address_tv);
        pickArea("西湖区");
        assertEquals("西湖区", text(a, R.id.address_tv));
        click(a, R.id.sure_tv);
        assertEquals("资料已提交", toast());
        JsonObject s = account(NEW_STORE);
        assertEquals("1", Db.str(s, "haveshop"));
        assertEquals("西湖门店", Db.str(s, "name"));
        // The area picked in the popup is stored as its code, not its name.
        assertEquals("330106", Db.str(s, "cityid"));
        // A saved store profile leads on to SecondHomeActivity, while a saved provider profile
        // leads to HomeActivity.
        assertEquals(SecondHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void storeProfileSavedBeforeItLoaded() {
        loginAs(NEW_STORE);
        ShopDetailSettingActivity a;
        synchronized (server) { // the backend stand-in answers once this block ends
            a = Robolectric.buildActivity(ShopDetailSettingActivity.class).setup().get();
            // 保存 tapped before the shop's info came back
            a.findViewById(R.id.sure_tv).performClick();
        }
        // The save was tapped while the shop info was still loading. The screen must stay open,
        // show the loaded name once the answers arrive, and store nothing.
        await();
        assertFalse(a.isFinishing());
        assertEquals("滨江门店", text(a, R.id.name_et));
        assertEquals("2", Db.str(account(NEW_STORE), "haveshop"));
    }

    /** Picks the area named name in the SelectAreaPopWin on screen. */
    private void pickArea(String name) {
        // Clicks every row whose CityJsonBean name matches. The final check that the popup closed
        // is what fails when no row matches.
        PopupWindow p = popup();
        ListView l = p.getContentView().findViewById(R.id.list);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            if (name.equals(((CityJsonBean) l.getAdapter().getItem(i)).name)) {
                l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
            }
        }
        assertFalse(p.isShowing());
    }

    @Test
    public void providerProfile() {
        PeopleSettingActivity a = home(NEW_PROVIDER, PeopleSettingActivity.class);
        // Added so the after-step takes the activity off the bus if it registered itself.
        subscribers.add(a);
        assertEquals("FW1004", text(a, R.id.card_tv));
        type(a, R.id.name_et, "文三家电");
        type(a, R.id.note_et, "西湖区上门维修");
        type(a, R.id.work_tel, "057188884444");
        type(a, R.id.day_tel, "13800004444");
        click(a, R.id.address_tv);
        pickArea("西湖区");
        pickOnMap(a);
        // The map pick fills the field as the place's address, a dash, then the place's name.
        assertEquals("杭州市西湖区文三路478号-华星时代广场", text(a, R.id.address_et));

        click(a, R.id.sure_tv);
        assertEquals("资料已提交", toast());
        JsonObject p = account(NEW_PROVIDER);
        assertEquals("1", Db.str(p, "haveshop"));
        assertEquals("杭州市西湖区文三路478号-华星时代广场", Db.str(p, "address"));
        // These are the picked place's coordinates, not the device position 30.2820,120.1330 that
        // pickOnMap sets.
        assertEquals("30.2817", Db.str(p, "lat"));
        assertEquals("120.1322", Db.str(p, "lng"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // logged in again, the account goes home; the profile shows what was saved, and a later save closes it
        login(NEW_PROVIDER, "123456");
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The reopened profile loads the saved values. A later save ends with the "保存成功" toast, a
        // refresh event and finishing the screen instead of starting another one.
        PeopleSettingActivity again = open(PeopleSettingActivity.class);
        subscribers.add(again);
        assertEquals("文三家电", text(again, R.id.name_et));
        assertEquals("西湖区", text(again, R.id.address_tv));
        type(again, R.id.number_et, "3号楼201");
        click(again, R.id.sure_tv);
        assertEquals("保存成功", toast());
        assertEquals("3号楼201", Db.str(account(NEW_PROVIDER), "detail"));
        assertEquals("Success", events.last("refresh").data);
        assertTrue(again.isFinishing());
    }

    /** Opens the map from the provider profile at the device's position beside 华星时代广场 and taps the nearest place. */
    private void pickOnMap(PeopleSettingActivity a) {
        // Fixes the position used for the map through a system property, which unlisten clears.
        System.setProperty("stores.location", "30.2820,120.1330");
        // Granted in advance so the map can locate without the permission request that
        // refuseLocation covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        click(a, R.id.address_et);
        AddressActivity map = follow(AddressActivity.class);
        ListView places = map.findViewById(R.id.listView);
        // The place nearest the fixed position is listed first.
        assertEquals("华星时代广场", ((PoiInfo) places.getAdapter().getItem(0)).name);
        tapRow(places, 0);
        // Tapping a row finishes the map, which hands the pick back to the profile.
        assertTrue(map.isFinishing());
    }

    @Test
    public void chooseAddress() {
        System.setProperty("stores.location", "29.8755,121.5565"); // beside 天一广场, 宁波
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AddressActivity map = open(AddressActivity.class);
        assertEquals("选择地址", text(map, R.id.m_title_tv));

        click(map, R.id.searchEt);
        Intent search = nextStarted();
        // The search screen is started with the city of the located position.
        assertEquals("宁波市", search.getStringExtra("city"));
        AddressSearchActivity s = open(AddressSearchActivity.class, search);
        ListView list = s.findViewById(R.id.listView);
        type(s, R.id.searchEt, "鼓楼");
        await();
        // clearing the field empties the list
        type(s, R.id.searchEt, "");
        await();
        assertEquals(0, list.getAdapter().getCount());
        type(s, R.id.searchEt, "鼓楼");
        await();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The pick arrives as a "selectAddress" event. The tiny delta checks the exact coordinates
        // of the matched place.
        PoiInfo picked = (PoiInfo) events.last("selectAddress").data;
        assertEquals("宁波市海曙区公园路1号", picked.address);
        assertEquals(29.8770, picked.location.latitude, 1e-9);
        assertEquals(121.5510, picked.location.longitude, 1e-9);
        assertTrue(s.isFinishing());
        // Handing the search screen's result code back to the map makes the map finish too, so a
        // pick closes both screens.
        shadowOf(map).receiveResult(search, shadowOf(s).getResultCode(), null);
        assertTrue(map.isFinishing());
        // back leaves a search without a pick
        AddressSearchActivity back = open(AddressSearchActivity.class, search);
        click(back, R.id.m_back_ll);
        assertTrue(back.isFinishing());
    }

    @Test
    public void refuseLocation() {
        // setup() runs the lifecycle up to resume, and the map asks for the location permissions
        // during it.
        ActivityController<AddressActivity> c = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity map = c.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        assertArrayEquals(CommentUtil.LOCATION, asked.requestedPermissions);
        // One denial per requested permission, so the result array matches the request in length.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals("未获得所需权限，请在设置中开启", toast());
        // With location refused, no places are listed.
        assertEquals(0, ((ListView) map.findViewById(R.id.listView)).getCount());
        tap(map.findViewById(R.id.m_back_ll));
        assertTrue(map.isFinishing());
        c.destroy();
    }

    @Test
    public void businessSettings() throws IOException {
        loginAs(STORE);
        ShopManageActivity menu = open(ShopManageActivity.class);
        click(menu, R.id.store_set);
        StoreSettingActivity a = follow(StoreSettingActivity.class);
        assertEquals("营业设置", text(a, R.id.m_title_tv));
        click(a, R.id.dredge);
        assertEquals("请选择图片", toast());

        // Writes one small PNG into the public pictures folder so the image picker has exactly one
        // picture to show. Until a picture is chosen, saving is refused with "请选择图片".
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "shop.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(a, R.id.shop_img);
        Intent pick = nextStarted();
        MultiImageSelectorActivity picker = open(MultiImageSelectorActivity.class, pick);
        // The image list is found by layout position: the second child of the first child of the
        // content root. A change to the picker's layout breaks this lookup.
        ListView images = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Position 0 picks the single picture written above. No row view is passed.
        images.performItemClick(null, 0, 0);
        // Returns the picker's result to the settings screen, which then uploads the picture.
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await();
        assertEquals("上传成功", toast());

        click(a, R.id.dredge);
        // The toasts that follow show the save's checks in order: picture, start time, shipping
        // fee, then minimum order price.
        assertEquals("请选择开始时间", toast());
        pickTime(a, R.id.start_time, 8, 30);
        pickTime(a, R.id.end_time, 21, 0);
        assertEquals("08:30", text(a, R.id.start_time));
        click(a, R.id.dredge);
        assertEquals("请输入配送费", toast());
        type(a, R.id.shipping_fee, "5");
        click(a, R.id.dredge);
        assertEquals("请输入起送价", toast());
        type(a, R.id.send_price, "20.5");
        tap(a.findViewById(R.id.zt_button2));
        click(a, R.id.dredge);
        assertEquals("开通成功", toast());
        assertTrue(a.isFinishing());
        // On success the settings screen reports result code 200 to its caller.
        assertEquals(200, shadowOf(a).getResultCode());

        // The market record is found through the ocm_bh value stored on the store account.
        JsonObject m = server.db.find("markets", "ocm_bh", Db.str(account(STORE), "ocm_bh"));
        assertEquals("21:00", Db.str(m, "ym_etime"));
        assertEquals("0", Db.str(m, "ym_status"));
        // The stored logo is a URL that the test fetches. The bytes 0xFF 0xD8 open every JPEG
        // file, so the PNG was re-encoded before upload.
        try (InputStream in = new URL(Db.str(m, "ym_logo")).openStream()) {
            byte[] jpeg = in.readAllBytes();
            // what LuBanUtils sent: the picture as a JPEG
            assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        }

        // A fresh screen loads the saved values back, including the delivery option picked with
        // zt_button2.
        StoreSettingActivity again = open(StoreSettingActivity.class);
        assertArrayEquals(new String[]{"08:30", "21:00", "5", "20.5"}, new String[]{text(again, R.id.start_time),
                text(again, R.id.end_time), text(again, R.id.shipping_fee), text(again, R.id.send_price)});
        assertTrue(((RadioButton) again.findViewById(R.id.zt_button2)).isChecked());
    }

    /**
     * Clicks the field to open the time popup, sets the hour and minute pickers, and confirms with
     * the popup's own sure_tv. For example, (8, 30) shows as "08:30", zero-padded.
     */
    private void pickTime(Activity a, int id, int hour, int minute) {
        click(a, id);
        PopupWindow p = popup();
        ((NumberPicker) p.getContentView().findViewById(R.id.picker1)).setValue(hour);
        ((NumberPicker) p.getContentView().findViewById(R.id.picker2)).setValue(minute);
        click(p.getContentView().findViewById(R.id.sure_tv));
    }

    @Test
    public void citySelect() {
        CitySelectActivity a = open(CitySelectActivity.class);
        assertEquals("选择城市", text(a, R.id.m_title_tv));
        ListView l = a.findViewById(R.id.list_view);
        // Two cities are listed. The second row posts a "citySelect" event carrying that city's
        // name and code, then the screen finishes.
        assertEquals(2, l.getAdapter().getCount());
        assertEquals("杭州市", ((TextView) l.getAdapter().getView(0, null, l)).getText().toString());
        l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
        CityJsonBean city = (CityJsonBean) events.last("citySelect").data;
        assertEquals("宁波市", city.name);
        assertEquals("330200", city.catid);
        assertTrue(a.isFinishing());
    }

    /** The stand-in refuses a profile without an area, which the screen lets through. */
    @Test
    public void profileRefusedByBackend() {
        PeopleSettingActivity a = home(NEW_PROVIDER, PeopleSettingActivity.class);
        subscribers.add(a);
        type(a, R.id.name_et, "文三家电");
        type(a, R.id.note_et, "西湖区上门维修");
        type(a, R.id.work_tel, "057188884444");
        type(a, R.id.day_tel, "13800004444");
        pickOnMap(a);
        click(a, R.id.sure_tv);
        // This message comes back from the save request, since no area was picked on the screen.
        // The account keeps haveshop "0" and an empty name, and no screen is started.
        assertEquals("请选择所在区域", toast());
        assertEquals("0", Db.str(account(NEW_PROVIDER), "haveshop"));
        assertEquals("", Db.str(account(NEW_PROVIDER), "name"));
        assertFalse(a.isFinishing());
        assertNull(nextStarted());
    }

    /** Seeded settings open as an edit; equal opening and closing times are refused; "0.5" is a fee of 0.5. */
    @Test
    public void businessSettingsEdit() {
        loginAs(MARKET);
        StoreManageActivity menu = open(StoreManageActivity.class);
        click(menu, R.id.store_set);
        StoreSettingActivity a = follow(StoreSettingActivity.class);
        assertEquals("08:00", text(a, R.id.start_time));
        // The seeded picture loads asynchronously, so the test waits for the image view to get a
        // drawable.
        waitUntil("no seeded picture", () -> ((ImageView) a.findViewById(R.id.shop_img)).getDrawable() != null);
        assertEquals("30", text(a, R.id.send_price));
        assertTrue(((RadioButton) a.findViewById(R.id.zt_button1)).isChecked());
        // An end time equal to the seeded start time 08:00 is refused before anything is stored,
        // so the market keeps "21:30".
        pickTime(a, R.id.end_time, 8, 0);
        click(a, R.id.dredge);
        assertEquals("结束时间不能与开始时间相同", toast());
        assertFalse(a.isFinishing());
        JsonObject m = server.db.find("markets", "ocm_bh", "S1003");
        assertEquals("21:30", Db.str(m, "ym_etime"));

        pickTime(a, R.id.end_time, 22, 0);
        type(a, R.id.shipping_fee, "0.5");
        click(a, R.id.dredge);
        assertEquals("保存成功", toast());
        assertEquals("22:00", Db.str(m, "ym_etime"));
        assertEquals("0.5", Db.str(m, "ym_drivefee"));
        // Saving existing settings updates that market record in place: there is still one row for
        // S1003.
        assertEquals(1, server.db.where("markets", "ocm_bh", "S1003").size());
    }
}
