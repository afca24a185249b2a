/*
 * Robolectric tests of a provider's home screen: the order list and its filters, order actions,
 * new and edited orders, the reassignment tab, push-opened screens and the info tab. Each test
 * opens screens through helpers inherited from AppTest and drives the UI with clicks, picks and
 * confirms. It then checks both the bound rows and the JSON records in `server.db`, which it reads
 * and sometimes changes between UI steps to set up a case. The private helpers find a fragment's
 * view in nested fragment managers, unwrap list adapters and bind rows afresh, so each check sees
 * the data the adapter holds now.
 */
package com.peltabex.stores;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peltabex.stores.activity.AccountManageActivity;
import com.peltabex.stores.activity.AccountSettingActivity;
import com.peltabex.stores.activity.AddOrderActivity;
import com.peltabex.stores.activity.AllOrderFragment;
import com.peltabex.stores.activity.HomeActivity;
import com.peltabex.stores.activity.InfoFragmentNew;
import com.peltabex.stores.activity.MyMoneyActivity;
import com.peltabex.stores.activity.OrderGoodsActivity;
import com.peltabex.stores.activity.OrderShopActivity;
import com.peltabex.stores.activity.OutputMoneyActivity;
import com.peltabex.stores.activity.OverOrderActivity;
import com.peltabex.stores.activity.PeopleActivity;
import com.peltabex.stores.activity.PeopleManageActivity;
import com.peltabex.stores.activity.PeopleSettingActivity;
import com.peltabex.stores.activity.ReassignmentFragment;
import com.peltabex.stores.activity.SearchOrderActivity;
import com.peltabex.stores.activity.ServerManageActivity;
import com.peltabex.stores.activity.ServerPeopleActivity;
import com.peltabex.stores.activity.ShopOtherActivity;
import com.peltabex.stores.activity.WaterManageActivity;
import com.peltabex.stores.bean.OrderBean;
import com.peltabex.stores.bean.PeopleBean;
import com.peltabex.stores.bean.ShopBean;
import com.peltabex.stores.util.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the provider's home (level "1"): order lists, order actions, new orders, reassignment. */
public class OrderJobsTest extends AppTest {

    /**
     * Every test that calls this uses the PROVIDER account, whose orders belong to shop S1001 in
     * the stored records the tests check.
     */
    private HomeActivity home() {
        return home(PROVIDER, HomeActivity.class);
    }

    /**
     * Fails the test, naming the fragment class, when no fragment of that type has a view, so
     * callers can use the result without a null check.
     */
    private static View tab(FragmentActivity a, Class<? extends Fragment> type) {
        View v = tab(a.getSupportFragmentManager().getFragments(), type);
        assertNotNull("no " + type.getSimpleName(), v);
        return v;
    }

