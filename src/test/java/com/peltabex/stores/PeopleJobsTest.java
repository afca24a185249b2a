/*
 * Robolectric tests that drive the store app's people screens (marketers, their invite lists,
 * agents and their members and orders, a provider's customers, sub-accounts, and password, phone
 * and account-cancel settings) against the test server's in-memory tables in server.db. Each test
 * logs in as STORE or PROVIDER, may first add or change rows in server.db, then opens an activity,
 * taps views and checks the shown text, toasts and the stored rows. The shared helpers header,
 * days and member locate views outside lists, pick calendar ranges and add user rows. Dates are
 * built from LocalDate.now(), so period filters are checked relative to the day the tests run.
 */
package com.peltabex.stores;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltabex.stores.activity.AccountAddActivity;
import com.peltabex.stores.activity.AccountListActivity;
import com.peltabex.stores.activity.AccountManageActivity;
import com.peltabex.stores.activity.AccountSettingActivity;
import com.peltabex.stores.activity.AddPeopleActivity;
import com.peltabex.stores.activity.AgentListActivity;
import com.peltabex.stores.activity.CancelUserActivity;
import com.peltabex.stores.activity.ChangePasswordActivity;
import com.peltabex.stores.activity.ChangePhoneActivity;
import com.peltabex.stores.activity.InviteListActivity;
import com.peltabex.stores.activity.LoginActivity;
import com.peltabex.stores.activity.OrderListActivity;
import com.peltabex.stores.activity.PeopleListActivity;
import com.peltabex.stores.activity.PeopleManageActivity;
import com.peltabex.stores.activity.SecondHomeActivity;
import com.peltabex.stores.activity.UserListActivity;
import com.peltabex.stores.activity.UserManageActivity;
import com.peltabex.stores.util.SaveUtils;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Marketers, agents and their members, customers, sub-accounts and the account's own settings (issue 10). */
public class PeopleJobsTest extends AppTest {

