// Stand-in backend: service and goods orders: lists, log, dispatch, cancel, refunds, passing on to shops, entry, finishing.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderRoutes {

    public void register(BackendServer s) {
        s.on("/v2/admin/order/list", this::list);
        s.on("/v2/admin/order/otherOrders", this::otherOrders);
        s.on("/v1/admin/common/orderlog", this::log);
        s.on("/v2/admin/order/servicers", this::servicers);
        s.on("/v2/admin/order/servicerChoose", this::choose);
        s.on("/v2/admin/order/dispatchOld", this::dispatchOld);
        // a service order is cancelled through "refund" (its prepayment goes back), a goods order through cancelOrder
        s.on("/v2/admin/order/refund", r -> cancel(r, false));
        s.on("/v2/admin/order/cancelOrder", r -> cancel(r, true));
        s.on("/v2/admin/order/agreeRefund", r -> answerRefund(r, true));
        s.on("/v2/admin/order/disagreeRefund", r -> answerRefund(r, false));
        s.on("/v2/admin/order/info", this::info);
        s.on("/v2/admin/order/edit", this::edit);
        s.on("/v1/admin/common/maincity", r -> Db.str(r.db.find("cities", "catid", Db.str(r.account(), "city")), "name"));
        s.on("/v1/admin/common/cat", r -> cats(r.db, "0"));
        s.on("/v1/admin/common/ajaxcat", r -> cats(r.db, r.need("id", "请选择服务类别")));
        s.on("/v1/admin/common/city", Req::areas);
        s.on("/v1/admin/common/timepart", r -> r.db.table("timeparts"));
        s.on("/v2/admin/order/orderShops", r -> shops(r, true));
        s.on("/v2/admin/order/myOrderShops", r -> shops(r, false));
        s.on("/v2/admin/order/saveShop", r -> transfer(r, true));
        s.on("/v2/admin/order/saveMyShop", r -> transfer(r, false));
        s.on("/v1/order/confirm", this::confirm);
    }

    /** The account asking; a frozen shop may not work on its orders. */
    private static String me(Req r) throws Fail {
        JsonObject a = r.account();
        if ("0".equals(Db.str(a, "status"))) {
            throw new Fail("门店已冻结，无法操作订单模块");
        }
        return Db.str(a, "ocm_bh");
    }

    /** The orders an account holds: its own and those passed on to it, newest first. */
    static List<JsonObject> visible(Db db, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.where("orders", null, null)) {
            if (Db.str(o, "owner").equals(me) || Db.str(o, "ocm_bh").equals(me)) {
                out.add(o);
            }
        }
        return Db.newest(out, "time");
    }

    /** The order so_bh names, when the account holds it. */
    private static JsonObject order(Req r, String me) throws Fail {
        String so = r.need("so_bh", "缺少订单号");
        for (JsonObject o : visible(r.db, me)) {
            if (Db.str(o, "so_bh").equals(so)) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    private static boolean goods(JsonObject o) {
        return "1".equals(Db.str(o, "goods_type"));
    }

    private static boolean in(JsonObject o, String field, String... values) {
        return Arrays.asList(values).contains(Db.str(o, field));
    }

    static void log(Db db, String so, String msg) {
        JsonObject l = new JsonObject();
        l.addProperty("so_bh", so);
        l.addProperty("msg", msg);
        l.addProperty("time", Db.now());
        db.table("orderlogs").add(l);
    }

    /** An order as OrderBean reads it, seen by account me; the staff member and any earlier order filled in. */
    private static JsonObject row(Db db, JsonObject o, String me) {
        JsonObject b = o.deepCopy();
        b.addProperty("service_type", Db.str(o, "owner").equals(me) ? "0" : "1");
        JsonObject staff = db.find("servicers", "mra_bh", Db.str(o, "mra_bh"));
        if (staff != null) {
            staffInto(b, staff);
            b.addProperty("adminname", Db.str(db.find("accounts", "ocm_bh", Db.str(staff, "ocm_bh")), "name"));
        }
        JsonObject old = db.find("orders", "so_bh", Db.str(o, "oldorderid"));
        JsonObject oldStaff = old == null ? null : db.find("servicers", "mra_bh", Db.str(old, "mra_bh"));
        if (oldStaff != null && staff == null) {
            JsonObject i = Db.pick(old, "so_bh", "pname", "catname", "so_date", "so_stime", "future_price", "status");
            i.addProperty("smra_bh", Db.str(oldStaff, "mra_bh"));
            staffInto(i, oldStaff);
            b.add("oldinfo", i);
        }
        return b;
    }

    private static void staffInto(JsonObject b, JsonObject staff) {
        b.addProperty("shopname", Db.str(staff, "name"));
        b.addProperty("shoptel", Db.str(staff, "tel"));
        b.addProperty("shoplogo", Db.str(staff, "logo"));
    }

    private static JsonObject page(Req r, List<JsonObject> orders, String me) {
        List<JsonObject> rows = new ArrayList<>();
        orders.forEach(o -> rows.add(row(r.db, o, me)));
        return r.page(rows);
    }

    private static boolean telMatch(Req r, JsonObject o) {
        String tel = r.param("tel");
        return tel == null || Db.str(o, "tel").contains(tel.trim());
    }

    /**
     * With userid (the store's tabs) sta "1" is unfinished and "2" finished; with ocm_bh sta n is the service
     * status n-1 and type the popup's 1 线下 / 2 线上 / 3 扫码 (order_type "2" / "1" / "3").
     */
    private Object list(Req r) throws Fail {
        String me = me(r);
        String sta = r.param("sta", "0");
        String type = r.param("type", "0");
        if (!sta.matches("[0-6]") || !type.matches("[0-3]")) {
            throw new Fail("筛选条件有误");
        }
        boolean store = r.param("ocm_bh") == null;
        String orderType = type.equals("1") ? "2" : type.equals("2") ? "1" : type;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : visible(r.db, me)) {
            boolean done = in(o, "status", "4", "5") || goods(o) && in(o, "status", "7");
            boolean keep = store ? !(sta.equals("1") && done || sta.equals("2") && !done)
                    : (sta.equals("0") || !goods(o) && Db.str(o, "status").equals(String.valueOf(sta.charAt(0) - '1')))
                    && (type.equals("0") || Db.str(o, "order_type").equals(orderType));
            if (keep && telMatch(r, o)) {
                out.add(o);
            }
        }
        return page(r, out, me);
    }

    /** Whether the reassignment tab lists o: own service orders; sta "1" not passed on yet, "2" passed on. */
    static boolean other(JsonObject o, String me, String sta) {
        boolean passed = !Db.str(o, "ocm_bh").equals("no");
        return Db.str(o, "owner").equals(me) && !goods(o) && !(sta.equals("1") && passed || sta.equals("2") && !passed);
    }

    private Object otherOrders(Req r) throws Fail {
        String me = me(r);
        String sta = r.param("sta", "0");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : visible(r.db, me)) {
            if (other(o, me, sta) && telMatch(r, o)) {
                out.add(o);
            }
        }
        return page(r, out, me);
    }

    /** The order's steps, newest first. */
    private Object log(Req r) throws Fail {
        String so = r.need("so_bh", "缺少订单号");
        if (r.db.find("orders", "so_bh", so) == null) {
            throw new Fail("订单不存在");
        }
        List<JsonObject> out = Db.picks(r.db.where("orderlogs", "so_bh", so), "msg", "time");
        Collections.reverse(out);
        return out;
    }

    private static JsonArray array(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** On-duty staff for an order: the shop's own first, then other shops' of the city who do its kind of work. */
    private Object servicers(Req r) throws Fail {
        String me = me(r);
        JsonObject o = order(r, me);
        String city = Db.str(r.account(), "city");
        List<JsonObject> own = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject s : r.db.where("servicers", "status", "1")) {
            JsonObject shop = r.db.find("accounts", "ocm_bh", Db.str(s, "ocm_bh"));
            boolean mine = Db.str(s, "ocm_bh").equals(me);
            if (!mine && !(Db.str(shop, "city").equals(city) && array(s, "skill").toString().contains("\"" + Db.str(o, "catname") + "\""))) {
                continue;
            }
            JsonObject p = Db.pick(s, "mra_bh", "ocm_bh", "name", "tel", "logo", "status");
            p.addProperty("shopname", Db.str(shop, "name"));
            p.add("area", array(s, "areas"));
            p.add("skill", array(s, "skill"));
            p.addProperty("dispatch", Db.str(s, "mra_bh").equals(Db.str(o, "mra_bh")) ? "1" : "0");
            int busy = 0;
            for (JsonObject w : r.db.where("orders", "mra_bh", Db.str(s, "mra_bh"))) {
                busy += in(w, "status", "2", "3") ? 1 : 0;
            }
            p.addProperty("orderWNum", String.valueOf(busy));
            p.addProperty("distance", distance(shop, o));
            (mine ? own : others).add(p);
        }
        own.addAll(others);
        return r.page(own);
    }

    /** Kilometres from the staff member's shop to the order, "" while either place is unknown. */
    private static String distance(JsonObject shop, JsonObject o) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(Db.str(shop, "lat")));
            double la2 = Math.toRadians(Double.parseDouble(Db.str(o, "lat")));
            double dLng = Math.toRadians(Double.parseDouble(Db.str(o, "lng")) - Double.parseDouble(Db.str(shop, "lng")));
            double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLng)));
            return String.format(Locale.ROOT, "%.1fkm", km);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private Object choose(Req r) throws Fail {
        String me = me(r);
        JsonObject o = order(r, me);
        JsonObject s = r.db.find("servicers", "mra_bh", r.need("mra_bh", "请选择服务人员"));
        dispatch(r, o, s, me, "1".equals(r.param("service_type")));
        r.msg = "派单成功";
        return null;
    }

    /** Gives the order again to the staff member who served the customer's earlier order. */
    private Object dispatchOld(Req r) throws Fail {
        String me = me(r);
        JsonObject o = order(r, me);
        JsonObject old = r.db.find("orders", "so_bh", r.need("oldorderid", "缺少原订单号"));
        if (old == null || !Db.str(o, "oldorderid").equals(Db.str(old, "so_bh"))) {
            throw new Fail("原订单信息有误");
        }
        if (!r.need("mra_bh", "缺少原服务人员").equals(Db.str(old, "mra_bh"))) {
            throw new Fail("原服务人员信息有误");
        }
        JsonObject s = r.db.find("servicers", "mra_bh", Db.str(old, "mra_bh"));
        dispatch(r, o, s, me, s != null && !Db.str(s, "ocm_bh").equals(me));
        r.msg = "已派给原服务人员";
        return null;
    }

    /** Names the staff member on the order; with transfer the order also passes to that member's shop. */
    private static void dispatch(Req r, JsonObject o, JsonObject s, String me, boolean transfer) throws Fail {
        if (s == null) {
            throw new Fail("服务人员不存在");
        }
        if (!"1".equals(Db.str(s, "status"))) {
            throw new Fail("该服务人员已冻结，不能派单");
        }
        if (goods(o) ? !in(o, "status", "1") : !in(o, "status", "0", "1", "2")) {
            throw new Fail("订单当前状态不能派单");
        }
        String shop = Db.str(s, "ocm_bh");
        if (!transfer && !shop.equals(me)) {
            throw new Fail("该服务人员不属于本店");
        }
        if (transfer) {
            o.addProperty("ocm_bh", shop);
        }
        o.addProperty("mra_bh", Db.str(s, "mra_bh"));
        o.addProperty("acceptsname", Db.str(s, "name"));
        o.addProperty("s_status", "1");
        if (in(o, "status", "1")) {
            o.addProperty("status", "2");
        }
        log(r.db, Db.str(o, "so_bh"), (transfer ? "转派给" + Db.str(r.db.find("accounts", "ocm_bh", shop), "name") + "服务人员 "
                : "派单给服务人员 ") + Db.str(s, "name"));
    }

    private Object cancel(Req r, boolean goodsOrder) throws Fail {
        String me = me(r);
        JsonObject o = order(r, me);
        String note = r.need("renote", "请输入取消备注");
        if (goods(o) != goodsOrder) {
            throw new Fail(goodsOrder ? "该订单不是商品订单" : "该订单不是服务订单");
        }
        if (!Db.str(o, "owner").equals(me)) {
            throw new Fail("转入订单不能取消");
        }
        if (goodsOrder ? !in(o, "status", "0", "1") : !in(o, "status", "0", "1", "2", "3")) {
            throw new Fail("订单当前状态不能取消");
        }
        o.addProperty("status", "5");
        o.addProperty("renote", note);
        double pre = number(Db.str(o, "pre_price"));
        log(r.db, Db.str(o, "so_bh"), "订单取消：" + note + (pre > 0 ? "，预付金¥" + amount(pre) + "已退回" : ""));
        r.msg = "订单已取消";
        return null;
    }

    /** The answer to a customer's refund request (goods status "6"): agreed → "7", refused → back to before. */
    private Object answerRefund(Req r, boolean agree) throws Fail {
        String me = me(r);
        JsonObject o = order(r, me);
        String note = agree ? "" : r.need("renote", "请输入拒绝退款备注");
        if (!goods(o) || !in(o, "status", "6")) {
            throw new Fail("该订单没有待处理的退款申请");
        }
        String back = Db.str(o, "restatus").isEmpty() ? "1" : Db.str(o, "restatus");
        o.addProperty("status", agree ? "7" : back);
        log(r.db, Db.str(o, "so_bh"), agree ? "同意退款，¥" + Db.str(o, "future_price") + "已退回" : "拒绝退款：" + note);
        r.msg = agree ? "已同意退款" : "已拒绝退款";
        return null;
    }

    private static JsonArray cats(Db db, String pid) {
        JsonArray out = new JsonArray();
        db.where("categories", "pid", pid).forEach(c -> out.add(Db.pick(c, "id", "pid", "name", "charges")));
        return out;
    }

    private Object info(Req r) throws Fail {
        String me = me(r);
        JsonObject o = order(r, me);
        JsonObject d = new JsonObject();
        d.add("info", row(r.db, o, me));
        d.add("pcatlist", cats(r.db, "0"));
        d.add("catlist", cats(r.db, Db.str(o, "pid")));
        d.add("citylist", r.areas());
        return d;
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String amount(double v) {
        BigDecimal d = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    private static double fee(Req r) throws Fail {
        String v = r.need("future_price", "请输入服务费");
        if (!v.matches("\\d+(\\.\\d{1,2})?")) {
            throw new Fail("请输入正确的服务费");
        }
        return Double.parseDouble(v);
    }

    /** Sets the fee and what the platform keeps (the category's rate, in percent) and the shop earns. */
    private static void setFee(JsonObject o, double fee) {
        double charges = fee * number(Db.str(o, "c_rate")) / 100;
        o.addProperty("future_price", amount(fee));
        o.addProperty("charges", amount(charges));
        o.addProperty("incomes", amount(fee - charges));
    }

    /** Order entry (订单录入): type "add" makes a new phone order, "edit" changes an open one. */
    private Object edit(Req r) throws Fail {
        String me = me(r);
        String type = r.need("type", "缺少操作类型");
        JsonObject o = null;
        if (type.equals("edit")) {
            o = order(r, me);
            if (!Db.str(o, "owner").equals(me) || goods(o) || in(o, "status", "4", "5")) {
                throw new Fail("该订单不能修改");
            }
        } else if (!type.equals("add")) {
            throw new Fail("操作类型有误");
        }
        JsonObject cat = r.db.find("categories", "id", r.need("cid", "请选择服务类别"));
        if (cat == null || Db.str(cat, "pid").equals("0")) {
            throw new Fail("请选择服务类别");
        }
        String name = r.need("name", "请输入姓名");
        String tel = r.need("tel", "请输入电话");
        if (!tel.matches("[0-9-]{7,20}")) {
            throw new Fail("请输入正确的电话");
        }
        String date = r.need("so_date", "请选择上门时间");
        String time = r.need("so_stime", "请选择上门时间");
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            f.parse(date);
        } catch (ParseException e) {
            throw new Fail("请选择上门时间");
        }
        if (!r.db.table("timeparts").toString().contains("\"" + time + "\"")) {
            throw new Fail("请选择上门时间");
        }
        double fee = fee(r);
        JsonObject area = r.area(r.need("cityid", "请选择所在区域"));
        String address = r.need("address", "请输入有效地址");
        if (o == null) {
            o = new JsonObject();
            o.addProperty("so_bh", "SO" + new SimpleDateFormat("yyMMdd").format(new Date()) + r.db.newId(""));
            for (String[] kv : new String[][]{{"owner", me}, {"ocm_bh", "no"}, {"status", "1"}, {"goods_type", "0"},
                    {"service_type", "0"}, {"order_type", "2"}, {"s_status", "0"}, {"time", Db.now()}, {"pre_price", "0"},
                    {"pay_type", ""}, {"c_status", "0"}, {"so_eva", ""}, {"acceptsname", ""}}) {
                o.addProperty(kv[0], kv[1]);
            }
            o.addProperty("redfee", 0);
            o.add("orderDetail", new JsonArray());
            r.db.table("orders").add(o);
            r.msg = "订单录入成功";
        } else {
            r.msg = "订单修改成功";
        }
        o.addProperty("cid", Db.str(cat, "id"));
        o.addProperty("catname", Db.str(cat, "name"));
        o.addProperty("pid", Db.str(cat, "pid"));
        o.addProperty("pname", Db.str(r.db.find("categories", "id", Db.str(cat, "pid")), "name"));
        o.addProperty("c_rate", Db.str(cat, "charges"));
        o.addProperty("cityid", Db.str(area, "catid"));
        o.addProperty("cityname", Db.str(area, "name"));
        o.addProperty("name", name);
        o.addProperty("tel", tel);
        o.addProperty("so_date", date);
        o.addProperty("so_stime", time);
        o.addProperty("note", r.text("note"));
        o.addProperty("address", address);
        o.addProperty("lng", r.param("lng", ""));
        o.addProperty("lat", r.param("lat", ""));
        setFee(o, fee);
        log(r.db, Db.str(o, "so_bh"), type.equals("add") ? "商家录入订单" : "商家修改订单");
        return null;
    }

    /** Shops (stores) an order can be passed on to: near the order (same area), or in the shop's own city. */
    private static List<JsonObject> candidates(Req r, JsonObject o, String me, boolean nearOrder) throws Fail {
        String city = Db.str(r.account(), "city");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : r.db.where("accounts", "level", "2")) {
            if (in(s, "status", "1") && in(s, "haveshop", "1") && !Db.str(s, "ocm_bh").equals(me)
                    && (nearOrder ? Db.str(s, "cityid").equals(Db.str(o, "cityid")) : Db.str(s, "city").equals(city))) {
                out.add(s);
            }
        }
        return out;
    }

    private Object shops(Req r, boolean nearOrder) throws Fail {
        String me = me(r);
        return Db.picks(candidates(r, order(r, me), me, nearOrder), "ocm_bh", "name", "day_tel", "work_tel", "address", "cityid",
                "lng", "lat", "level");
    }

    /** Passes the order on to a chosen shop, or (choosing oneself) keeps it at the own shop. */
    private Object transfer(Req r, boolean nearOrder) throws Fail {
        String me = me(r);
        JsonObject o = order(r, me);
        String to = r.need("choose_ocm_bh", "请选择门店");
        if (!Db.str(o, "owner").equals(me)) {
            throw new Fail("转入订单不能再转派");
        }
        if (!in(o, "status", "0", "1", "2")) {
            throw new Fail("订单当前状态不能转派");
        }
        JsonObject shop = null;
        for (JsonObject s : candidates(r, o, me, nearOrder)) {
            shop = Db.str(s, "ocm_bh").equals(to) ? s : shop;
        }
        if (shop == null && !to.equals(me)) {
            throw new Fail("该门店不能接此订单");
        }
        o.remove("mra_bh");
        o.addProperty("s_status", "0");
        o.addProperty("ocm_bh", shop == null ? "no" : to);
        o.addProperty("acceptsname", shop == null ? "" : Db.str(shop, "name"));
        log(r.db, Db.str(o, "so_bh"), shop == null ? "本店接单" : "转派给门店 " + Db.str(shop, "name"));
        r.msg = "转派成功";
        return null;
    }

    /**
     * Service done (服务完成): type "0" paid in cash, the order is finished; type "1" the customer pays online:
     * the reply's url (its QR code) is where the customer pays; no payment reaches the stand-in, the order stays "3".
     */
    private Object confirm(Req r) throws Fail {
        String me = me(r);
        JsonObject o = order(r, me);
        String type = r.param("type");
        if (!"0".equals(type) && !"1".equals(type)) {
            throw new Fail("请选择支付方式");
        }
        if (goods(o) || !in(o, "status", "2", "3")) {
            throw new Fail("订单当前状态不能完成服务");
        }
        double fee = fee(r);
        double pre = number(Db.str(o, "pre_price"));
        if (fee < pre) {
            throw new Fail("服务费不能低于预付金");
        }
        setFee(o, fee);
        o.addProperty("pay_type", type);
        o.addProperty("status", type.equals("0") ? "4" : "3");
        String so = Db.str(o, "so_bh");
        JsonObject img = new JsonObject();
        img.addProperty("url", type.equals("0") ? "" : r.server.url() + "/v1/order/pay?so_bh=" + so);
        log(r.db, so, "服务完成，" + (type.equals("0") ? "线下收款¥" : "待用户在线支付¥") + amount(fee - pre));
        r.msg = type.equals("0") ? "服务已完成" : "请用户扫码支付";
        return img;
    }
}
