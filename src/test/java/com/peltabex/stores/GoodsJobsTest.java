/*
 * Drives the market's goods jobs through the real screens: the shop menu gated by business
 * settings, the category tree, the paged goods list with its filters, adding and editing goods
 * with a picked and cropped picture, and the income list. Tests log in as a seed account, change
 * the server's rows directly where they need a state, and check both the views and the server's
 * tables afterwards. Screens started for a result are run by answer, which builds the started
 * activity, lets it finish and hands its result back to the caller.
 */
package com.peltabex.stores;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltabex.stores.activity.AddGoodsActivity;
import com.peltabex.stores.activity.GoodsListActivity;
import com.peltabex.stores.activity.MyMoneyActivity;
import com.peltabex.stores.activity.SecondHomeActivity;
import com.peltabex.stores.activity.ShopManageActivity;
import com.peltabex.stores.activity.StoreManageActivity;
import com.peltabex.stores.activity.StoreMoneyListActivity;
import com.peltabex.stores.activity.StoreSettingActivity;
import com.peltabex.stores.activity.StoreTypeActivity;
import com.peltabex.stores.bean.GoodsBean;
import com.peltabex.stores.dialog.UMExpandLayout;
import com.peltabex.stores.util.SaveUtils;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import backend.Db;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market goods jobs (issue 7): market menu, categories, goods list, adding/editing goods, store income. */
public class GoodsJobsTest extends AppTest {

    /**
     * Class name of the next started activity, or null when none was started, so a refusal is
     * checked with assertNull.
     */
    private String started() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void marketMenu() {
        // Parallel arrays: entries[i] on the menu opens screens[i] once the shop has settings.
        int[] entries = {R.id.add_goods, R.id.goods_manage, R.id.goods_type, R.id.money_list};
        Class<?>[] screens = {AddGoodsActivity.class, GoodsListActivity.class, StoreTypeActivity.class, StoreMoneyListActivity.class};
        assertTrue(login(STORE, "123456").isFinishing());
        SecondHomeActivity home = follow(SecondHomeActivity.class);
        click(home, R.id.store_ll);
        ShopManageActivity shop = follow(ShopManageActivity.class);
        assertEquals("0.00", text(shop, R.id.money));
        // Without settings every entry is refused with the same toast and starts nothing.
        for (int id : entries) {
            click(shop, id);
            assertEquals("请设置营业设置", toast());
            assertNull(started());
        }
        // the business settings screen saves the shop's settings and answers 200
        click(shop, R.id.store_set);
        Intent settings = nextStarted();
        assertEquals(StoreSettingActivity.class.getName(), settings.getComponent().getClassName());
        // A copy of S1003's markets row under S1002 gives the store settings, as the settings
        // screen would have saved them.
        JsonObject m = server.db.find("markets", "ocm_bh", "S1003").deepCopy();
        m.addProperty("ocm_bh", "S1002");
        server.db.table("markets").add(m);
        // Result code 200 is handed back as the settings screen answers, and the menu reloads
        // before the entries are tried again.
        shadowOf(shop).receiveResult(settings, 200, null);
        await();
        for (int i = 0; i < entries.length; i++) {
            click(shop, entries[i]);
            assertEquals(screens[i].getName(), started());
        }

        // level "1" has its own copy of the menu
        loginAs(PROVIDER);
        // The level 1 account's menu is StoreManageActivity, with its own refusal text.
        StoreManageActivity provider = open(StoreManageActivity.class);
        assertEquals("0.00", text(provider, R.id.money));
        click(provider, R.id.goods_manage);
        assertEquals("请设置门店设置", toast());
        assertNull(started());
    }

