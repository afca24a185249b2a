/*
 * Exercises the wallet screens (balance, recharge, withdrawal, money records, order income, bank
 * accounts and pay password) under the provider or store login. It checks rendered text, launched
 * screens, toasts and the records under server.db. Views become comparable strings: find walks a
 * view tree depth-first, texts joins each TextView's text with '|', and listRows and recyclerRows
 * build every adapter row afresh, so rows never laid out are included. popupRoot reaches popup
 * windows through WindowManagerGlobal, because they sit outside the activity's view tree. Some
 * tests shadow Alipay's PayTask or call SmartRefresh listeners directly to reach paths a tap
 * cannot.
 */
package com.peltabex.stores;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.peltabex.stores.activity.AddBankActivity;
import com.peltabex.stores.activity.BankListActivity;
import com.peltabex.stores.activity.ForgetPayPasswordActivity;
import com.peltabex.stores.activity.InputMoneyActivity;
import com.peltabex.stores.activity.MoneyDetailActivity;
import com.peltabex.stores.activity.MyMoneyActivity;
import com.peltabex.stores.activity.OrderMoneyActivity;
import com.peltabex.stores.activity.OutputMoneyActivity;
import com.peltabex.stores.activity.OutputMoneyDetailActivity;
import com.peltabex.stores.activity.OutputMoneyFragment;
import com.peltabex.stores.activity.PayPasswordActivity;
import com.peltabex.stores.dialog.CommentDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money jobs (issue 8) through the real screens against the backend stand-in's seed records. */
public class MoneyJobsTest extends AppTest {

    // seed: S1001 (13800000001, pay password 112233) has a paid recharge of 1000.00, an unpaid one of 50.00, the
    // finished order SO240528003 (income 138.00), a withdrawal of 200.00 (已转账) and one of 100.00 (未通过)

