// Stand-in backend: the store home: market orders (list, detail and state actions), the online switch, the avatar.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StoreRoutes {

    /** The store's share of an order's amount (the platform keeps the rest). */
    private static final BigDecimal SHARE = new BigDecimal("0.9");

    public void register(BackendServer s) {
        s.on("/v1/market/order/lists", StoreRoutes::orders);
        s.on("/v1/market/order/info", StoreRoutes::order);
        s.on("/v1/market/order/send", r -> change(r, "1", "3", "商家已发货"));
        s.on("/v1/market/order/arrive", r -> change(r, "3", "4", "订单已送达"));
        s.on("/v1/market/order/takegoods", r -> change(r, "1", "4", "用户到店自取"));
        s.on("/v1/market/order/agreeRefund", r -> change(r, "5", "6", "商家同意退款"));
        s.on("/v1/market/order/refuseRefund", r -> change(r, "5", null, "商家拒绝退款"));
        s.on("/v1/account/online", this::online);
        s.on("/v1/account/avatar", this::avatar);
    }

    /** StoreOrderBean pages: the account's market orders, of one status when status is sent, newest first. */
    private static Object orders(Req r) throws Fail {
        String status = r.text("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Db.newest(r.db.where("market_orders", "ocm_bh", r.me()), "ymo_time")) {
            if (status.isEmpty() || status.equals(Db.str(o, "ymo_status"))) {
                JsonObject b = o.deepCopy();
                b.add("member", Db.pick(r.db.find("users", "mra_bh", Db.str(o, "mra_bh")), "mra_img"));
                rows.add(b);
            }
        }
        return r.page(rows);
    }

    /** The account's market order named by ymo_bh. */
    private static JsonObject order(Req r) throws Fail {
        return r.mine("market_orders", "ymo_bh", r.need("ymo_bh", "缺少订单编号"), "订单不存在");
    }

    /** Moves the order from status from to status to (refuseRefund: back to the status before the request). */
    private Object change(Req r, String from, String to, String note) throws Fail {
        JsonObject o = order(r);
        boolean delivery = Db.str(o, "ymo_type").equals("1");
        if (!Db.str(o, "ymo_status").equals(from)) {
            throw new Fail("订单状态已变化，请刷新");
        }
        if (r.path.endsWith("/send") && !delivery || r.path.endsWith("/takegoods") && delivery) {
            throw new Fail(delivery ? "该订单为配送订单" : "该订单为到店自取订单");
        }
        if (to == null) {
            to = Db.str(o, "ymo_prestatus").isEmpty() ? "4" : Db.str(o, "ymo_prestatus");
        }
        // a refund answer changes the lines asked back; the other actions the lines not refunded
        for (JsonElement e : o.getAsJsonArray("order_detail")) {
            String status = Db.str(e.getAsJsonObject(), "ymod_status");
            if (status.equals("5") == from.equals("5") && !status.matches("[67]")) {
                e.getAsJsonObject().addProperty("ymod_status", to);
            }
        }
        o.addProperty("ymo_status", to);
        bill(o);
        JsonObject log = new JsonObject();
        log.addProperty("ymo_bh", Db.str(o, "ymo_bh"));
        log.addProperty("note", note);
        log.addProperty("time", Db.now());
        o.getAsJsonArray("order_log").add(log);
        r.msg = note;
        return null;
    }

    /** ymo_price: kept lines plus delivery fee; ymo_refund: refunded lines (6, 7); income: the store's share. */
    private static void bill(JsonObject o) {
        BigDecimal kept = Db.str(o, "ymo_type").equals("1") ? new BigDecimal(Db.str(o, "ymo_drivefee")) : BigDecimal.ZERO;
        BigDecimal refund = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("order_detail")) {
            JsonObject line = e.getAsJsonObject();
            BigDecimal amount = new BigDecimal(Db.str(line, "ymod_aprice")).multiply(new BigDecimal(Db.str(line, "ymod_num")));
            if (Db.str(line, "ymod_status").matches("[67]")) {
                refund = refund.add(amount);
            } else {
                kept = kept.add(amount);
            }
        }
        o.addProperty("ymo_price", Db.money(kept));
        o.addProperty("ymo_refund", Db.money(refund));
        o.addProperty("income", Db.money(kept.multiply(SHARE)));
    }

    private Object online(Req r) throws Fail {
        JsonObject a = r.account();
        String online = r.need("online", "缺少在线状态");
        if (!online.matches("[01]")) {
            throw new Fail("在线状态有误");
        }
        a.addProperty("online", online);
        r.msg = online.equals("1") ? "已上线，可以接单" : "已下线，暂停接单";
        return null;
    }

    /** The uploaded picture becomes the account's avatar (path, shown as shopinfo.path). */
    private Object avatar(Req r) throws Fail {
        JsonObject a = r.account();
        a.addProperty("path", r.upload());
        r.msg = "头像已更新";
        return null;
    }
}