    @Test
    public void goodsCategories() {
        loginAs(MARKET);
        StoreTypeActivity a = open(StoreTypeActivity.class);
        ListView l = list(a, R.id.list);
        // The seed tree of S1003 has two top categories.
        assertEquals(2, l.getCount());
        assertEquals("粮油副食", row(l, 0, R.id.type_name));
        // a top category: the title bar's "添加"
        click(a, R.id.m_right_ll);
        confirm("生鲜水果");
        assertEquals("添加成功", toast());
        // The list is fetched again because the screen rebuilt its rows after the add.
        l = list(a, R.id.list);
        assertEquals(3, l.getCount());
        assertEquals("生鲜水果", row(l, 2, R.id.type_name));
        JsonObject top = server.db.find("market_cats", "name", "生鲜水果");
        // A pid of "0" marks a top category, and the new row belongs to the logged-in market.
        assertEquals("0", Db.str(top, "pid"));
        assertEquals("S1003", Db.str(top, "ocm_bh"));
        // a child of it, shown in the row's list when the row is opened
        click(l.getChildAt(2).findViewById(R.id.add_type));
        assertEquals("请输入子分类", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_tv)).getText().toString());
        confirm("苹果");
        assertEquals("添加成功", toast());
        // The child's pid is the top category's id, which is how the tree links rows.
        assertEquals(Db.str(top, "id"), Db.str(server.db.find("market_cats", "name", "苹果"), "pid"));
        l = list(a, R.id.list);
        View r = l.getChildAt(2);
        UMExpandLayout expand = r.findViewById(R.id.expand_ll);
        // The row's child list stays hidden until show_ll expands it.
        assertEquals(View.GONE, expand.getVisibility());
        click(r.findViewById(R.id.show_ll));
        assertTrue(expand.isExpand());
        assertEquals(View.VISIBLE, expand.getVisibility());
        ListView kids = r.findViewById(R.id.list_view);
        assertEquals(1, kids.getCount());
        assertEquals("苹果", row(kids, 0, R.id.type_name));
        // rename the child (the dialog starts with its name) and the top category
        clickRow(kids, 0, R.id.change_type);
        assertEquals("苹果", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_et)).getText().toString());
        confirm("红富士苹果");
        assertEquals("修改成功", toast());
        clickRow(l, 2, R.id.change_type);
        confirm("时令水果");
        assertEquals("修改成功", toast());
        l = list(a, R.id.list);
        assertEquals("时令水果", row(l, 2, R.id.type_name));
        // The children are read from the freshly bound row, so their rename shows too.
        kids = l.getChildAt(2).findViewById(R.id.list_view);
        assertEquals("红富士苹果", row(kids, 0, R.id.type_name));
        // delete: the child, then the emptied top category
        clickRow(kids, 0, R.id.del_type);
        assertEquals("删除成功", toast());
        // The server row is gone, not only the list row.
        assertNull(server.db.find("market_cats", "name", "红富士苹果"));
        l = list(a, R.id.list);
        clickRow(l, 2, R.id.del_type);
        assertEquals("删除成功", toast());
        assertEquals(2, list(a, R.id.list).getCount());
        // Two rows added and two deleted leave the table at the 5 rows it started with.
        assertEquals(5, server.db.table("market_cats").size());
    }

    @Test
    public void goodsList() {
        loginAs(MARKET);
        // Eleven copies of YG503 with new numbers and names give S1003 enough goods for a second
        // page.
        for (int i = 0; i < 11; i++) {
            JsonObject g = server.db.find("market_goods", "yg_bh", "YG503").deepCopy();
            g.addProperty("yg_bh", "YG6" + i);
            g.addProperty("yg_name", "抽纸" + i);
            server.db.table("market_goods").add(g);
        }
        GoodsListActivity a = open(GoodsListActivity.class);
        assertEquals("我的商品", text(a, R.id.m_title_tv));
        ListView l = list(a, R.id.list);
        assertEquals(10, l.getCount());
        // Row 0 is the last copy added, and the row's name joins the goods name and its note with
        // a dash.
        assertEquals("抽纸10-3层100抽", row(l, 0, R.id.goods_name));
        assertEquals("纸巾", row(l, 0, R.id.goods_type));
        assertEquals("￥25.80", row(l, 0, R.id.price));
        assertEquals("/提", row(l, 0, R.id.unit));
        // A push of 300 px up loads the next page: 10 shown plus the remaining 4 gives 14, the 3
        // seed goods and the 11 copies.
        drag(a.findViewById(R.id.refresh_layout), -300);
        l = list(a, R.id.list);
        assertEquals(14, l.getCount());
        assertEquals("东北大米-5kg装", row(l, 13, R.id.goods_name));
        drag(a.findViewById(R.id.refresh_layout), -300); // the last page: nothing more to load
        assertEquals(14, list(a, R.id.list).getCount());

        // shelf state: 暂未上架 = yg_online 0, 上架商品 = yg_online 1
        click(a, R.id.online_type);
        // Each pick opens the popup afresh from the filter's view; item 1 keeps only the goods off
        // the shelf.
        pick(R.id.food_lv, 1);
        assertEquals("暂未上架", text(a, R.id.online_type));
        l = list(a, R.id.list);
        assertEquals(1, l.getCount());
        assertEquals("花生油-5L桶装", row(l, 0, R.id.goods_name));
        click(a, R.id.online_type);
        // Item 2 shows the goods on the shelf, one page of 10.
        pick(R.id.food_lv, 2);
        assertEquals(10, list(a, R.id.list).getCount());
        click(a, R.id.online_type);
        // Item 0 clears the shelf filter before the category test.
        pick(R.id.food_lv, 0);
        // category: a top category lists its children's goods, then a child narrows it
        click(a, R.id.class_type);
        // Picking a top category opens a second popup of its children, which the next pick
        // answers.
        pick(R.id.food_lv, 0);
        assertEquals("粮油副食", text(a, R.id.class_type));
        assertEquals(2, list(a, R.id.list).getCount());
        pick(R.id.food_lv, 1);
        assertEquals("食用油", text(a, R.id.class_type));
        l = list(a, R.id.list);
        assertEquals(1, l.getCount());
        assertEquals("花生油-5L桶装", row(l, 0, R.id.goods_name));

        // edit opens AddGoodsActivity with the item
        clickRow(l, 0, R.id.detail_ll);
        Intent edit = nextStarted();
        assertEquals(AddGoodsActivity.class.getName(), edit.getComponent().getClassName());
        // The item goes to the edit screen as the serializable extra "goodsBean".
        assertEquals("YG502", ((GoodsBean) edit.getSerializableExtra("goodsBean")).yg_bh);
        // delete after the confirm
        clickRow(l, 0, R.id.delete_tv);
        assertEquals("是否删除此商品", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
        confirm(null);
        assertEquals("删除成功", toast());
        // The filtered list held only this item, so it is now empty.
        assertEquals(0, list(a, R.id.list).getCount());
        assertNull(server.db.find("market_goods", "yg_bh", "YG502"));
    }

    @Test
    public void deleteTwoGoodsBeforeTheFirstReply() {
        loginAs(MARKET);
        ListView l = list(open(GoodsListActivity.class), R.id.list);
        // The item at index 2 is the one neither delete touches.
        String kept = ((GoodsBean) l.getAdapter().getItem(2)).yg_bh;
        clickRow(l, 0, R.id.delete_tv);
        // The first confirm is clicked without await, so its delete request is in flight.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        // replied waits until that reply is posted but not handled; the second delete is then
        // asked while the list still shows three rows.
        replied();
        clickRow(l, 1, R.id.delete_tv);
        confirm(null);
        // Both deletes apply to the rows they were asked on, leaving only the kept item here and
        // on the server.
        assertEquals(1, l.getCount());
        assertEquals(kept, ((GoodsBean) l.getAdapter().getItem(0)).yg_bh);
        assertEquals(1, server.db.table("market_goods").size());
        assertEquals(kept, Db.str(server.db.table("market_goods").get(0).getAsJsonObject(), "yg_bh"));
    }

    /** A picture of w x h pixels in the device's Pictures folder, where the picker looks. */
    private static void picture(int w, int h) throws IOException {
        // The folder is created first, since the picker lists pictures from it.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, "goods.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank bitmap of the asked size is enough; only its dimensions matter to the crop.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the screen the app started for a result (tapping list row `row` when >= 0) and hands its result back. */
    private <T extends Activity> void answer(Activity caller, Class<T> type, int row) {
        Intent request = nextStarted();
        assertEquals(type.getName(), request.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, request).setup().get();
        if (row >= 0) {
            // The picker's list is the second child of its layout's root, found by position.
            ListView l = (ListView) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
            l.performItemClick(l.getAdapter().getView(row, null, l), row, row);
        }
        // The screen must finish on its own once answered, or no result would be handed back.
        assertTrue(a.isFinishing());
        // Hands the result code and intent back to the caller as the system would after the
        // started screen finishes.
        shadowOf(caller).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        await();
    }

    @Test
    public void addGoods() throws IOException {
        loginAs(MARKET);
        picture(800, 600);
        GoodsListActivity goods = open(GoodsListActivity.class);
        click(goods, R.id.m_right_ll);
        AddGoodsActivity a = follow(AddGoodsActivity.class);
        assertEquals("发布商品", text(a, R.id.m_title_tv));
        click(a, R.id.add_tv);
        // The form checks the category before any other field.
        assertEquals("请选择二级分类，无二级分类，请添加", toast());
        click(a, R.id.goods_type);
        pick(R.id.food_lv, 0);
        // Top category 0 and then its child 0 are picked, giving the child's name on the field.
        pick(R.id.food_lv, 0);
        assertEquals("大米", text(a, R.id.goods_type));
        click(a, R.id.add_tv);
        assertEquals("请填写商品名称", toast());
        type(a, R.id.goods_name, "五常大米");
        click(a, R.id.add_tv);
        assertEquals("请填写商品备注", toast());
        type(a, R.id.goods_note, "10kg装");
        click(a, R.id.add_tv);
        assertEquals("请选择商品图片", toast());
        // picture: picker -> crop to 1:1 at most 480 px -> compress -> upload
        click(a, R.id.goods_img);
        // Row 0 is the picture written by picture, the only one in the folder.
        answer(a, MultiImageSelectorActivity.class, 0);
        // The crop screen is answered with no row, finishing with its own result.
        answer(a, UCropActivity.class, -1);
        assertEquals("上传成功", toast());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // An 800 by 600 picture comes out square and capped, 480 by 480.
        BitmapFactory.decodeFile(SaveUtils.downLoadPath() + "crop.png", o);
        assertEquals(480, o.outWidth);
        assertEquals(480, o.outHeight);
        type(a, R.id.goods_detail, "当季新米");
        click(a, R.id.add_tv);
        assertEquals("请填写商品规格", toast());
        type(a, R.id.goods_specifications, "10kg/袋");
        click(a, R.id.add_tv);
        assertEquals("请设置商品价格", toast());
        // Ticking the single price makes its price and unit required.
        click(a, R.id.check_single);
        click(a, R.id.add_tv);
        assertEquals("请填写单件单价", toast());
        type(a, R.id.s_price, "68.5");
        click(a, R.id.add_tv);
        assertEquals("请填写单件单位", toast());
        type(a, R.id.s_value, "袋");
        // The second radio button is the off-shelf choice, stored as yg_online "0".
        tap(a.findViewById(R.id.online_rb2));
        click(a, R.id.add_tv);
        assertEquals("添加成功", toast());
        // The form is cleared after an add, ready for the next goods.
        assertEquals("", text(a, R.id.goods_name));
        JsonObject g = server.db.find("market_goods", "yg_name", "五常大米");
        assertEquals("511", Db.str(g, "cid"));
        assertEquals("0", Db.str(g, "yg_online"));
        String url = Db.str(g, "yg_logo");
        // The upload is stored under the server's /uploads/ path with a .jpg name.
        assertTrue(url, url.startsWith(server.url() + "/uploads/") && url.endsWith(".jpg"));
        BufferedImage up = ImageIO.read(new URL(url));
        assertEquals(480, up.getWidth());
        assertEquals(480, up.getHeight());
        // the list (still open) reloaded on "goodsChange"
        ListView l = list(goods, R.id.list);
        // The list screen, still open, now holds the 3 seed goods and the new one.
        assertEquals(4, l.getCount());
        assertEquals("五常大米-10kg装", row(l, 0, R.id.goods_name));
        // 68.5 is shown with two decimals.
        assertEquals("￥68.50", row(l, 0, R.id.price));
        assertEquals(url, ((GoodsBean) l.getAdapter().getItem(0)).yg_logo);

        // a top category with no sub-categories yet
        StoreTypeActivity types = open(StoreTypeActivity.class);
        click(types, R.id.m_right_ll);
        confirm("生鲜");

        // edit it: the form starts filled in; add a whole-case price and put it on the shelf
        clickRow(l, 0, R.id.detail_ll);
        AddGoodsActivity e = follow(AddGoodsActivity.class);
        assertEquals("修改商品", text(e, R.id.m_title_tv));
        assertEquals("大米", text(e, R.id.goods_type));
        assertEquals("68.50", text(e, R.id.s_price));
        assertTrue(((RadioButton) e.findViewById(R.id.online_rb2)).isChecked());
        click(e, R.id.goods_type);
        // Index 2 is the top category just added, which has no children yet.
        pick(R.id.food_lv, 2); // 生鲜
        click(e, R.id.add_tv);
        assertEquals("请选择二级分类，无二级分类，请添加", toast());
        click(e, R.id.goods_type);
        pick(R.id.food_lv, 0);
        pick(R.id.food_lv, 0);
        type(e, R.id.goods_name, "五常稻花香");
        // Ticking the whole-case price makes its price and unit required as well.
        click(e, R.id.check_all);
        click(e, R.id.add_tv);
        assertEquals("请填写整件单价", toast());
        type(e, R.id.a_price, "260");
        click(e, R.id.add_tv);
        assertEquals("请填写整件单位", toast());
        type(e, R.id.a_value, "箱");
        tap(e.findViewById(R.id.online_rb1));
        click(e, R.id.add_tv);
        assertEquals("修改成功", toast());
        assertTrue(e.isFinishing());
        // g is read again after the edit and shows the row updated in place.
        assertEquals("1", Db.str(g, "yg_online"));
        // Both the single and the whole-case price are saved in goods_value.
        assertEquals(2, g.getAsJsonArray("goods_value").size());
        assertEquals("五常稻花香-10kg装", row(list(goods, R.id.list), 0, R.id.goods_name));
        // The edit changed the row instead of adding one, so S1003 still has 4 goods.
        assertEquals(4, server.db.where("market_goods", "ocm_bh", "S1003").size());
    }

    /** A finished market order of shop, its income, finished at time. */
    private void finishedOrder(String shop, String bh, String income, String time) {
        // Copies a seed order, giving it a new number, shop and income.
        JsonObject o = server.db.find("market_orders", "ymo_bh", "MO240601001").deepCopy();
        o.addProperty("ymo_bh", bh);
        o.addProperty("ocm_bh", shop);
        o.addProperty("income", income);
        // Entry 2 of order_log holds the finish time that orders the income list.
        o.getAsJsonArray("order_log").get(2).getAsJsonObject().addProperty("time", time);
        server.db.table("market_orders").add(o);
    }

    @Test
    public void storeIncome() {
        loginAs(MARKET);
        for (int i = 0; i < 10; i++) {
            finishedOrder("S1003", "MO2405" + i, "10.00", "2024-05-1" + i + " 12:00:00");
        }
        finishedOrder("S1002", "MO240604009", "50.00", "2024-06-04 12:00:00"); // another shop's
        ShopManageActivity shop = open(ShopManageActivity.class);
        assertEquals("355.42", text(shop, R.id.money));
        click(shop, R.id.money_list);
        StoreMoneyListActivity a = follow(StoreMoneyListActivity.class);
        assertEquals("交易明细", text(a, R.id.m_title_tv));
        ListView l = list(a, R.id.list);
        // One page of 10 rows, newest finish time first, starting with the seed orders of June.
        assertEquals(10, l.getCount());
        assertEquals("订单收入 MO240602002", row(l, 0, R.id.name_tv));
        assertEquals("收入", row(l, 0, R.id.type_tv));
        assertEquals("179.10", row(l, 0, R.id.money_tv));
        assertEquals("2024-06-02 17:45:00", row(l, 0, R.id.time_tv));
        assertEquals("订单收入 MO240601001", row(l, 1, R.id.name_tv));
        drag(a.findViewById(R.id.refresh_layout), -300);
        l = list(a, R.id.list);
        // The second page adds the last 2 rows: 2 seed orders plus the 10 added, without the other
        // shop's order.
        assertEquals(12, l.getCount());
        // The earliest order added is last.
        assertEquals("订单收入 MO24050", row(l, 11, R.id.name_tv));
        // the income is the market's balance, which it can withdraw
        assertEquals("355.42", text(open(MyMoneyActivity.class), R.id.money));
    }

    @Test
    public void categoryRulesRefuseWhatWouldBreakTheTree() {
        loginAs(MARKET);
        StoreTypeActivity a = open(StoreTypeActivity.class);
        ListView l = list(a, R.id.list);
        clickRow(l, 0, R.id.del_type);
        // A top category with children is refused and nothing is deleted on the server or in the
        // list.
        assertEquals("请先删除该分类下的子分类", toast());
        assertEquals(5, server.db.table("market_cats").size());
        assertEquals(2, list(a, R.id.list).getCount());
        // another shop has a tree of its own
        loginAs(STORE);
        // The store sees none of the market's categories.
        assertEquals(0, list(open(StoreTypeActivity.class), R.id.list).getCount());
    }

    @Test
    public void goodsRulesSearchAndStaleItems() {
        loginAs(MARKET);
        GoodsListActivity list = open(GoodsListActivity.class);
        type(list, R.id.word_et, "大米");
        // The search keeps only goods whose name holds the typed word.
        click(list, R.id.search_tv);
        ListView l = list(list, R.id.list);
        assertEquals(1, l.getCount());
        assertEquals("东北大米-5kg装", row(l, 0, R.id.goods_name));
        // the item removed meanwhile
        clickRow(l, 0, R.id.detail_ll);
        AddGoodsActivity e = follow(AddGoodsActivity.class);
        // The item is removed on the server after the edit screen has opened with it.
        server.db.table("market_goods").remove(server.db.find("market_goods", "yg_bh", "YG501"));
        click(e, R.id.add_tv);
        assertEquals("商品不存在", toast());
        // The refused edit leaves the screen open.
        assertFalse(e.isFinishing());
        clickRow(l, 0, R.id.delete_tv);
        confirm(null);
        assertEquals("商品不存在", toast());
        assertEquals(1, list(list, R.id.list).getCount());
        // A refused delete changes nothing: the list still shows the row and S1003 keeps its other
        // 2 goods.
        assertEquals(2, server.db.where("market_goods", "ocm_bh", "S1003").size());
    }
}