    /**
     * Searches depth first through the given fragments and their child fragment managers, so
     * fragments nested in a pager are reached. It returns the first non-null view found.
     */
    private static View tab(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            // A fragment of the wanted type is not searched further, even when its view is null;
            // any other fragment is searched through its own children.
            View v = type.isInstance(f) ? f.getView() : tab(f.getChildFragmentManager().getFragments(), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static ListView orders(HomeActivity home) {
        return tab(home, AllOrderFragment.class).findViewById(R.id.list_view);
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added.
     * Unwrapping makes getCount and getItem positions match the data items rather than header
     * rows.
     */
    private static BaseAdapter adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    private static int count(ListView list) {
        return adapter(list).getCount();
    }

    /** Row i of a list, as its adapter binds it. */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter build a new row each call, so a row view reflects
        // the data at the time of the call; tests call this again after an action instead of
        // reusing an old row.
        return adapter(list).getView(i, null, list);
    }

    /** The position of the order so_bh in an order list (-1 when absent). */
    private static int at(ListView list, String so) {
        // Linear scan over the unwrapped adapter, comparing each OrderBean's so_bh with the given
        // order number.
        for (int i = 0; i < count(list); i++) {
            if (so.equals(((OrderBean) adapter(list).getItem(i)).so_bh)) {
                return i;
            }
        }
        return -1;
    }

    private static View row(ListView list, String so) {
        int i = at(list, so);
        // Fails the test instead of returning -1, so callers get a bound row or stop here.
        assertTrue(so + " not listed", i >= 0);
        return row(list, i);
    }

    /** Whether the view is visible in its row, its containers included. */
    private static boolean shown(View v, int id) {
        // Walks from the view with this id up through its parents, stopping before v, and returns
        // false at the first one that is not VISIBLE. For example, a VISIBLE button inside a GONE
        // container counts as hidden. The row v itself is not checked. The id must lie inside v,
        // because findViewById returns null otherwise.
        for (View x = v.findViewById(id); x != v; x = (View) x.getParent()) {
            if (x.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private static ListView popupList() {
        return popup().getContentView().findViewById(R.id.list);
    }

    /** Scrolls a list to its end (1) or top (-1), as a finger would before a drag. */
    private static void scroll(ListView list, int direction) {
        // At most 100 steps, each scrolling by one list height and letting 20 ms of main-looper
        // time pass so layout and scroll callbacks run. The final assert fails if the edge has
        // still not been reached.
        for (int i = 0; i < 100 && list.canScrollVertically(direction); i++) {
            list.scrollListBy(direction * list.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertFalse(list.canScrollVertically(direction));
    }

    /** Drags the layout's content down (refresh) or up (load more) past the trigger, as a finger does. */
    private JsonObject order(String so) {
        // Returns the record held in the server's orders table. Tests change it with addProperty,
        // and the app sees the change on its next request, as the refresh checks show.
        return server.db.find("orders", "so_bh", so);
    }

    private String stored(String so, String field) {
        // Reads one field of the stored order as a string, through Db.str.
        return Db.str(order(so), field);
    }

    /** The order log popup of an order row (a tap on the row), its lines newest first. */
    private String[] log(ListView list, String so) {
        int i = at(list, so);
        // The click opens the log popup; await lets its request finish before the popup's list is
        // read.
        list.performItemClick(row(list, i), i, i);
        await();
        ListView l = popupList();
        String[] lines = new String[count(l)];
        for (int j = 0; j < lines.length; j++) {
            // Each log row is a TextView whose text is the entry and its time, separated by a
            // newline; tests split on "\n" to keep the entry alone.
            lines[j] = ((TextView) row(l, j)).getText().toString();
        }
        // Dismissed so that a later popup() call does not find this popup.
        popup().dismiss();
        return lines;
    }

    /** Opens PeopleActivity from a dispatch button and taps "派单" on the staff member named. */
    private PeopleActivity dispatchTo(View button, String staff) {
        click(button);
        PeopleActivity people = follow(PeopleActivity.class);
        ListView list = people.findViewById(R.id.list_view);
        for (int i = 0; i < count(list); i++) {
            // Matches PeopleBean.name exactly. The row's name_tv adds the shop name in brackets,
            // so the bean field is compared rather than the displayed text.
            if (((PeopleBean) adapter(list).getItem(i)).name.equals(staff)) {
                click(row(list, i).findViewById(R.id.sure_tv));
                return people;
            }
        }
        // Reached only when no listed staff member has that name.
        throw new AssertionError(staff + " not offered");
    }

    /** Adds n copies of a seed order, each newer than the seed ones. */
    private void moreOrders(int n) {
        for (int i = 0; i < n; i++) {
            // Copies the seed order, so each copy keeps its shop and other fields and differs only
            // in number and time. For example, n = 5 adds SO240701010 to SO240701014, timed 10:10
            // to 10:14.
            JsonObject o = order("SO240601001").deepCopy();
            // 10 + i stays two digits while i < 90, which keeps the numbers the same length.
            o.addProperty("so_bh", "SO2407010" + (10 + i));
            o.addProperty("time", "2024-07-01 10:" + (10 + i) + ":00");
            server.db.table("orders").add(o);
        }
    }

    @Test
    public void orderListPagesFiltersAndBadge() {
        // Five extra orders bring the shop to the 12 counted below, more than the 10-order first
        // page.
        moreOrders(5);
        HomeActivity home = home();
        View tab = tab(home, AllOrderFragment.class);
        ListView list = orders(home);
        SmartRefreshLayout refresh = tab.findViewById(R.id.refresh_layout);
        assertEquals("我的订单", text(tab, R.id.m_title_tv));
        // 12 orders of S1001, 10 a page, newest first
        assertEquals(10, count(list));
        // The last copy made by moreOrders has the latest time, so newest-first ordering puts it
        // first.
        assertEquals("SO240701014", ((OrderBean) adapter(list).getItem(0)).so_bh);
        // scrolled to the end, a drag up loads the next page
        scroll(list, 1);
        // The upward drag loads the next page only once the list is at its end, which is why
        // scroll runs first; the count grows from 10 to 12.
        drag(refresh, -800);
        assertEquals(12, count(list));
        View row = row(list, "SO240601002");
        assertEquals("待服务", text(row, R.id.type_tv));
        assertEquals("水电安装/水管维修", text(row, R.id.cname_tv));
        assertEquals("139****0012", text(row, R.id.tel_tv));
        assertEquals("张师傅", text(row, R.id.shop_name));
        assertEquals("预付金：¥20", text(row, R.id.pre_price));
        // badges: waiting orders (status "1") and own open service orders not passed on
        assertEquals("8", text(home, R.id.order_num));
        assertEquals("8", text(home, R.id.other_num));

        click(tab.findViewById(R.id.order_sta));
        // pick selects by position in the filter popup's list; index 2 here is the status the next
        // assert reads back.
        pick(R.id.list, 2); // 待受理
        assertEquals("待受理", text(tab, R.id.order_sta));
        assertEquals(7, count(list));
        click(tab.findViewById(R.id.order_type));
        pick(R.id.list, 1); // 线下: the orders entered by the shop, shown as "线下下单"
        // The status and kind filters combine: only one pending order is also of the offline kind.
        assertEquals(1, count(list));
        assertEquals("线下下单", text(row(list, 0), R.id.order_type));
        assertEquals("SO240603007", ((OrderBean) adapter(list).getItem(0)).so_bh);
        click(tab.findViewById(R.id.order_sta));
        // Index 0 clears the status filter again, so the online-kind filter below applies to every
        // status.
        pick(R.id.list, 0);
        click(tab.findViewById(R.id.order_type));
        pick(R.id.list, 2); // 线上
        assertEquals(10, count(list));

        // pull to refresh reloads page 1 with what changed meanwhile
        order("SO240701014").addProperty("order_type", "2");
        scroll(list, -1);
        drag(refresh, 800);
        // The count drops from 10 to 9, which shows the pull refetched page 1 with the changed
        // record.
        assertEquals(9, count(list));
    }

    @Test
    public void frozenShopStaysOnInfoTab() {
        // A status of "0" on the shop's account makes the home open on the info tab and refuse the
        // order tabs.
        server.db.find("accounts", "ocm_bh", "S1001").addProperty("status", "0");
        HomeActivity home = home();
        NoScrollViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        tap(home.findViewById(R.id.tab_order));
        assertEquals("门店已冻结，无法操作订单模块", toast());
        assertTrue(((RadioButton) home.findViewById(R.id.tab_info)).isChecked());
        assertEquals(2, pager.getCurrentItem());
        // Cleared so that the next toast() read must come from the second tap, not the first.
        ShadowToast.reset();
        tap(home.findViewById(R.id.tab_store));
        assertEquals("门店已冻结，无法操作订单模块", toast());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void searchOrdersByPhone() {
        HomeActivity home = home();
        // The title bar's right button on the order tab opens the search screen.
        click(tab(home, AllOrderFragment.class).findViewById(R.id.m_right_ll));
        SearchOrderActivity a = follow(SearchOrderActivity.class);
        assertEquals("订单搜索", text(a, R.id.m_title_tv));
        // Searching with an empty phone field shows a prompt and lists nothing.
        click(a, R.id.search_tv);
        assertEquals("请输入手机号", toast());
        type(a, R.id.phone_et, "13900000013");
        click(a, R.id.search_tv);
        ListView list = a.findViewById(R.id.list_view);
        assertEquals(2, count(list));
        assertEquals("赵女士", text(row(list, 0), R.id.name_tv));
        // Looked up by order number because the test does not fix the order of the two results.
        assertEquals("已完成|线上支付", text(row(list, "SO240528003"), R.id.type_tv));
    }

    @Test
    public void orderLog() {
        ListView list = orders(home());
        String[] lines = log(list, "SO240601002");
        // The three lines are newest first: index 0 is the latest entry and index 2 the first,
        // when the order was placed.
        assertEquals(3, lines.length);
        assertEquals("张师傅已接单\n2024-06-01 12:10:00", lines[0]);
        assertEquals("用户下单\n2024-06-01 11:40:00", lines[2]);
    }

    @Test
    public void dispatchToStaff() {
        HomeActivity home = home();
        ListView list = orders(home);
        View row = row(list, "SO240601001");
        // An order with no servicer yet offers dispatch, and its phone field shows the
        // not-dispatched text.
        assertEquals("派单", text(row, R.id.apply_tv));
        assertEquals("暂未派遣", text(row, R.id.shop_tel));
        click(row.findViewById(R.id.apply_tv));
        PeopleActivity people = follow(PeopleActivity.class);
        ListView staff = people.findViewById(R.id.list_view);
        // on-duty staff only: 李师傅 is frozen
        assertEquals(2, count(staff));
        View first = row(staff, 0);
        assertEquals("张师傅(安心家电服务)", text(first, R.id.name_tv));
        assertEquals("服务中:1笔", text(first, R.id.service_in_tv));
        assertEquals("西湖区  拱墅区  ", text(first, R.id.address_tv));
        click(first.findViewById(R.id.sure_tv));
        assertEquals("派单成功", toast());
        // A successful dispatch closes the staff picker.
        assertTrue(people.isFinishing());

        // Dispatch stores the servicer's id on the order and moves its status to "2".
        assertEquals("M1001", stored("SO240601001", "mra_bh"));
        assertEquals("2", stored("SO240601001", "status"));
        // Bound again because the row taken before the dispatch still shows the old data.
        row = row(list, "SO240601001");
        assertEquals("待服务", text(row, R.id.type_tv));
        assertEquals("张师傅", text(row, R.id.shop_name));
        assertEquals("137****1001", text(row, R.id.shop_tel));
        assertEquals("派单修改", text(row, R.id.apply_tv));
        // The waiting-orders badge falls once this order leaves the waiting status.
        assertEquals("2", text(home, R.id.order_num));
        assertEquals("派单给服务人员 张师傅", log(list, "SO240601001")[0].split("\n")[0]);

        // re-dispatch to the other staff member; PeopleActivity marks the current one
        click(row.findViewById(R.id.apply_tv));
        people = follow(PeopleActivity.class);
        // The servicer already on the order is the first staff row, and its button shows the
        // dispatched state.
        assertEquals("已派单", text(row(people.findViewById(R.id.list_view), 0), R.id.sure_tv));
        // The picker is closed before dispatchTo opens a new one from a freshly bound row.
        people.finish();
        dispatchTo(row(list, "SO240601001").findViewById(R.id.apply_tv), "陈阿姨");
        assertEquals("陈阿姨", text(row(list, "SO240601001"), R.id.shop_name));
    }

    @Test
    public void dispatchToTheOldOrdersStaff() {
        ListView list = orders(home());
        View row = row(list, "SO240603007");
        // An offline order that has a previous servicer shows the block offering to send it back
        // to that servicer.
        assertTrue(shown(row, R.id.old_info_ll));
        assertEquals("家政保洁/日常保洁", text(row, R.id.old_name));
        assertEquals("陈阿姨", text(row, R.id.old_shop_name));
        // Agreeing stores the previous servicer M1002 on the order and hides the block on the next
        // bind.
        click(row.findViewById(R.id.old_agree_tv));
        assertEquals("已派给原服务人员", toast());
        assertEquals("M1002", stored("SO240603007", "mra_bh"));
        row = row(list, "SO240603007");
        assertFalse(shown(row, R.id.old_info_ll));
        assertEquals("陈阿姨", text(row, R.id.shop_name));
        assertEquals("待服务", text(row, R.id.type_tv));
    }

    @Test
    public void cancelOrders() {
        ListView list = orders(home());
        // a service order: the reason is required, the prepayment goes back
        click(row(list, "SO240603008").findViewById(R.id.cancel_tv));
        // An empty reason is refused with a prompt, and the stored status stays "0".
        confirm("");
        assertEquals("请输入取消备注", toast());
        assertEquals("0", stored("SO240603008", "status"));
        click(row(list, "SO240603008").findViewById(R.id.cancel_tv));
        confirm("客户改约");
        assertEquals("订单已取消", toast());
        assertEquals("已取消", text(row(list, "SO240603008"), R.id.type_tv));
        assertEquals("5", stored("SO240603008", "status"));
        // The log line states the reason and the prepayment returned, ¥30 for this order.
        assertEquals("订单取消：客户改约，预付金¥30已退回", log(list, "SO240603008")[0].split("\n")[0]);
        // a goods order
        View goods = row(list, "SO240602005");
        // Goods orders show their own cancel button in place of the service one.
        assertTrue(shown(goods, R.id.goods_cancel_tv));
        assertFalse(shown(goods, R.id.cancel_tv));
        click(goods.findViewById(R.id.goods_cancel_tv));
        confirm("缺货");
        assertEquals("已取消", text(row(list, "SO240602005"), R.id.type_tv));
        assertEquals("5", stored("SO240602005", "status"));
    }

    @Test
    public void noCancelWithoutTheOrderRight() {
        // Setting o_status to "0" on the shop's account takes away the rights to dispatch and
        // cancel, so both buttons are hidden.
        server.db.find("accounts", "ocm_bh", "S1001").addProperty("o_status", "0");
        View row = row(orders(home()), "SO240603008");
        assertFalse(shown(row, R.id.apply_tv));
        assertFalse(shown(row, R.id.cancel_tv));
    }

    @Test
    public void answerRefundRequests() {
        HomeActivity home = home();
        ListView list = orders(home);
        View row = row(list, "SO240602006");
        assertEquals("申请退款", text(row, R.id.type_tv));
        click(row.findViewById(R.id.goods_refund_tv));
        // Refusing a refund needs a reason as well; the empty one is rejected first.
        confirm("");
        assertEquals("请输入拒绝退款备注", toast());
        click(row.findViewById(R.id.goods_refund_tv));
        confirm("水已开封");
        assertEquals("已拒绝退款", toast());
        // back to where it was before the request (delivered)
        assertEquals("3", stored("SO240602006", "status"));
        assertEquals("已送达", text(row(list, "SO240602006"), R.id.type_tv));

        // The order is set back to a refund request ("6") and the list is refreshed so the row
        // shows the agree button again.
        order("SO240602006").addProperty("status", "6");
        drag(tab(home, AllOrderFragment.class).findViewById(R.id.refresh_layout), 800);
        click(row(list, "SO240602006").findViewById(R.id.goods_sure_tv));
        assertEquals("已同意退款", toast());
        // Agreeing moves the order to status "7", refunded.
        assertEquals("7", stored("SO240602006", "status"));
        assertEquals("已退款", text(row(list, "SO240602006"), R.id.type_tv));
    }

    @Test
    public void orderGoods() {
        ListView list = orders(home());
        View row = row(list, "SO240602005");
        // A goods row shows how many goods lines the order has, here 2, and tapping it opens the
        // detail screen.
        assertEquals("2样商品，请点击查看", text(row, R.id.numbersTv));
        click(row.findViewById(R.id.numbersLl));
        OrderGoodsActivity goods = follow(OrderGoodsActivity.class);
        assertEquals("钱先生", text(goods, R.id.name_tv));
        ListView lines = goods.findViewById(R.id.listView);
        assertEquals(2, count(lines));
        assertEquals("农夫山泉桶装水", text(row(lines, 0), R.id.goods_name));
        assertEquals("￥18/桶  X2", text(row(lines, 0), R.id.price));
        // dispatching the delivery closes the detail
        dispatchTo(goods.findViewById(R.id.apply_tv), "张师傅");
        assertTrue(goods.isFinishing());
        assertEquals("2", stored("SO240602005", "status"));
        // For a goods order, status "2" is shown as being delivered.
        assertEquals("送货中", text(row(list, "SO240602005"), R.id.type_tv));
    }

    @Test
    public void transferToAnotherShop() {
        ListView list = orders(home());
        View row = row(list, "SO240601001");
        // give_tv is hidden in every state of the row; its listener still opens the screen
        assertFalse(shown(row, R.id.give_tv));
        // The click goes to the view's listener whether or not the view is visible.
        click(row.findViewById(R.id.give_tv));
        ShopOtherActivity a = follow(ShopOtherActivity.class);
        ListView shops = a.findViewById(R.id.list);
        // Only one other shop is offered, so the order's own shop is not in this list.
        assertEquals(1, count(shops));
        assertEquals("文三路门店", ((ShopBean) adapter(shops).getItem(0)).name);
        click(row(shops, 0).findViewById(R.id.apply_tv));
        assertEquals("转派成功", toast());
        assertTrue(a.isFinishing());
        // The transfer moves the order to shop S1002 and stores that shop's name in acceptsname.
        assertEquals("S1002", stored("SO240601001", "ocm_bh"));
        assertEquals("文三路门店", stored("SO240601001", "acceptsname"));
    }

    @Test
    public void editOrder() {
        ListView list = orders(home());
        // The edit button opens the order form filled from the stored order.
        click(row(list, "SO240601001").findViewById(R.id.change_tv));
        AddOrderActivity a = follow(AddOrderActivity.class);
        assertEquals("家电维修", text(a, R.id.type_id));
        assertEquals("空调维修", text(a, R.id.cid_id));
        assertEquals("西湖区", text(a, R.id.address_tv));
        assertEquals("王女士", text(a, R.id.name_et));
        // The service sub-kind cannot be changed while editing.
        assertFalse(a.findViewById(R.id.cid_id).isEnabled());
        type(a, R.id.future_price, "95");
        type(a, R.id.note_et, "外机也要清洗");
        click(a, R.id.sure_tv);
        assertEquals("订单修改成功", toast());
        assertTrue(a.isFinishing());
        assertEquals("95", stored("SO240601001", "future_price"));
        // Income follows the fee: 95 gives 85.5, as 60 gives 54 in newOrder and 140 gives 126 in
        // finishAServiceFromAPush, which all fit 90% of the fee.
        assertEquals("85.5", stored("SO240601001", "incomes"));
        View row = row(list, "SO240601001");
        assertEquals("服务费：¥95", text(row, R.id.future_price));
        assertEquals("外机也要清洗", text(row, R.id.note_tv));
    }

    @Test
    public void newOrder() {
        HomeActivity home = home();
        ListView list = orders(home);
        click(tab(home, AllOrderFragment.class).findViewById(R.id.add_ll));
        AddOrderActivity a = follow(AddOrderActivity.class);
        assertEquals("订单录入", text(a, R.id.m_title_tv));
        // the shop's own service kind comes first
        assertEquals("家电维修", text(a, R.id.type_id));
        type(a, R.id.address_et, "杭州市西湖区文三路400号翠苑一区3幢");
        // Each pair is the prompt expected on submit and the field filled just before that submit.
        // The form reports its first missing field in a fixed order: kind, name, phone, day, time
        // slot, fee, then area. That is why the time prompt appears twice, once before the day is
        // chosen and again before the slot.
        String[][] steps = {{"请选择服务类别", null}, {"请输入姓名", "cid"}, {"请输入电话", "name"}, {"请选择上门时间", "tel"},
                {"请选择上门时间", "day"}, {"请输入服务费", "time"}, {"请选择所在区域", "fee"}};
        for (String[] step : steps) {
            if (step[1] != null) {
                fill(a, step[1]);
            }
            click(a, R.id.sure_tv);
            assertEquals(step[0], toast());
            // Every refused submit leaves the form open.
            assertFalse(a.isFinishing());
        }
        // The area is chosen only after the loop, so the last step's prompt can check that it is
        // missing.
        click(a, R.id.address_tv);
        pick(R.id.list, 1);
        assertEquals("西湖区", text(a, R.id.address_tv));
        click(a, R.id.sure_tv);
        assertEquals("订单录入成功", toast());
        assertTrue(a.isFinishing());

        // The new order is the newest, so it heads the refreshed list.
        OrderBean made = (OrderBean) adapter(list).getItem(0);
        assertEquals("周女士", made.name);
        assertEquals("待受理", text(row(list, 0), R.id.type_tv));
        JsonObject o = order(made.so_bh);
        assertEquals("S1001", Db.str(o, "owner"));
        assertEquals("12", Db.str(o, "cid"));
        assertEquals("330106", Db.str(o, "cityid"));
        // Compared with today's date in the same pattern, since the form's default day is the
        // current one.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), Db.str(o, "so_date"));
        assertEquals("08:00-10:00", Db.str(o, "so_stime"));
        // The fee of 60 entered in fill gives 54 in income.
        assertEquals("54", Db.str(o, "incomes"));
        // The coordinates come from looking up the typed address, so only their leading digits are
        // checked.
        assertTrue(Db.str(o, "lat").startsWith("30.28"));
    }

    @Test
    public void newOrderAtAnAddressTheMapCannotFind() {
        // the shop's city is one the map's place list does not know
        JsonObject city = new JsonObject();
        // The new city has no parent ("0"), and the provider's account is moved to it before
        // login.
        city.addProperty("catid", "330300");
        city.addProperty("name", "温州市");
        city.addProperty("upid", "0");
        server.db.table("cities").add(city);
        server.db.find("accounts", "phone", PROVIDER).addProperty("city", "330300");
        loginAs(PROVIDER);
        // The form is opened directly rather than from the home screen.
        AddOrderActivity a = open(AddOrderActivity.class);
        type(a, R.id.address_et, "温州市鹿城区五马街1号");
        click(a, R.id.sure_tv);
        // When the address cannot be placed, the form refuses the order and stays open.
        assertEquals("输入地址有误", toast());
        assertFalse(a.isFinishing());
    }

    /**
     * Performs, for a name from the steps table in newOrder, the UI actions that fill that field.
     * The default branch handles "fee".
     */
    private void fill(AddOrderActivity a, String field) {
        switch (field) {
            case "cid":
                // another kind first: its sub-kinds replace the list
                click(a, R.id.type_id);
                pick(R.id.list, 1);
                click(a, R.id.cid_id);
                assertEquals("日常保洁", ((TextView) row(popupList(), 0)).getText().toString());
                popup().dismiss();
                click(a, R.id.type_id);
                pick(R.id.list, 0);
                click(a, R.id.cid_id);
                pick(R.id.list, 1);
                assertEquals("洗衣机维修", text(a, R.id.cid_id));
                break;
            case "name":
                type(a, R.id.name_et, "周女士");
                break;
            case "tel":
                type(a, R.id.phone_et, "13900000031");
                break;
            case "day":
                click(a, R.id.day_tv);
                // Confirms the date popup without changing it, keeping its default day.
                click(popup().getContentView().findViewById(R.id.sure_tv));
                break;
            case "time":
                click(a, R.id.time_tv);
                pick(R.id.list, 0);
                break;
            default:
                type(a, R.id.future_price, "60");
        }
    }

    @Test
    public void reassignmentTab() {
        HomeActivity home = home();
        // The store tab shows pager page 1, the reassignment list.
        tap(home.findViewById(R.id.tab_store));
        assertEquals(1, ((NoScrollViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        View tab = tab(home, ReassignmentFragment.class);
        ListView list = tab.findViewById(R.id.list_view);
        assertEquals("转派订单", text(tab, R.id.m_title_tv));
        // own service orders only
        assertEquals(5, count(list));
        // the badge counts the open ones among them (SO240601001, SO240601002, SO240603007)
        assertEquals("3", text(home, R.id.other_num));
        View row = row(list, "SO240601001");
        assertEquals("暂未转派", text(row, R.id.acceptsname_tv));
        assertEquals("转派", text(row, R.id.apply_tv));
        dispatchTo(row.findViewById(R.id.apply_tv), "张师傅");
        // Dispatching from this tab uses the same picker and the same success toast as the order
        // tab.
        assertEquals("派单成功", toast());
        row = row(list, "SO240601001");
        assertEquals("张师傅", text(row, R.id.acceptsname_tv));
        // Once passed on, the order no longer offers the transfer button.
        assertFalse(shown(row, R.id.apply_tv));

        click(tab.findViewById(R.id.order_sta));
        pick(R.id.list, 2); // 已转派
        assertEquals(1, count(list));
        click(tab.findViewById(R.id.order_sta));
        pick(R.id.list, 1); // 未转派
        // The filters split the five orders into 1 passed on and 4 not passed on.
        assertEquals(4, count(list));
        click(tab.findViewById(R.id.order_tel));
        // The phone filter is typed into a dialog; within the not-passed-on orders, two match.
        confirm("13900000013");
        assertEquals("13900000013", text(tab, R.id.order_tel));
        assertEquals(2, count(list));

        click(row(list, 0).findViewById(R.id.cancel_tv));
        confirm("重复下单");
        assertEquals("订单已取消", toast());
        assertEquals("已取消", text(row(list, 0), R.id.type_tv));
        // The first filtered row is SO240603007, as the stored status shows after the cancel.
        assertEquals("5", stored("SO240603007", "status"));
    }

    @Test
    public void reassignmentListAfterLeaving() {
        login(PROVIDER, "123456");
        // The home is built from the intent that login started, keeping the controller so the test
        // can drive its lifecycle.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup();
        await();
        tap(c.get().findViewById(R.id.tab_store));
        click(tab(c.get(), ReassignmentFragment.class).findViewById(R.id.order_sta));
        // 已转派 is picked and the home is left before the list comes back: the reply finds no view
        ListView choices = popup().getContentView().findViewById(R.id.list);
        // The filter item is clicked directly rather than through pick, so the reload's reply is
        // still pending when the activity is destroyed. The await then delivers it to the
        // destroyed screen, and the test passes if that does not throw.
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
        c.pause().stop().destroy();
        await();
    }

    @Test
    public void orderShopsFromAPush() {
        loginAs(PROVIDER);
        // The extra "id" carries the order number, as a notification would.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), OrderShopActivity.class).putExtra("id", "SO240601002");
        OrderShopActivity a = open(OrderShopActivity.class, push);
        assertEquals("安心家电服务", text(a, R.id.name_tv));
        ListView shops = a.findViewById(R.id.list);
        assertEquals(1, count(shops));
        View shop = row(shops, 0);
        assertEquals("13800000002", text(shop, R.id.phone_tv));
        click(shop.findViewById(R.id.call_ll));
        // The call button starts a dial intent with a tel: URI.
        assertEquals("tel:057188880002", nextStarted().getData().toString());
        click(shop.findViewById(R.id.apply_tv));
        assertEquals("转派成功", toast());
        assertTrue(a.isFinishing());
        assertEquals("S1002", stored("SO240601002", "ocm_bh"));
        // Transferring also clears the order's servicer.
        assertEquals("", stored("SO240601002", "mra_bh"));

        // keeping it: the header's button chooses the own shop
        a = open(OrderShopActivity.class, push);
        click(a, R.id.apply_tv);
        // Keeping the order stores "no" as its shop, as the header button's result.
        assertEquals("no", stored("SO240601002", "ocm_bh"));
    }

    @Test
    public void finishAServiceFromAPush() throws Exception {
        ListView list = orders(home());
        Intent push = new Intent(RuntimeEnvironment.getApplication(), OverOrderActivity.class).putExtra("id", "SO240601002");
        OverOrderActivity a = open(OverOrderActivity.class, push);
        assertEquals("服务完成", text(a, R.id.m_title_tv));
        assertEquals("120", text(a, R.id.total_money));
        assertEquals("20", text(a, R.id.money));
        // The amount to pay is the fee less the prepayment: 120 - 20 = 100.0.
        assertEquals("100.0", text(a, R.id.pay_money));
        click(a, R.id.sure_tv);
        assertEquals("请选择支付方式", toast());
        type(a, R.id.total_money, "."); // a point needs a digit before it
        // A lone point is cleared from the field, and the amount to pay drops to 0.
        assertEquals("", text(a, R.id.total_money));
        assertEquals("0", text(a, R.id.pay_money));
        type(a, R.id.total_money, "140");
        // 140 - 20 = 120.0.
        assertEquals("120.0", text(a, R.id.pay_money));
        // The first payment option shows a QR code instead of finishing the screen; the order
        // moves to status "3", and its income becomes 126 from the 140 fee.
        tap(a.findViewById(R.id.radio1));
        click(a, R.id.sure_tv);
        assertEquals("请用户扫码支付", toast());
        assertTrue(shown(a.getWindow().getDecorView(), R.id.image_ll));
        assertFalse(shown(a.getWindow().getDecorView(), R.id.sure_tv));
        assertEquals("3", stored("SO240601002", "status"));
        assertEquals("126", stored("SO240601002", "incomes"));

        // the QR code holds the reply's url, where the customer pays
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image)).getDrawable()).getBitmap();
        // ZXing reads the bitmap as ARGB pixels, converts them to luminance, binarizes them and
        // decodes the QR symbol back to its text.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertEquals(server.url() + "/v1/order/pay?so_bh=SO240601002", url);

        // paid in cash: the order is done at once
        order("SO240601001").addProperty("status", "2");
        // putExtra changes the same intent, so it now points to SO240601001.
        a = open(OverOrderActivity.class, push.putExtra("id", "SO240601001"));
        tap(a.findViewById(R.id.radio2));
        click(a, R.id.sure_tv);
        assertEquals("服务已完成", toast());
        assertTrue(a.isFinishing());
        assertEquals("4", stored("SO240601001", "status"));
        // The row in the already open list shows the finished, cash-paid state.
        assertEquals("已完成|线下支付", text(row(list, "SO240601001"), R.id.type_tv));
    }

    @Test
    public void refusedActionsLeaveTheOrder() {
        ListView list = orders(home());
        // staff frozen while the list was open
        click(row(list, "SO240601001").findViewById(R.id.apply_tv));
        PeopleActivity people = follow(PeopleActivity.class);
        // The servicer is frozen after the picker has listed them, so only the server's check on
        // dispatch can refuse it.
        server.db.find("servicers", "mra_bh", "M1001").addProperty("status", "0");
        click(row(people.findViewById(R.id.list_view), 0).findViewById(R.id.sure_tv));
        assertEquals("该服务人员已冻结，不能派单", toast());
        assertFalse(people.isFinishing());
        assertEquals("", stored("SO240601001", "mra_bh"));
        // finished meanwhile: no cancel
        click(row(list, "SO240601001").findViewById(R.id.cancel_tv));
        // The status changes between opening the cancel dialog and confirming it, so the refusal
        // comes from the server's check.
        order("SO240601001").addProperty("status", "4");
        confirm("不要了");
        assertEquals("订单当前状态不能取消", toast());
        assertEquals("4", stored("SO240601001", "status"));
        // a phone the stand-in can't take
        click(row(list, "SO240601002").findViewById(R.id.change_tv));
        AddOrderActivity edit = follow(AddOrderActivity.class);
        type(edit, R.id.phone_et, "12ab");
        type(edit, R.id.address_et, "杭州市西湖区文三路400号");
        click(edit, R.id.sure_tv);
        assertEquals("请输入正确的电话", toast());
        assertFalse(edit.isFinishing());
        // The refused edit leaves the stored phone as it was.
        assertEquals("13900000012", stored("SO240601002", "tel"));
        // a fee below the prepayment
        OverOrderActivity over = open(OverOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OverOrderActivity.class).putExtra("id", "SO240601002"));
        // A fee of 10 is below this order's prepayment of 20, so completion is refused and the
        // status stays "2".
        type(over, R.id.total_money, "10");
        tap(over.findViewById(R.id.radio2));
        click(over, R.id.sure_tv);
        assertEquals("服务费不能低于预付金", toast());
        assertEquals("2", stored("SO240601002", "status"));
    }

    @Test
    public void infoTab() {
        login(PROVIDER, "123456");
        // The controller is kept so the test can pause and resume the home later.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup();
        await();
        HomeActivity home = c.get();
        tap(home.findViewById(R.id.tab_info));
        assertEquals(2, ((NoScrollViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        View tab = tab(home, InfoFragmentNew.class);
        assertEquals("安心家电服务", text(tab, R.id.name_tv));
        // a pull reloads the figures (one second after the pull)
        server.db.find("accounts", "ocm_bh", "S1001").addProperty("name", "安心家电二店");
        SwipeRefreshLayout refresh = tab.findViewById(R.id.refresh_layout);
        drag(refresh, 800);
        // The refresh indicator stays on until endPull completes the reload that follows the pull.
        assertTrue(refresh.isRefreshing());
        endPull(refresh);
        assertFalse(refresh.isRefreshing());
        // The changed shop name shows only after the reload.
        assertEquals("安心家电二店", text(tab, R.id.name_tv));
        // The figures are matched by pattern, since their values depend on the seeded orders.
        assertTrue(text(tab, R.id.pingjia_tv).matches("收入 [0-9.]+元"));
        assertTrue(text(tab, R.id.money_tv).matches("[0-9.]+元"));
        assertEquals("7", text(tab, R.id.paidan_number));
        assertEquals("3", text(tab, R.id.leiji_number));
        assertEquals("通知栏已开启", text(tab, R.id.umengTv));
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        // Pause and resume make the tab read the notification setting again, so the text follows
        // the change.
        c.pause().resume();
        assertEquals("通知栏已关闭", text(tab, R.id.umengTv));

        // Pairs each menu entry's view id with the activity it should start.
        Object[][] menu = {{R.id.right_ll, AccountSettingActivity.class}, {R.id.money_setting, MyMoneyActivity.class},
                {R.id.out_money_ll, OutputMoneyActivity.class}, {R.id.account_ll, AccountManageActivity.class},
                {R.id.people_manage, PeopleManageActivity.class}, {R.id.people_set_ll, PeopleSettingActivity.class},
                {R.id.water_ll, WaterManageActivity.class}, {R.id.fuwu_ll, ServerPeopleActivity.class},
                {R.id.server_set_ll, ServerManageActivity.class}};
        for (Object[] m : menu) {
            tab.findViewById((Integer) m[0]).performClick();
            // Each click must start exactly the listed activity, checked by class name.
            assertEquals(((Class<?>) m[1]).getName(), nextStarted().getComponent().getClassName());
        }
        // Only checks that some intent is started.
        tab.findViewById(R.id.umeng_ll).performClick();
        assertNotNull(nextStarted());
    }

    @Test
    public void infoTabLeftWithinTheSecondAfterAPull() {
        ActivityController<HomeActivity> c = infoTabPulled(PROVIDER, HomeActivity.class, InfoFragmentNew.class);
        // The home is destroyed while the reload due after the pull is still scheduled.
        c.pause().stop().destroy();
        // the reload due one second after the pull finds the screen gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await();
    }

    @Test
    public void infoTabLeftBeforeItsFiguresArrive() {
        ActivityController<HomeActivity> c = infoTabPulled(PROVIDER, HomeActivity.class, InfoFragmentNew.class);
        synchronized (server) { // the backend stand-in answers once this block ends
            // Idling one second runs the delayed reload, whose request is sent now. The home is
            // then destroyed inside the block, so the reply is handled only by the await after it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // the figures asked for again arrive after the user left
            c.pause().stop().destroy();
        }
        await();
    }
}