    private String started() {
        // The greedy ".*\\." strips everything up to the last dot, so a started
        // ".activity.InputMoneyActivity" becomes "InputMoneyActivity".
        return nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private List<JsonObject> rows(String table, String field, String value) {
        return server.db.where(table, field, value);
    }

    /** The root of the popup window shown last. */
    private View popupRoot() {
        // WindowManagerGlobal's singleton keeps the root view of each added window in mViews, in
        // the order they were added, so the last entry is the newest popup; with no window open,
        // get(size - 1) would throw.
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    /**
     * Pre-order search: the root is tested before its children, and children in index order, so
     * get(0) is the first match from the top of the tree.
     */
    private static List<View> find(View root, Predicate<View> p) {
        List<View> out = new ArrayList<>();
        if (p.test(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), p));
            }
        }
        return out;
    }

    /** Texts of the list rows as the screen's adapter draws them. */
    private static List<String> listRows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a new row for each position,
            // independent of what the ListView has laid out.
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        for (View t : find(v, x -> x instanceof TextView)) {
            // Every text, the last included, is followed by '|', so each result ends in '|' and an
            // empty TextView shows as "||".
            b.append(((TextView) t).getText()).append('|');
        }
        return b.toString();
    }

    private static List<String> recyclerRows(RecyclerView r) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) r.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Creates and binds a holder for each position with its own view type, as RecyclerView
            // would, without needing a layout pass.
            RecyclerView.ViewHolder h = a.createViewHolder(r, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(texts(h.itemView));
        }
        return out;
    }

    private CommentDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is a CommentDialog that is still showing.
        assertTrue(d instanceof CommentDialog && d.isShowing());
        return (CommentDialog) d;
    }

    @Test
    public void balance() {
        loginAs(PROVIDER);
        MyMoneyActivity a = open(MyMoneyActivity.class);
        // 1000.00 paid recharge + 138.00 order income - 200.00 withdrawn; the unpaid and the refused ones don't count
        assertEquals("938.00", text(a, R.id.money));
        // Parallel arrays: clicking entries[i] must start the screen named screens[i].
        int[] entries = {R.id.input, R.id.output, R.id.money_list, R.id.bank_list, R.id.order_money_list};
        String[] screens = {"InputMoneyActivity", "OutputMoneyActivity", "MoneyDetailActivity", "BankListActivity",
                "OrderMoneyActivity"};
        for (int i = 0; i < entries.length; i++) {
            click(a, entries[i]);
            assertEquals(screens[i], started());
        }
    }

    @Test
    public void recharge() {
        loginAs(PROVIDER);
        MyMoneyActivity home = open(MyMoneyActivity.class);
        click(home, R.id.input);
        InputMoneyActivity a = follow(InputMoneyActivity.class);
        // An empty amount is refused before any recharge record is made.
        click(a, R.id.input_bt);
        assertEquals("请输入充值金额", toast());

        type(a, R.id.money, "100");
        click(a, R.id.input_bt);
        // Without a shadowed PayTask there is no paid answer, so the wait ends on the
        // payment-failed toast.
        waitUntil("no Alipay answer", () -> "支付失败".equals(toast()));
        // S1001 has two seeded recharges, so this attempt is the third, stored as 100.00 via
        // alipay with paid 0.
        JsonObject first = rows("recharges", "ocm_bh", "S1001").get(2);
        assertEquals("100.00|alipay|0", Db.str(first, "money") + "|" + Db.str(first, "pay_type") + "|" + Db.str(first, "paid"));
        // The failed attempt leaves the balance at 938.00.
        assertEquals("938.00", text(home, R.id.money));

        tap(a.findViewById(R.id.weixin_rb));
        click(a, R.id.input_bt);
        // The WeChat attempt still creates a fourth recharge record, marked wxpay and unpaid.
        assertEquals("未安装微信客户端", toast());
        JsonObject wx = rows("recharges", "ocm_bh", "S1001").get(3);
        assertEquals("wxpay|0", Db.str(wx, "pay_type") + "|" + Db.str(wx, "paid"));
    }

    /** Alipay answering paid, as only a test makes it. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * resultStatus 9000 makes the screen treat the payment as successful; instrumentedPackages
         * lets Robolectric apply this shadow to the Alipay SDK class.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> map = new HashMap<>();
            map.put("resultStatus", "9000");
            map.put("result", "");
            return map;
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void rechargePaid() {
        loginAs(PROVIDER);
        MyMoneyActivity home = open(MyMoneyActivity.class);
        click(home, R.id.input);
        InputMoneyActivity a = follow(InputMoneyActivity.class);
        type(a, R.id.money, "100");
        // the backend learns of a payment from Alipay, not from the app: here a late one for the unpaid R1002 (50.00)
        server.db.find("recharges", "ser_bh", "R1002").addProperty("paid", "1");
        click(a, R.id.input_bt);
        waitUntil("no Alipay answer", () -> "充值成功".equals(toast()));
        await();
        assertTrue(a.isFinishing());
        // the balance screen reloads on the paid answer
        assertEquals("988.00", text(home, R.id.money));
    }

    /**
     * Opens the account popup, checks the first card's label, picks it and checks the form's
     * masked text; d is returned for chaining.
     */
    private OutputMoneyDetailActivity pickAccount(OutputMoneyDetailActivity d) {
        click(d, R.id.account_tv);
        ListView banks = popupRoot().findViewById(R.id.list);
        assertEquals("银行卡\n*** **** 6789", ((TextView) banks.getAdapter().getView(0, null, banks)).getText().toString());
        banks.performItemClick(null, 0, 0);
        assertEquals("*** **** 56789", text(d, R.id.account_tv));
        return d;
    }

    @Test
    public void withdraw() {
        loginAs(PROVIDER);
        OutputMoneyActivity a = open(OutputMoneyActivity.class);
        TextView money = ReflectionHelpers.getField(a, "moneyTv"); // the rows have money_tv views too
        assertEquals("938.00", money.getText().toString());
        // One RecyclerView per tab of the ViewPager.
        List<RecyclerView> tabs = (List) find(a.findViewById(R.id.viewPager), v -> v instanceof RecyclerView);
        assertEquals(3, tabs.size());
        assertEquals(0, recyclerRows(tabs.get(0)).size());
        // Tab index 2 holds the refused 100.00 withdrawal with its undo action.
        assertEquals("您已申请提现 100.00 元|未通过|银行卡\n622****56789|2024-05-12 15:00:00|撤销|", recyclerRows(tabs.get(2)).get(0));
        tap(a.findViewById(R.id.tab_rb3));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        // Two clicks start the detail screen twice; the first is followed now and the second
        // intent is kept for the stale form below.
        click(a, R.id.output_tv);
        click(a, R.id.output_tv);
        OutputMoneyDetailActivity d = follow(OutputMoneyDetailActivity.class);
        Intent second = nextStarted();

        pickAccount(d);
        type(d, R.id.money_et, "900");
        type(d, R.id.password_et, "000000");
        click(d, R.id.save_tv);
        assertEquals("支付密码错误", toast());
        type(d, R.id.password_et, "112233");
        click(d, R.id.save_tv);
        assertEquals("提现申请已提交", toast());
        assertTrue(d.isFinishing());
        // 938.00 - 900.00 = 38.00; the pending withdrawal is deducted at once.
        assertEquals("38.00", money.getText().toString());
        assertTrue(recyclerRows(tabs.get(0)).get(0).startsWith("您已申请提现 900.00 元|待受理|"));
        // oca_zt "0" marks pending withdrawals, and the new one stores the full card number.
        JsonObject w = rows("withdrawals", "oca_zt", "0").get(0);
        assertEquals("S1001|900.00|6222021202003456789", Db.str(w, "ocm_bh") + "|" + Db.str(w, "oca_amt") + "|" + Db.str(w, "obs_cbr"));

        // a form opened before that withdrawal still shows 938.00: the stand-in refuses what the balance can't cover
        OutputMoneyDetailActivity stale = pickAccount(open(OutputMoneyDetailActivity.class, second));
        type(stale, R.id.money_et, "900");
        type(stale, R.id.password_et, "112233");
        click(stale, R.id.save_tv);
        // 900 exceeds the 38.00 left, so the refusal names the available amount and no second
        // pending row is added.
        assertEquals("余额不足，可提现 38.00 元", toast());
        assertFalse(stale.isFinishing());
        assertEquals(1, rows("withdrawals", "oca_zt", "0").size());
    }

    @Test
    public void withdrawRecordsLeftBeforeTheyArrive() {
        loginAs(PROVIDER);
        // A controller is kept so the activity can be paused, stopped and destroyed while a
        // refresh is still in flight.
        ActivityController<OutputMoneyActivity> c = Robolectric.buildActivity(OutputMoneyActivity.class).setup();
        await();
        View refresh = fragment(c.get(), OutputMoneyFragment.class).getView().findViewById(R.id.refresh_layout);
        ((OnRefreshListener) ReflectionHelpers.getField(refresh, "refreshListener")).onRefresh((RefreshLayout) refresh);
        // the records asked for again arrive after the user left
        c.pause().stop().destroy();
        // There is no assertion: the test passes if the reply that lands after destruction throws
        // nothing.
        await();
    }

    /**
     * Sets year, month and day on the popup's three pickers, then confirms; the month value is
     * 1-based, since 5 renders as 05.
     */
    private void pickDate(MoneyDetailActivity a, int id, int year, int month, int day) {
        click(a, id);
        View p = popupRoot();
        ((NumberPicker) p.findViewById(R.id.picker1)).setValue(year);
        ((NumberPicker) p.findViewById(R.id.picker2)).setValue(month);
        ((NumberPicker) p.findViewById(R.id.picker3)).setValue(day);
        click(p.findViewById(R.id.sure_tv));
    }

    @Test
    public void records() {
        loginAs(PROVIDER);
        MoneyDetailActivity a = open(MoneyDetailActivity.class);
        ListView list = a.findViewById(R.id.list);
        List<String> all = listRows(list);
        // Newest first; the unpaid recharge and the refused withdrawal are not listed.
        assertEquals("订单号：SO240528003|￥138.00|2024-05-27 20:05:00|", all.get(0));
        assertEquals("订单号：W1001|￥-200.00|2024-05-10 15:00:00|", all.get(1));
        assertEquals("订单号：R1001|￥1000.00|2024-05-01 10:01:00|", all.get(2));
        assertEquals(3, all.size());

        pickDate(a, R.id.start_time, 2024, 5, 5);
        pickDate(a, R.id.end_time, 2024, 5, 20);
        assertEquals("2024-05-05", text(a, R.id.start_time));
        click(a, R.id.m_right_ll);
        // Only W1001, dated 2024-05-10, falls between 2024-05-05 and 2024-05-20; m_right_ll runs
        // the query.
        assertEquals(List.of(all.get(1)), listRows(list));
    }

    @Test
    public void recordsQueryAfterMorePages() {
        elevenMoreOrders();
        loginAs(PROVIDER);
        MoneyDetailActivity a = open(MoneyDetailActivity.class);
        ListView list = list(a, R.id.list);
        // 3 seeded records plus the 11 copied orders make 14, with 10 on the first page.
        assertEquals(10, list.getAdapter().getCount());
        drag(a.findViewById(R.id.refresh_layout), -300);
        assertEquals(14, list.getAdapter().getCount());
        // the query reloads from page 1
        click(a, R.id.m_right_ll);
        assertEquals(10, list.getAdapter().getCount());
    }

    /** Eleven more orders like SO240528003, so that the lists of them run to a second page. */
    private void elevenMoreOrders() {
        // Copies keep every field but so_bh, which runs SO240528010..SO240528020.
        for (int i = 0; i < 11; i++) {
            JsonObject o = server.db.find("orders", "so_bh", "SO240528003").deepCopy();
            o.addProperty("so_bh", "SO2405280" + (10 + i));
            server.db.table("orders").add(o);
        }
    }

    private void pickRange(OrderMoneyActivity a, String from, String to) {
        click(a, R.id.order_time);
        View p = popupRoot();
        // Integer.parseInt drops leading zeros, so "2024-05-01" yields the header "2024年5月".
        String month = Integer.parseInt(from.substring(0, 4)) + "年" + Integer.parseInt(from.substring(5, 7)) + "月";
        // Only steps backwards, so from must not be later than the month the calendar opens on, or
        // this loop never ends.
        while (!month.equals(text(p, R.id.month_tv))) {
            click(p.findViewById(R.id.previous_tv));
        }
        for (String day : new String[]{from, to}) {
            // Day cells are matched by a content description equal to the full date; the first
            // click sets the start and the second the end.
            click(find(p, v -> day.contentEquals(String.valueOf(v.getContentDescription()))).get(0));
        }
        click(p.findViewById(R.id.sure_tv));
    }

    @Test
    public void orderIncome() {
        // as the orders' customers would: SO240601002 is finished, SO240601004 was passed on to S1001 and finished
        server.db.find("orders", "so_bh", "SO240601002").addProperty("status", "4");
        JsonObject passed = server.db.find("orders", "so_bh", "SO240601004");
        passed.addProperty("ocm_bh", "S1001");
        passed.addProperty("status", "4");
        loginAs(PROVIDER);
        OrderMoneyActivity a = open(OrderMoneyActivity.class);
        ListView list = a.findViewById(R.id.list);
        // Newest first: names, phones and addresses are masked, 转派订单 marks the passed-on order,
        // and the last cell is the income.
        assertEquals(List.of("|孙**(139****0014)|深度保洁--家政保洁|杭州市西湖区文一路****|转派订单||2024-06-01 16:30:00|276|",
                "|李**(139****0012)|水管维修--水电安装|杭州市西湖区天目山路6****|服务订单||2024-06-01 11:40:00|108|",
                "|赵**(139****0013)|日常保洁--家政保洁|杭州市滨江区江南大道30****|服务订单||2024-05-27 20:05:00|138|"), listRows(list));

        click(a, R.id.order_sta);
        ListView types = popupRoot().findViewById(R.id.list);
        // Position 2 of the type popup filters to 转派订单.
        types.performItemClick(null, 2, 2);
        await();
        assertEquals("转派订单", text(a, R.id.order_sta));
        assertEquals(1, listRows(list).size());
        assertTrue(listRows(list).get(0).contains("|276|"));

        click(a, R.id.order_sta);
        ((ListView) popupRoot().findViewById(R.id.list)).performItemClick(null, 1, 1);
        await();
        pickRange(a, "2024-05-01", "2024-05-31");
        assertEquals("2024-05-01至2024-05-31", text(a, R.id.order_time));
        assertEquals(1, listRows(list).size());
        assertTrue(listRows(list).get(0).startsWith("|赵**"));
    }

    @Test
    public void orderIncomeOfACustomerWithoutAName() {
        server.db.find("orders", "so_bh", "SO240528003").addProperty("name", "");
        loginAs(PROVIDER);
        OrderMoneyActivity a = open(OrderMoneyActivity.class);
        // An empty name leaves only the mask before the phone.
        assertTrue(listRows(a.findViewById(R.id.list)).get(0).startsWith("|**(139****0013)|"));
    }

    @Test
    public void orderIncomePages() {
        elevenMoreOrders();
        loginAs(PROVIDER);
        OrderMoneyActivity a = open(OrderMoneyActivity.class);
        ListView list = a.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getCount());
        View refresh = a.findViewById(R.id.refresh_layout);
        ((OnLoadmoreListener) ReflectionHelpers.getField(refresh, "loadmoreListener")).onLoadmore((RefreshLayout) refresh);
        await();
        assertEquals(12, list.getAdapter().getCount());
        ((OnRefreshListener) ReflectionHelpers.getField(refresh, "refreshListener")).onRefresh((RefreshLayout) refresh);
        await();
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void bankAccounts() {
        loginAs(PROVIDER);
        BankListActivity a = open(BankListActivity.class);
        ListView list = a.findViewById(R.id.list);
        assertEquals(List.of("银行卡|**** **** *** 6789|删除|"), listRows(list));

        click(a, R.id.m_right_ll);
        // The intent is kept so the add screen's result can be delivered back to the list screen.
        Intent add = nextStarted();
        AddBankActivity b = open(AddBankActivity.class, add);
        assertEquals(View.VISIBLE, b.findViewById(R.id.wechat_ll).getVisibility());
        type(b, R.id.card, "6217 0012 3456 7890");
        type(b, R.id.name, "王安心");
        tap(b.findViewById(R.id.bank_pay));
        click(b, R.id.btn_getcode);
        assertEquals("验证码已发送", toast());
        // Uses the last SMS code the server issued to PROVIDER for changebank.
        type(b, R.id.code, server.lastSms(PROVIDER, "changebank"));
        click(b, R.id.save_bt);
        assertEquals("添加成功", toast());
        assertTrue(b.isFinishing());
        // Passes the finished add screen's result code back to the list, which reloads and shows
        // the new card at row 1.
        shadowOf(a).receiveResult(add, shadowOf(b).getResultCode(), null);
        await();
        assertEquals("银行卡|**** **** *** 7890|删除|", listRows(list).get(1));
        // The card number is stored without the spaces typed.
        assertEquals("6217001234567890", Db.str(rows("banks", "ocm_bh", "S1001").get(1), "obs_cbr"));

        // Deletes row 1 through a freshly built row view.
        click(find(list.getAdapter().getView(1, null, list), v -> v.getId() == R.id.delete_tv).get(0));
        CommentDialog confirm = dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否确定删除账户尾号为：7890?"));
        click(confirm.findViewById(R.id.sure_tv));
        assertEquals("删除成功", toast());
        assertEquals(1, listRows(list).size());
        assertEquals(1, rows("banks", "ocm_bh", "S1001").size());

        // WeChat: an SMS code in the dialog, then the WeChat app would be asked
        b = open(AddBankActivity.class);
        click(b, R.id.wechat_iv);
        CommentDialog code = dialog();
        // The code goes into the dialog's own input; confirming then needs the WeChat app, which
        // is absent.
        code.getContentEt().setText(server.lastSms(PROVIDER, "changebank"));
        click(code.findViewById(R.id.sure_tv));
        assertEquals("未安装微信客户端", toast());
    }

    /**
     * A null old means the account has no pay password yet, so the old-password row must be hidden
     * and is skipped.
     */
    private void changePayPassword(String old, String pwd, String confirm, String says) {
        PayPasswordActivity p = open(PayPasswordActivity.class);
        assertEquals(old == null ? View.GONE : View.VISIBLE, p.findViewById(R.id.lin_old_psw).getVisibility());
        if (old != null) {
            type(p, R.id.et_old_psw, old);
        }
        type(p, R.id.et_new_psw, pwd);
        type(p, R.id.et_confirm_psw, confirm);
        click(p, R.id.save_bt);
        assertEquals(says, toast());
    }

    private String withdrawWith(String pwd) {
        // Builds the detail intent directly with totalMoney 938.00 rather than going through the
        // balance screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OutputMoneyDetailActivity.class).putExtra("totalMoney", "938.00");
        OutputMoneyDetailActivity d = pickAccount(open(OutputMoneyDetailActivity.class, i));
        type(d, R.id.money_et, "10");
        type(d, R.id.password_et, pwd);
        click(d, R.id.save_tv);
        return toast();
    }

    @Test
    public void payPassword() {
        loginAs(PROVIDER);
        changePayPassword("000000", "654321", "654321", "旧密码错误");
        changePayPassword("112233", "654321", "654321", "支付密码修改成功");

        ForgetPayPasswordActivity f = open(ForgetPayPasswordActivity.class);
        assertEquals(PROVIDER, text(f, R.id.et_phone_name));
        click(f, R.id.btn_getcode);
        type(f, R.id.et_code, server.lastSms(PROVIDER, "resetpwd"));
        type(f, R.id.et_new_psw, "246810");
        click(f, R.id.forgetLogin_btn);
        assertEquals("支付密码已重置", toast());
        assertTrue(f.isFinishing());

        // After the reset, the password set before it no longer works.
        assertEquals("支付密码错误", withdrawWith("112233"));
        assertEquals("提现申请已提交", withdrawWith("246810"));
    }

    @Test
    public void payPasswordRules() {
        loginAs(STORE);
        // Mismatch, then length, are checked before anything is saved; STORE has no pay password,
        // so no old one is asked for.
        changePayPassword(null, "123456", "123457", "两次密码输入不一致");
        changePayPassword(null, "12345", "12345", "支付密码为6位数字");
        changePayPassword(null, "135790", "135790", "支付密码设置成功");
        // The account record S1002 now holds 135790 as its paypwd.
        assertEquals("135790", Db.str(server.db.find("accounts", "ocm_bh", "S1002"), "paypwd"));
        // Once a password exists, the old-password row shows and a blank entry there is refused.
        changePayPassword("", "135790", "135790", "请输入旧密码");

        ForgetPayPasswordActivity f = open(ForgetPayPasswordActivity.class);
        click(f, R.id.btn_getcode);
        // A wrong code is refused and the screen stays open.
        type(f, R.id.et_code, "000000");
        type(f, R.id.et_new_psw, "246810");
        click(f, R.id.forgetLogin_btn);
        assertEquals("验证码错误", toast());
        assertFalse(f.isFinishing());
    }
}
