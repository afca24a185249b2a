/*
 * Drives the provider's staff, service-item and water-coupon screens the way a logged-in user
 * would, checking both what lists and toasts show and the records under server.db afterwards. Each
 * test logs in, may grow the seed data, opens a screen and uses follow to step into launched
 * screens. The parent ListView is held across those steps, so an edit saved on a child screen can
 * be checked on the parent list. Some tests change records directly mid-flow and then reopen a
 * screen, so a result must come from saved data rather than from what was redrawn.
 */
package com.peltabex.stores;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.peltabex.stores.activity.SelectPeopleActivity;
import com.peltabex.stores.activity.ServerAddActivity;
import com.peltabex.stores.activity.ServerManageActivity;
import com.peltabex.stores.activity.ServerPeopleActivity;
import com.peltabex.stores.activity.WaterAddActivity;
import com.peltabex.stores.activity.WaterListActivity;
import com.peltabex.stores.activity.WaterManageActivity;
import com.peltabex.stores.activity.WaterUserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The provider's staff, service items and water coupons (issue 9) through the real screens against the stand-in. */
public class ManageJobsTest extends AppTest {

    /**
     * Clones servicer M1002 n times, so every field not overwritten carries over and each copy
     * gets a distinct mra_bh, name and phone; for n = 9 that gives M20..M28, 王师傅0..王师傅8 and
     * 13700002000..13700002008.
     */
    private void addStaff(int n) {
        for (int i = 0; i < n; i++) {
            // deepCopy keeps the property changes below off the seed record M1002 itself.
            JsonObject m = server.db.find("servicers", "mra_bh", "M1002").deepCopy();
            m.addProperty("mra_bh", "M2" + i);
            m.addProperty("name", "王师傅" + i);
            m.addProperty("tel", "1370000200" + i);
            server.db.table("servicers").add(m);
        }
    }

    @Test
    public void serviceStaff() {
        loginAs(PROVIDER);
        addStaff(9);
        ServerPeopleActivity a = open(ServerPeopleActivity.class);
        assertEquals("服务人员", text(a, R.id.m_title_tv));
        ListView l = list(a, R.id.list);
        // 3 seeded servicers plus 9 copies make 12, but only the first page of 10 is shown until
        // more is loaded.
        assertEquals(10, l.getCount());
        assertEquals("张师傅", row(l, 0, R.id.name_tv));
        assertEquals("服务中:1笔", row(l, 0, R.id.service_in_tv));
        assertEquals("已服务:1笔", row(l, 1, R.id.service_number_tv));
        assertEquals("西湖区  拱墅区  ", row(l, 0, R.id.address_tv));
        assertEquals("空调维修  水管维修  ", row(l, 0, R.id.type_tv));
        // The label is the action offered: row 0 can be frozen, while row 2 is already frozen and
        // offers unfreezing.
        assertEquals("冻结", row(l, 0, R.id.dongjie_tv));
        assertEquals("解冻", row(l, 2, R.id.dongjie_tv));
        // An upward drag loads the next page, bringing in the last 2 of the 12 rows, the newest
        // copy last.
        drag(a.findViewById(R.id.refresh_ll), -300);
        assertEquals(12, l.getCount());
        assertEquals("王师傅8", row(l, 11, R.id.name_tv));

        clickRow(l, 0, R.id.dongjie_tv);
        assertEquals("已冻结", toast());
        assertEquals("解冻", row(l, 0, R.id.dongjie_tv));
        // Row 0 is M1001, and freezing it writes status "0" to its record.
        assertEquals("0", Db.str(server.db.find("servicers", "mra_bh", "M1001"), "status"));
        clickRow(l, 2, R.id.dongjie_tv);
        assertEquals("已解冻", toast());
        // A fresh screen reads the labels back from the records, so both toggles must have been
        // saved, not only redrawn.
        ServerPeopleActivity again = open(ServerPeopleActivity.class);
        l = list(again, R.id.list);
        assertEquals("解冻", row(l, 0, R.id.dongjie_tv));
        assertEquals("冻结", row(l, 2, R.id.dongjie_tv));

        click(again, R.id.m_right_ll);
        assertEquals("搜索服务人员", text(follow(SelectPeopleActivity.class), R.id.m_title_tv));
    }