    /** Text of view id outside the screen's lists (their rows use the same ids). */
    private static String header(Activity a, int id) {
        // Breadth-first walk from the window's decor view: poll takes from the head and children
        // go to the tail, so the match nearest the root wins.
        ArrayDeque<View> views = new ArrayDeque<>(List.of(a.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.poll();
            // The first view with the id is cast to TextView; a matching view of another type
            // throws ClassCastException.
            if (v.getId() == id) {
                return ((TextView) v).getText().toString();
            }
            // Children of a ListView are never queued, so row views that reuse ids such as name_tv
            // or phone_tv cannot be matched; views that are not ViewGroups add nothing because the
            // loop condition fails at once.
            for (int i = 0; v instanceof ViewGroup && !(v instanceof ListView) && i < ((ViewGroup) v).getChildCount(); i++) {
                views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        // Reached when the id exists only inside lists or not at all, failing the test like an
        // assertion.
        throw new AssertionError("no view " + id);
    }

    /** Picks the days from..to (one month, this or a recent one) in the calendar popup on screen and confirms. */
    private void days(LocalDate from, LocalDate to) {
        // Both the month label and the day cells are looked up inside the popup's content view,
        // not the activity.
        View root = popup().getContentView();
        // Expected header text, with the month unpadded; for example 2024-03-01 gives "2024年3月".
        String shown = from.getYear() + "年" + from.getMonthValue() + "月";
        // Steps back at most 12 months until the header matches, so from must lie in the current
        // month or one of the previous twelve; if no match is found the loop just ends and the day
        // lookup below fails.
        for (int i = 0; i < 12 && !shown.equals(text(root, R.id.month_tv)); i++) {
            click(root, R.id.previous_tv);
        }
        for (LocalDate d : new LocalDate[]{from, to}) {
            ArrayList<View> out = new ArrayList<>();
            // Day cells are found by their content description, the ISO date, for example
            // "2024-03-05".
            root.findViewsWithText(out, d.toString(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            // from is clicked before to; passing the same date twice, as customerPeriods does,
            // picks a one-day range. An empty result throws IndexOutOfBoundsException.
            click(out.get(0));
        }
        // The range takes effect only after sure_tv is clicked.
        click(root, R.id.sure_tv);
    }

    private void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** Adds a member like U3001 (孙先生), with id, createtime and the given field/value pairs. */
    private void member(String id, String time, String... kv) {
        // deepCopy keeps the template row U3001 itself unchanged while the copy gets its own id
        // and fields.
        JsonObject u = server.db.find("users", "mra_bh", "U3001").deepCopy();
        u.addProperty("mra_bh", id);
        u.addProperty("createtime", time);
        // kv holds alternating field names and values; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < kv.length; i += 2) {
            u.addProperty(kv[i], kv[i + 1]);
        }
        server.db.table("users").add(u);
    }

    /** The first day of last month. */
    private static final LocalDate LAST = LocalDate.now().minusMonths(1).withDayOfMonth(1);

    /**
     * For example, on 2024-06-15 this gives "2024-06-15 08:00:00", the same form as the createtime
     * values in server.db.
     */
    private static String today() {
        return LocalDate.now() + " 08:00:00";
    }

    @Test
    public void marketers() {
        loginAs(STORE);
        // U3101, created today, belongs to R1001; U3102, created on the fifth day of last month,
        // belongs to R1002.
        member("U3101", today(), "ymr_bh", "R1001");
        member("U3102", LAST.plusDays(4) + " 10:00:00", "ymr_bh", "R1002");
        PeopleManageActivity m = open(PeopleManageActivity.class);
        assertEquals("业务人员管理", text(m, R.id.m_title_tv));
        click(m, R.id.people_list_ll);
        PeopleListActivity a = follow(PeopleListActivity.class);
        ListView l = list(a, R.id.list_view);
        // Row 0 is the temporary marketer, so it shows the sub-account name it is tied to; row 1
        // is a regular one and shows its phone.
        assertEquals(2, l.getCount());
        assertEquals("赵临时", row(l, 0, R.id.name_tv));
        assertEquals("临时", row(l, 0, R.id.level_tv));
        assertEquals("店员小周", row(l, 0, R.id.stname_tv));
        assertEquals("3", row(l, 0, R.id.count_tv));
        assertEquals("刘业务", row(l, 1, R.id.name_tv));
        assertEquals("正式", row(l, 1, R.id.level_tv));
        assertEquals("13600000001", row(l, 1, R.id.phone_tv));
        assertEquals("3", row(l, 1, R.id.count_tv));

        // the period counts the members each one invited in it
        click(a, R.id.m_right_ll);
        // Today's period: only U3101 counts, and it goes to row 1, so R1001 is 刘业务 and row 0 is
        // R1002.
        click(popup().getContentView(), R.id.day_tv);
        assertEquals("当天", text(a, R.id.m_right_tv));
        assertEquals("0", row(l, 0, R.id.count_tv));
        assertEquals("1", row(l, 1, R.id.count_tv));
        click(a, R.id.m_right_ll);
        click(popup().getContentView(), R.id.zidingyi_tv);
        // LAST to LAST+9 holds U3102 at LAST+4, so row 0 now counts 1 and row 1 counts 0.
        days(LAST, LAST.plusDays(9));
        assertEquals("自定义", text(a, R.id.m_right_tv));
        assertEquals("1", row(l, 0, R.id.count_tv));
        assertEquals("0", row(l, 1, R.id.count_tv));

        clickRow(l, 0, R.id.delete_tv);
        assertEquals("删除成功", toast());
        assertEquals(1, l.getCount());
        assertEquals("刘业务", row(l, 0, R.id.name_tv));
        // The deleted row 0 was R1002, which is why the marketers table no longer has it.
        assertNull(server.db.find("marketers", "ymr_bh", "R1002"));
    }

    @Test
    public void deleteTwoMarketersBeforeTheFirstReply() {
        loginAs(STORE);
        ListView l = list(open(PeopleListActivity.class), R.id.list_view);
        // The first delete is clicked on a row view built straight from the adapter, not through
        // clickRow.
        l.getAdapter().getView(0, null, l).findViewById(R.id.delete_tv).performClick();
        replied();
        // Index 1 exists only while the first deleted row is still in the list; after both deletes
        // the list and the shop's marketers table must be empty.
        clickRow(l, 1, R.id.delete_tv);
        assertEquals(0, l.getCount());
        assertTrue(server.db.where("marketers", "ocm_bh", "S1002").isEmpty());
    }

    @Test
    public void addAndEditMarketer() {
        loginAs(STORE);
        PeopleManageActivity m = open(PeopleManageActivity.class);
        click(m, R.id.add_people_ll);
        AddPeopleActivity a = follow(AddPeopleActivity.class);
        assertEquals("添加业务人员", text(a, R.id.m_title_tv));
        // Checks run in order: name, then phone, then (for a temporary marketer) the managing
        // sub-account, and each toast names the first missing field.
        click(a, R.id.save_bt);
        assertEquals("请输入业务人员姓名", toast());
        type(a, R.id.name_et, "陈推广");
        click(a, R.id.save_bt);
        assertEquals("请输入业务人员电话", toast());
        type(a, R.id.phone_et, "13600000009");
        assertEquals(View.GONE, a.findViewById(R.id.account_ll).getVisibility());
        // rb2 marks a temporary marketer and reveals the account picker; rb1 is a regular one.
        tap(a.findViewById(R.id.rb2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_ll).getVisibility());
        click(a, R.id.save_bt);
        assertEquals("请选择临时管理账户", toast());
        click(a, R.id.account_tv);
        ListView accounts = popup().getContentView().findViewById(R.id.list);
        assertEquals(1, accounts.getCount());
        tapRow(accounts, 0);
        assertEquals("店员小周", text(a, R.id.account_tv));
        click(a, R.id.save_bt);
        assertEquals("添加成功", toast());
        // After an add the form resets: name cleared and rb1 checked again.
        assertEquals("", text(a, R.id.name_et));
        assertTrue(((RadioButton) a.findViewById(R.id.rb1)).isChecked());
        JsonObject saved = server.db.find("marketers", "phone", "13600000009");
        // A temporary marketer is stored with level "2" and the picked sub-account's yma_bh.
        assertEquals("2", Db.str(saved, "level"));
        assertEquals("Y1001", Db.str(saved, "yma_bh"));

        // edit from the list's swipe menu: the temporary marketer becomes a regular one
        PeopleListActivity p = open(PeopleListActivity.class);
        ListView l = list(p, R.id.list_view);
        assertEquals("陈推广", row(l, 0, R.id.name_tv));
        clickRow(l, 0, R.id.edit_tv);
        AddPeopleActivity edit = follow(AddPeopleActivity.class);
        assertEquals("13600000009", text(edit, R.id.phone_et));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb2)).isChecked());
        assertEquals("店员小周", text(edit, R.id.account_tv));
        type(edit, R.id.name_et, "陈正式");
        tap(edit.findViewById(R.id.rb1));
        click(edit, R.id.save_bt);
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
        // The list opened before the edit shows the new name and level without being reopened.
        assertEquals("陈正式", row(l, 0, R.id.name_tv));
        assertEquals("正式", row(l, 0, R.id.level_tv));
        // saved is read again after the edit, so this check depends on find having returned the
        // stored row rather than a copy; turning the marketer regular clears yma_bh.
        assertEquals("", Db.str(saved, "yma_bh"));
    }

    @Test
    public void invitedMembers() {
        loginAs(STORE);
        PeopleListActivity p = open(PeopleListActivity.class);
        // Row 1 is 刘业务, whose invite list opens from the show_ll area.
        clickRow(list(p, R.id.list_view), 1, R.id.show_ll);
        InviteListActivity a = follow(InviteListActivity.class);
        assertEquals("邀请列表", text(a, R.id.m_title_tv));
        // header() is used because the rows below reuse name_tv and phone_tv.
        assertEquals("刘业务", header(a, R.id.name_tv));
        assertEquals("13600000001", header(a, R.id.phone_tv));
        // The totals split as 1 completed, 1 not completed, 0 deleted, adding up to 2.
        assertEquals("2", text(a, R.id.total_tv));
        assertEquals("1", text(a, R.id.complete_tv));
        assertEquals("1", text(a, R.id.uncomplete_tv));
        assertEquals("0", text(a, R.id.delete_tv));
        ListView l = list(a, R.id.list_view);
        assertEquals(2, l.getCount());
        assertEquals("钱小姐", row(l, 0, R.id.name_tv));
        assertEquals("未绑定手机号", row(l, 0, R.id.phone_tv));
        assertEquals("未绑定地址", row(l, 0, R.id.address_tv));
        assertEquals("13900000014", row(l, 1, R.id.phone_tv));
        assertEquals("杭州市西湖区文一路88号2幢301", row(l, 1, R.id.address_tv));
        assertEquals("邀请时间：2024-04-02 10:00:00", row(l, 1, R.id.time_tv));

        click(a, R.id.m_right_ll);
        // Under the current-month period neither invited member is listed and the total drops to
        // 0.
        click(popup().getContentView(), R.id.month_tv);
        assertEquals(0, l.getCount());
        assertEquals("0", text(a, R.id.total_tv));

        // the invite QR picture, shown large and saved from there
        click(a, R.id.logo_iv);
        TextView save = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("保存", save.getText().toString());
        click(save);
        // The save finishes asynchronously, so the test polls until the toast with the saved path
        // appears.
        waitUntil("QR saved", () -> toast() != null && toast().startsWith("图片已保存至"));
        // substring(6) drops the six-character prefix "图片已保存至", leaving the file path, and the
        // file must be non-empty.
        assertTrue(new File(toast().substring(6)).length() > 0);
    }

    @Test
    public void inviteQrBeforeTheList() {
        loginAs(STORE);
        System.setProperty("stores.server", "http://127.0.0.1:1"); // nothing listens there: the list fails
        // The list request fails against the unreachable address, so no QR picture address is ever
        // loaded.
        InviteListActivity a = open(InviteListActivity.class, new Intent(RuntimeEnvironment.getApplication(), InviteListActivity.class).putExtra("ymr_bh", "R1001"));
        // Restored right after opening so later requests in this and other tests reach the test
        // server.
        System.setProperty("stores.server", server.url());
        // Both the save button and the enlarged picture's save entry refuse with the same toast
        // when no picture address is known.
        tap(a.findViewById(R.id.save_tv));
        assertEquals("图片地址为空", toast());
        tap(a.findViewById(R.id.logo_iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content));
        assertEquals("图片地址为空", toast());
    }

    @Test
    public void agents() {
        loginAs(STORE);
        // U3103 copies U3001 with no field overrides, dated the second day of last month.
        member("U3103", LAST.plusDays(1) + " 10:00:00");
        UserManageActivity m = open(UserManageActivity.class);
        assertEquals("会员管理", text(m, R.id.m_title_tv));
        click(m, R.id.agent_list_ll);
        AgentListActivity a = follow(AgentListActivity.class);
        ListView l = list(a, R.id.list);
        assertEquals(2, l.getCount());
        assertEquals("郑代理", row(l, 0, R.id.name_tv));
        assertEquals("黄代理", row(l, 1, R.id.name_tv));
        assertEquals("13700000021", row(l, 1, R.id.phone_tv));
        // 黄代理's counts: 2 completed, 1 not completed, 1 cancelled, plus balances shown with two
        // decimals.
        assertEquals("拉新人数已完善：2", row(l, 1, R.id.userscount_tv));
        assertEquals("未完善：1，已注销：1", row(l, 1, R.id.unnums_tv));
        assertEquals("总余额：150.00，可用余额：120.00", row(l, 1, R.id.total_tv));
        assertEquals("冻结：30.00，共提现：200.00", row(l, 1, R.id.withdraw_tv));

        click(a, R.id.m_right_ll);
        // "0021" is only the tail of 13700000021, and 黄代理 is still the one match.
        type(a, R.id.phone_et, "0021");
        click(a, R.id.time_tv);
        days(LAST, LAST.plusDays(2));
        // The picked range is shown as "start 至 end" in ISO dates.
        assertEquals(LAST + " 至 " + LAST.plusDays(2), text(a, R.id.time_tv));
        click(a, R.id.sure_tv);
        assertEquals(1, l.getCount());
        assertEquals("黄代理", row(l, 0, R.id.name_tv));
        // Within LAST to LAST+2 only U3103 falls in the range, so the counts shrink to one
        // completed member.
        assertEquals("拉新人数已完善：1", row(l, 0, R.id.userscount_tv));
        assertEquals("未完善：0，已注销：0", row(l, 0, R.id.unnums_tv));

        // an agent's row opens the members he invited
        tapRow(l, 0);
        UserListActivity u = follow(UserListActivity.class);
        assertEquals("13700000021", text(u, R.id.phone_et));
        // The member list opens with the agent's phone already in the filter field.
        assertEquals(4, list(u, R.id.list).getCount());
        assertEquals("总人数:4人", text(u, R.id.allcount_tv));

        click(m, R.id.user_list_ll);
        // m is still open; the full member list counts 5, one more than agentMembers, which adds
        // no U3103.
        assertEquals("总人数:5人", text(follow(UserListActivity.class), R.id.allcount_tv));
        click(m, R.id.order_list_ll);
        assertEquals(1, list(follow(OrderListActivity.class), R.id.list).getCount());
    }

    @Test
    public void agentMembers() {
        loginAs(STORE);
        UserListActivity a = open(UserListActivity.class);
        assertEquals("邀请会员列表", text(a, R.id.m_title_tv));
        ListView l = list(a, R.id.list);
        assertEquals(4, l.getCount());
        assertEquals("已完善:1人", text(a, R.id.compeltecount_tv));
        assertEquals("未完善:2人", text(a, R.id.incompeltecount_tv));
        assertEquals("已注销:1人", text(a, R.id.deletecount_tv));
        assertEquals("周先生", row(l, 0, R.id.username_tv));
        assertEquals("浙江宁波 联通 4G", row(l, 0, R.id.phone_status_tv));
        assertEquals("未绑定地址", row(l, 0, R.id.status_tv));
        assertEquals("终端代理：郑代理", row(l, 0, R.id.servicer_tv));
        assertEquals("拉新奖励：¥2.00", row(l, 0, R.id.money_tv));
        assertEquals("拉新时间：2024-04-10 08:30:00", row(l, 0, R.id.day_tv));
        assertEquals("未绑定手机号和地址", row(l, 1, R.id.status_tv));
        assertEquals("已完善", row(l, 2, R.id.status_tv));
        assertEquals("已注销", row(l, 3, R.id.username_tv));

        // Each group sets one filter and, from the second group on, first clicks the "0" choice of
        // the previous group, so only one filter is active at a time.
        int[][] filters = {{R.id.psta2}, {R.id.psta0, R.id.delsta1}, {R.id.delsta0, R.id.teltype2}, {R.id.teltype0, R.id.dsta1}};
        String[] shown = {"钱小姐", "已注销", "周先生", "孙先生"};
        for (int i = 0; i < filters.length; i++) {
            click(a, R.id.m_right_ll);
            for (int f : filters[i]) {
                click(a, f);
            }
            click(a, R.id.sure_tv);
            // shown[i] doubles as the failure message and the expected name of the single
            // remaining row.
            assertEquals(shown[i], 1, l.getCount());
            assertEquals(shown[i], row(l, 0, R.id.username_tv));
            assertEquals("总人数:1人", text(a, R.id.allcount_tv));
        }

        // a member's row opens his orders
        tapRow(l, 0);
        OrderListActivity o = follow(OrderListActivity.class);
        // Opened for one member, the order list hides its phone filter.
        assertEquals(View.GONE, o.findViewById(R.id.phone_ll).getVisibility());
        ListView ol = list(o, R.id.list);
        assertEquals(1, ol.getCount());
        assertEquals("孙先生", row(ol, 0, R.id.name_tv));
        assertEquals("深度保洁", row(ol, 0, R.id.cname_tv));
        assertEquals("终端代理：黄代理", row(ol, 0, R.id.username_tv));
        assertEquals("服务费：¥300，佣金：¥24", row(ol, 0, R.id.money_tv));
        assertEquals("下单收益：¥2.40", row(ol, 0, R.id.income_tv));
    }

    @Test
    public void agentOrders() {
        loginAs(STORE);
        // AO2001 copies AO1001 for member U3003 and agent A1002, created today.
        JsonObject o = server.db.find("agent_orders", "id", "AO1001").deepCopy();
        o.addProperty("id", "AO2001");
        o.addProperty("mra_bh", "U3003");
        o.addProperty("ag_bh", "A1002");
        o.addProperty("createtime", today());
        server.db.table("agent_orders").add(o);
        OrderListActivity a = open(OrderListActivity.class);
        assertEquals("会员下单列表", text(a, R.id.m_title_tv));
        ListView l = list(a, R.id.list);
        assertEquals(2, l.getCount());
        // The copy made today is expected first, showing 周先生 and 郑代理.
        assertEquals("周先生", row(l, 0, R.id.name_tv));
        assertEquals("终端代理：郑代理", row(l, 0, R.id.username_tv));

        click(a, R.id.m_right_ll);
        type(a, R.id.phone_et, "13900000014");
        click(a, R.id.sure_tv);
        assertEquals(1, l.getCount());
        assertEquals("孙先生", row(l, 0, R.id.name_tv));
        click(a, R.id.m_right_ll);
        // Tapping the filter backdrop closes it and clears the phone field.
        click(a, R.id.select_bg);
        assertEquals("", text(a, R.id.phone_et));
        click(a, R.id.m_right_ll);
        click(a, R.id.time_tv);
        // From the first of this month to today only AO2001 remains, dated with today().
        days(LocalDate.now().withDayOfMonth(1), LocalDate.now());
        click(a, R.id.sure_tv);
        assertEquals(1, l.getCount());
        assertEquals("下单时间：" + today(), row(l, 0, R.id.day_tv));
    }

    @Test
    public void customers() {
        loginAs(PROVIDER);
        for (int i = 0; i < 10; i++) {
            // Adds U400 to U409 for shop S1001, dated 2024-01-01 to 2024-01-10 via the two-digit
            // day format.
            member("U40" + i, String.format("2024-01-%02d 10:00:00", i + 1), "ocm_bh", "S1001");
        }
        AccountManageActivity a = open(AccountManageActivity.class);
        assertEquals("客户关系", text(a, R.id.m_title_tv));
        ListView l = list(a, R.id.list_view);
        assertEquals(10, l.getCount());
        assertEquals("李先生", row(l, 0, R.id.name_tv));
        // Names, phones and address tails are masked; for example the phone shows only its first
        // three and last four digits.
        assertEquals("王**(139****0011)", row(l, 1, R.id.name_tv));
        assertEquals("杭州市西湖区古墩路****", row(l, 1, R.id.address_tv));
        assertEquals("总订单：1笔", row(l, 1, R.id.number1_tv));
        assertEquals("转派订单：0笔", row(l, 1, R.id.number2_tv));
        assertEquals("2024-05-30 10:00:00", row(l, 1, R.id.time_tv));
        assertEquals("已注销", row(l, 2, R.id.name_tv));
        // The first page holds 10 rows; an upward drag loads the rest for 13, and a second drag
        // finds nothing more.
        drag(a.findViewById(R.id.refresh_layout), -300);
        assertEquals(13, l.getCount());
        drag(a.findViewById(R.id.refresh_layout), -300);
        assertEquals(13, l.getCount());
    }

    @Test
    public void customerWithAShortAddress() {
        loginAs(PROVIDER);
        // The stored address is changed in place, so the server serves the short value.
        server.db.find("users", "mra_bh", "U1001").getAsJsonObject("address").addProperty("address", "古墩路");
        ListView l = list(open(AccountManageActivity.class), R.id.list_view);
        assertEquals("王**(139****0011)", row(l, 1, R.id.name_tv));
        // A three-character address is masked completely to "****".
        assertEquals("****", row(l, 1, R.id.address_tv));
    }

    @Test
    public void customerPeriods() {
        loginAs(PROVIDER);
        LocalDate now = LocalDate.now();
        // U502 is at midnight on the first of this month and U504 at the last second of last
        // month, one on each side of the month boundary.
        member("U501", now + " 08:00:00", "ocm_bh", "S1001");
        member("U502", now.withDayOfMonth(1) + " 00:00:00", "ocm_bh", "S1001");
        member("U503", LAST + " 09:00:00", "ocm_bh", "S1001");
        member("U504", now.withDayOfMonth(1).minusDays(1) + " 23:59:59", "ocm_bh", "S1001");
        // U505 falls 27 days after the first of the month before last, outside both this month and
        // last month.
        member("U505", LAST.minusMonths(1).plusDays(27) + " 09:00:00", "ocm_bh", "S1001");
        AccountManageActivity a = open(AccountManageActivity.class);
        ListView l = list(a, R.id.list_view);
        int[] ids = {R.id.day_tv, R.id.month_tv, R.id.next_month_tv, R.id.all_tv};
        // Today counts U501, plus U502 when today is the first; this month counts U501 and U502;
        // last month counts U503 and U504; all counts the five added here plus three existing
        // customers.
        int[] counts = {now.getDayOfMonth() == 1 ? 2 : 1, 2, 2, 8};
        for (int i = 0; i < ids.length; i++) {
            click(a, R.id.m_right_ll);
            click(popup().getContentView(), ids[i]);
            assertEquals(counts[i], l.getCount());
        }
        click(a, R.id.m_right_ll);
        click(popup().getContentView(), R.id.zidingyi_tv);
        days(LAST, LAST);
        // A one-day range on LAST leaves only U503.
        assertEquals(1, l.getCount());
        assertEquals(LAST + " 09:00:00", row(l, 0, R.id.time_tv));
    }

    @Test
    public void subAccounts() {
        loginAs(STORE);
        PeopleManageActivity m = open(PeopleManageActivity.class);
        click(m, R.id.account_list_ll);
        AccountListActivity a = follow(AccountListActivity.class);
        ListView l = list(a, R.id.list);
        assertEquals(1, l.getCount());
        // 店员小周 is the shop's only sub-account at the start.
        assertEquals("店员小周", row(l, 0, R.id.name_tv));

        click(a, R.id.m_right_ll);
        AccountAddActivity add = follow(AccountAddActivity.class);
        type(add, R.id.name_et, "店员小吴");
        type(add, R.id.phone_et, "13800000013");
        type(add, R.id.password_et, "654321");
        click(add, R.id.save_bt);
        assertEquals("添加成功", toast());
        assertEquals(2, l.getCount());
        // The new sub-account is added at the end of the list.
        assertEquals("13800000013", row(l, 1, R.id.phone_tv));

        clickRow(l, 1, R.id.edit_tv);
        AccountAddActivity edit = follow(AccountAddActivity.class);
        assertEquals("店员小吴", text(edit, R.id.name_et));
        type(edit, R.id.name_et, "收银小吴");
        click(edit, R.id.save_bt);
        assertEquals("修改成功", toast());
        // The list opened before the edit shows the new name once the edit screen saves.
        assertEquals("收银小吴", row(l, 1, R.id.name_tv));

        // the new sub-account logs in as its shop; once deleted it can't
        assertTrue(login("13800000013", "654321").isFinishing());
        // Logging in with the sub-account opens SecondHomeActivity under the owning shop's id
        // S1002.
        assertEquals(SecondHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("S1002", SaveUtils.userId());
        clickRow(l, 1, R.id.delete_tv);
        assertEquals("删除成功", toast());
        assertEquals(1, l.getCount());
        // After the delete, the same phone and password are refused as unregistered.
        login("13800000013", "654321");
        assertEquals("该手机号未注册", toast());
    }

    @Test
    public void deleteTwoSubAccountsBeforeTheFirstReply() {
        // A second sub-account Y1002 with its own phone is added before login so the list starts
        // with two rows.
        JsonObject second = server.db.find("staccounts", "yma_bh", "Y1001").deepCopy();
        second.addProperty("yma_bh", "Y1002");
        second.addProperty("phone", "13800000013");
        server.db.table("staccounts").add(second);
        loginAs(STORE);
        ListView l = list(open(AccountListActivity.class), R.id.list);
        assertEquals(2, l.getCount());
        l.getAdapter().getView(0, null, l).findViewById(R.id.delete_tv).performClick();
        replied();
        // Index 1 exists only while the first deleted row is still listed; both rows must end up
        // gone from the table.
        clickRow(l, 1, R.id.delete_tv);
        assertEquals(0, l.getCount());
        assertTrue(server.db.where("staccounts", "ocm_bh", "S1002").isEmpty());
    }

    @Test
    public void changePassword() {
        loginAs(STORE);
        AccountSettingActivity s = open(AccountSettingActivity.class);
        click(s, R.id.password_ll);
        ChangePasswordActivity a = follow(ChangePasswordActivity.class);
        assertEquals("修改登录密码", text(a, R.id.m_title_tv));
        type(a, R.id.et_old_psw, "123456");
        type(a, R.id.et_new_psw, "abc12345");
        type(a, R.id.et_confirm_psw, "abc1234");
        click(a, R.id.save_bt);
        // A confirmation that differs from the new password is refused before anything is changed.
        assertEquals("两次密码输入不一致", toast());
        type(a, R.id.et_confirm_psw, "abc12345");
        click(a, R.id.save_bt);
        assertEquals("密码修改成功，请牢记新密码", toast());
        assertTrue(a.isFinishing());

        login(STORE, "123456");
        // The old password is refused and the new one logs in.
        assertEquals("密码错误", toast());
        assertTrue(login(STORE, "abc12345").isFinishing());

        click(s, R.id.password_ll);
        ChangePasswordActivity back = follow(ChangePasswordActivity.class);
        // The back area closes the password screen, and s stays usable after the earlier change.
        click(back, R.id.m_back_ll);
        assertTrue(back.isFinishing());
    }

    @Test
    public void changePhone() {
        loginAs(STORE);
        AccountSettingActivity s = open(AccountSettingActivity.class);
        click(s, R.id.phone_ll);
        ChangePhoneActivity a = follow(ChangePhoneActivity.class);
        assertEquals("修改手机号", text(a, R.id.m_title_tv));
        type(a, R.id.et_phone_number, "13812340000");
        click(a, R.id.send_code);
        assertEquals("验证码已发送", toast());
        // The code is read from the last SMS the server recorded for this phone and purpose.
        type(a, R.id.et_code, server.lastSms("13812340000", "changemobile"));
        click(a, R.id.confirm_modify);
        assertEquals("手机号修改成功", toast());
        assertTrue(a.isFinishing());

        login(STORE, "123456");
        // The old phone no longer logs in; the new one does with the old password, and still as
        // shop S1002.
        assertEquals("该手机号未注册", toast());
        assertTrue(login("13812340000", "123456").isFinishing());
        assertEquals("S1002", SaveUtils.userId());
    }

    @Test
    public void cancelAccount() {
        loginAs(STORE);
        AccountSettingActivity s = open(AccountSettingActivity.class);
        click(s, R.id.cancelLL);
        CancelUserActivity a = follow(CancelUserActivity.class);
        assertEquals("注销账户", text(a, R.id.m_title_tv));
        type(a, R.id.phoneEt, STORE);
        click(a, R.id.codeTv);
        assertEquals("验证码已发送", toast());
        type(a, R.id.codeEt, server.lastSms(STORE, "canceluser"));
        click(a, R.id.sure_tv);
        assertEquals("账号已注销", toast());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Login is started with FLAG_ACTIVITY_CLEAR_TASK, the saved login is cleared and the
        // account row is removed.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(SaveUtils.getLogin());
        assertNull(server.db.find("accounts", "ocm_bh", "S1002"));

        login(STORE, "123456");
        assertEquals("该手机号未注册", toast());
        // After cancelling, both the store's phone and 13800000012 are refused as unregistered.
        login("13800000012", "123456");
        assertEquals("该手机号未注册", toast());
    }

    @Test
    public void marketerRefusals() {
        loginAs(STORE);
        AddPeopleActivity a = open(AddPeopleActivity.class);
        type(a, R.id.name_et, "重复");
        type(a, R.id.phone_et, "13600000001");
        click(a, R.id.save_bt);
        // A phone that already belongs to a marketer is refused, the form keeps its input and no
        // row is added.
        assertEquals("该手机号已是业务人员", toast());
        assertEquals("重复", text(a, R.id.name_et));
        assertEquals(2, server.db.where("marketers", "ocm_bh", "S1002").size());

        // a row deleted from another list can't be deleted again
        ListView first = list(open(PeopleListActivity.class), R.id.list_view);
        ListView stale = list(open(PeopleListActivity.class), R.id.list_view);
        clickRow(first, 0, R.id.delete_tv);
        // stale still lists the row first deleted through the other screen; deleting it again is
        // refused and stale keeps both rows.
        clickRow(stale, 0, R.id.delete_tv);
        assertEquals("业务人员不存在", toast());
        assertEquals(2, stale.getCount());
    }

    @Test
    public void settingsRefusals() {
        loginAs(STORE);
        ChangePasswordActivity p = open(ChangePasswordActivity.class);
        type(p, R.id.et_old_psw, "000000");
        type(p, R.id.et_new_psw, "abc12345");
        type(p, R.id.et_confirm_psw, "abc12345");
        click(p, R.id.save_bt);
        // A wrong old password is refused and the screen stays open.
        assertEquals("原密码错误", toast());
        assertFalse(p.isFinishing());

        ChangePhoneActivity ph = open(ChangePhoneActivity.class);
        type(ph, R.id.et_phone_number, "13812340000");
        click(ph, R.id.send_code);
        // Chooses a code that surely differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        type(ph, R.id.et_code, "000000".equals(server.lastSms("13812340000", "changemobile")) ? "111111" : "000000");
        click(ph, R.id.confirm_modify);
        assertEquals("验证码错误", toast());
        // A wrong code leaves the stored phone unchanged.
        assertEquals(STORE, Db.str(server.db.find("accounts", "ocm_bh", "S1002"), "phone"));

        CancelUserActivity c = open(CancelUserActivity.class);
        type(c, R.id.phoneEt, STORE);
        // No code was requested here, so the typed code is refused and the account row stays.
        type(c, R.id.codeEt, "123456");
        click(c, R.id.sure_tv);
        assertEquals("验证码错误", toast());
        assertNotNull(server.db.find("accounts", "ocm_bh", "S1002"));
    }
}