    @Test
    public void searchStaff() {
        loginAs(PROVIDER);
        addStaff(9);
        SelectPeopleActivity a = open(SelectPeopleActivity.class);
        // An empty search is refused with a toast and leaves the list empty.
        click(a, R.id.search_tv);
        assertEquals("请输入姓名或手机号", toast());
        ListView l = list(a, R.id.list);
        assertEquals(0, l.getCount());

        type(a, R.id.name_et, "师傅");
        click(a, R.id.search_tv);
        // "师傅" matches all 12 names, but only the first page of 10 comes back.
        assertEquals(10, l.getCount());
        // a new search starts again at page 1 (the list had moved on to page 2)
        type(a, R.id.name_et, "");
        type(a, R.id.phone_et, "1003");
        click(a, R.id.search_tv);
        assertEquals(1, l.getCount());
        assertEquals("李师傅", row(l, 0, R.id.name_tv));
        assertEquals("13700001003", row(l, 0, R.id.phone_tv));

        // phone_et still holds 1003 from the previous search, so with "张" in the name field no row
        // is found and the empty placeholder shows.
        type(a, R.id.name_et, "张");
        click(a, R.id.search_tv);
        assertEquals(0, l.getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_ll).getVisibility());
    }

    @Test
    public void serviceCategories() {
        loginAs(PROVIDER);
        ServerManageActivity m = open(ServerManageActivity.class);
        ListView l = list(m, R.id.list);
        assertEquals(2, l.getCount());
        assertEquals("洗衣机清洗", row(l, 0, R.id.name_tv));
        assertEquals("家电维修-洗衣机维修", row(l, 0, R.id.pname_tv));
        // The price cell joins price, 元/ and the unit.
        assertEquals("60元/台", row(l, 0, R.id.money_tv));

        click(m, R.id.m_right_ll);
        ServerAddActivity add = follow(ServerAddActivity.class);
        assertEquals("区域服务类目添加", text(add, R.id.m_title_tv));
        type(add, R.id.name_tv, "空调加氟");
        click(add, R.id.save_tv);
        assertEquals("请选择服务分类", toast());
        click(add, R.id.pname_tv);
        // Picks the first entry of the category popup's list.
        pick(R.id.list, 0);
        assertEquals("空调维修", text(add, R.id.pname_tv));
        type(add, R.id.money_et, "150");
        type(add, R.id.unit_et, "次");
        click(add, R.id.save_tv);
        assertEquals("保存成功", toast());
        assertTrue(add.isFinishing());
        // The add screen finishes and the held parent list reloads to 3 rows, with the new item on
        // top.
        assertEquals(3, l.getCount());
        assertEquals("家电维修-空调维修", row(l, 0, R.id.pname_tv));
        assertEquals("150元/次", row(l, 0, R.id.money_tv));

        // After the insert, row 1 is the seeded 洗衣机清洗 item, whose record id is 102.
        clickRow(l, 1, R.id.change_tv);
        ServerAddActivity edit = follow(ServerAddActivity.class);
        assertEquals("区域服务类目修改", text(edit, R.id.m_title_tv));
        assertEquals("洗衣机维修", text(edit, R.id.pname_tv));
        assertEquals("洗衣机清洗", text(edit, R.id.name_tv));
        type(edit, R.id.money_et, "65");
        click(edit, R.id.save_tv);
        assertEquals("保存成功", toast());
        assertEquals("65元/台", row(l, 1, R.id.money_tv));
        assertEquals("65", Db.str(server.db.find("services", "id", "102"), "price"));

        clickRow(l, 1, R.id.delete_tv);
        confirm(null);
        assertEquals("删除成功", toast());
        assertEquals(2, l.getCount());
        assertNull(server.db.find("services", "id", "102"));
        // A new screen also shows 2 items, so the deletion reached the records.
        assertEquals(2, list(open(ServerManageActivity.class), R.id.list).getCount());
    }

    @Test
    public void serviceFeeNotANumber() {
        loginAs(PROVIDER);
        ServerAddActivity add = open(ServerAddActivity.class);
        click(add, R.id.pname_tv);
        pick(R.id.list, 0);
        type(add, R.id.name_tv, "空调加氟");
        // "." passes the empty check but is not a number, so saving is refused and the form stays
        // open.
        type(add, R.id.money_et, ".");
        type(add, R.id.unit_et, "次");
        click(add, R.id.save_tv);
        assertEquals("请输入正确费用", toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void serviceRules() {
        loginAs(PROVIDER);
        ServerManageActivity m = open(ServerManageActivity.class);
        ListView l = list(m, R.id.list);
        // goods that coupons are sold for stay
        clickRow(l, 1, R.id.delete_tv);
        confirm(null);
        assertEquals("该服务已发布电子水票，请先删除水票", toast());
        assertEquals(2, l.getCount());

        clickRow(l, 0, R.id.change_tv);
        ServerAddActivity edit = follow(ServerAddActivity.class);
        // Each triple is field id name, value to type and expected toast; a null toast means the
        // value only restores a valid field without saving. For example, blank money is refused,
        // "0" is refused as an incorrect fee, and "60" puts it back. After the loop every field is
        // valid again, so the next save can fail only on the missing item.
        String[][] refused = {{"name_tv", "", "请输入服务名称"}, {"name_tv", "洗衣机清洗", null}, {"money_et", "", "请输入费用"},
                {"money_et", "0", "请输入正确费用"}, {"money_et", "60", null}, {"unit_et", "", "请输入收费单位"}, {"unit_et", "台", null}};
        for (String[] f : refused) {
            // getIdentifier resolves the view id from its name, so the table can hold names
            // instead of R.id constants.
            type(edit, edit.getResources().getIdentifier(f[0], "id", edit.getPackageName()), f[1]);
            if (f[2] != null) {
                click(edit, R.id.save_tv);
                assertEquals(f[2], toast());
            }
        }
        // the item was deleted meanwhile (another device)
        server.db.table("services").remove(server.db.find("services", "id", "102"));
        click(edit, R.id.save_tv);
        // Saving an edit of a removed item is refused and the screen stays open.
        assertEquals("服务不存在", toast());
        assertFalse(edit.isFinishing());

        // another provider lists only its own items and staff
        loginAs(NEW_PROVIDER);
        assertEquals(0, list(open(ServerManageActivity.class), R.id.list).getCount());
        assertEquals(0, list(open(ServerPeopleActivity.class), R.id.list).getCount());
    }

    @Test
    public void waterCoupons() {
        loginAs(PROVIDER);
        WaterManageActivity menu = open(WaterManageActivity.class);
        assertEquals("电子水票管理", text(menu, R.id.m_title_tv));
        click(menu, R.id.waterAdd);
        WaterAddActivity add = follow(WaterAddActivity.class);
        assertEquals("发布电子水票", text(add, R.id.m_title_tv));
        click(add, R.id.save_tv);
        assertEquals("请选择商品类目", toast());
        click(add, R.id.goodsTv);
        // Entry 1 of the goods popup is the 洗衣机清洗 item priced 60 per 台.
        pick(R.id.listView, 1);
        assertEquals("洗衣机清洗 60元/台", text(add, R.id.goodsTv));
        type(add, R.id.goodsNum, "5");
        type(add, R.id.nameEt, "洗衣机五次卡");
        type(add, R.id.priceEt, "280");
        // Choosing unLine is why the new row reads 下架 below.
        tap(add.findViewById(R.id.unLine));
        click(add, R.id.save_tv);
        assertEquals("发布成功", toast());
        // After publishing, the form is cleared for another entry.
        assertEquals("", text(add, R.id.goodsTv));
        assertEquals("", text(add, R.id.nameEt));

        click(menu, R.id.waterList);
        WaterListActivity list = follow(WaterListActivity.class);
        ListView l = list(list, R.id.list);
        // The seeded coupon 201 plus the new one, which comes first.
        assertEquals(2, l.getCount());
        assertEquals("洗衣机五次卡  (5张)", row(l, 0, R.id.nameTv));
        assertEquals("280元", row(l, 0, R.id.numberTv));
        assertEquals("洗衣机清洗 60元/台", row(l, 0, R.id.goodsTv));
        assertEquals("下架", row(l, 0, R.id.onLineTv));

        clickRow(l, 0, R.id.change_tv);
        WaterAddActivity edit = follow(WaterAddActivity.class);
        assertEquals("修改电子水票", text(edit, R.id.m_title_tv));
        assertEquals("280", text(edit, R.id.priceEt));
        type(edit, R.id.priceEt, "260");
        tap(edit.findViewById(R.id.onLine));
        click(edit, R.id.save_tv);
        assertEquals("修改成功", toast());
        // The edit screen finishes and the held list shows the new price and the 上线 state.
        assertTrue(edit.isFinishing());
        assertEquals("260元", row(l, 0, R.id.numberTv));
        assertEquals("上线", row(l, 0, R.id.onLineTv));

        // Row 1 is the seeded coupon 201.
        clickRow(l, 1, R.id.delete_tv);
        confirm(null);
        assertEquals("删除成功", toast());
        assertEquals(1, l.getCount());
        assertNull(server.db.find("coupons", "id", "201"));
        assertEquals(1, list(open(WaterListActivity.class), R.id.list).getCount());
    }

    @Test
    public void deleteTwoWaterCouponsBeforeTheFirstReply() {
        // A copy of coupon 201 saved as 202 gives the list two rows to delete.
        JsonObject second = server.db.find("coupons", "id", "201").deepCopy();
        second.addProperty("id", "202");
        server.db.table("coupons").add(second);
        loginAs(PROVIDER);
        ListView l = list(open(WaterListActivity.class), R.id.list);
        clickRow(l, 0, R.id.delete_tv);
        // The first delete is confirmed by clicking sure_tv directly on the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        replied();
        // getView with a null convertView builds row 1 afresh, so the click reaches the delete
        // handler bound to position 1 of the current adapter. Afterwards both the list and the
        // coupon table must be empty.
        l.getAdapter().getView(1, null, l).findViewById(R.id.delete_tv).performClick();
        confirm(null);
        assertEquals(0, l.getCount());
        assertTrue(server.db.table("coupons").isEmpty());
    }

    @Test
    public void customersWaterCoupons() {
        loginAs(PROVIDER);
        WaterManageActivity menu = open(WaterManageActivity.class);
        click(menu, R.id.userList);
        WaterUserActivity a = follow(WaterUserActivity.class);
        assertEquals("用户购买水票记录", text(a, R.id.m_title_tv));
        ListView l = list(a, R.id.listView);
        assertEquals(1, l.getCount());
        assertEquals("空调清洗十次卡(700元)", row(l, 0, R.id.nameTv));
        assertEquals("空调清洗 80元/台", row(l, 0, R.id.priceTv));
        // Shows the total count of the purchase and how many are left.
        assertEquals("共10张,剩余7张", row(l, 0, R.id.numTv));
        assertEquals("王女士", row(l, 0, R.id.userName));
        assertEquals("2024-04-01 09:30:00", row(l, 0, R.id.timeTv));
    }

    @Test
    public void couponRules() {
        loginAs(PROVIDER);
        WaterAddActivity add = open(WaterAddActivity.class);
        click(add, R.id.goodsTv);
        pick(R.id.listView, 1);
        // Each triple is field id name, toast for leaving it blank and value to fill in. Each pass
        // saves, expects that toast, then fills the field, so every save gets one check further.
        String[][] fields = {{"goodsNum", "请输入商品数量", "2"}, {"nameEt", "请输入电子券名称", "洗衣机两次卡"}, {"priceEt", "请输入电子券售价", "110"}};
        for (String[] f : fields) {
            click(add, R.id.save_tv);
            assertEquals(f[1], toast());
            type(add, add.getResources().getIdentifier(f[0], "id", add.getPackageName()), f[2]);
        }
        // the goods deleted meanwhile (another device)
        server.db.table("services").remove(server.db.find("services", "id", "102"));
        click(add, R.id.save_tv);
        assertEquals("商品不存在", toast());
        // Only the seeded coupon remains; the refused save added none.
        assertEquals(1, server.db.table("coupons").size());

        // once its coupon is gone the goods can go; what customers bought stays as bought
        WaterListActivity list = open(WaterListActivity.class);
        // Removing the seeded coupon first lifts the rule that refused this deletion in
        // serviceRules.
        clickRow(list(list, R.id.list), 0, R.id.delete_tv);
        confirm(null);
        ServerManageActivity m = open(ServerManageActivity.class);
        clickRow(list(m, R.id.list), 0, R.id.delete_tv);
        confirm(null);
        assertEquals("删除成功", toast());
        // With 102 removed earlier, deleting row 0 leaves no services.
        assertTrue(server.db.table("services").isEmpty());
        ListView l = list(open(WaterUserActivity.class), R.id.listView);
        // The purchase record still shows the goods text of the service removed in this test.
        assertEquals("空调清洗 80元/台", row(l, 0, R.id.priceTv));
    }
}
