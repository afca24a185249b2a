// Stand-in backend: a provider's staff (servicers), its service items (services) and water/electricity coupons.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManageRoutes {

    public void register(BackendServer s) {
        s.on("/v1/admin/servicer/list", this::servicers);
        s.on("/v1/admin/servicer/changeStatus", this::changeStatus);
        s.on("/v1/admin/category/selectCat", this::selectCat);
        s.on("/v1/admin/category/lists", this::services);
        s.on("/v1/admin/category/save", this::saveService);
        s.on("/v1/admin/category/delete", this::deleteService);
        s.on("/v1/admin/coupon/goodslist", this::goods);
        s.on("/v1/admin/coupon/save", this::saveCoupon);
        s.on("/v1/admin/coupon/coupons", this::coupons);
        s.on("/v1/admin/coupon/delete", this::deleteCoupon);
        s.on("/v1/admin/coupon/userCoupons", this::userCoupons);
    }

    /** The account's rows of table, newest first. */
    private static List<JsonObject> newest(Req r, String table) throws Fail {
        List<JsonObject> rows = r.db.where(table, "ocm_bh", r.me());
        Collections.reverse(rows);
        return rows;
    }

    private Object servicers(Req r) throws Fail {
        String name = r.text("name");
        String tel = r.text("tel");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.db.where("servicers", "ocm_bh", r.me())) {
            if (!Db.str(m, "name").contains(name) || !Db.str(m, "tel").contains(tel)) {
                continue;
            }
            JsonObject p = Db.pick(m, "mra_bh", "logo", "name", "tel", "status");
            p.add("areas", m.get("areas").deepCopy());
            p.add("skill", m.get("skill").deepCopy());
            int doing = 0;
            int done = 0;
            for (JsonObject o : r.db.where("orders", "mra_bh", Db.str(m, "mra_bh"))) {
                String status = Db.str(o, "status");
                doing += status.equals("2") || status.equals("3") ? 1 : 0;
                done += status.equals("4") ? 1 : 0;
            }
            p.addProperty("orderWNum", String.valueOf(doing));
            p.addProperty("orderNum", String.valueOf(done));
            rows.add(p);
        }
        return r.page(rows);
    }

    private Object changeStatus(Req r) throws Fail {
        JsonObject m = r.mine("servicers", "mra_bh", r.param("mra_bh"), "服务人员不存在");
        String status = r.need("status", "缺少状态");
        if (!status.equals("0") && !status.equals("1")) {
            throw new Fail("状态不正确");
        }
        m.addProperty("status", status);
        r.msg = status.equals("0") ? "已冻结" : "已解冻";
        return null;
    }

    /** TypeBean: plist = the account's service category, list = its sub-categories. */
    private Object selectCat(Req r) throws Fail {
        String top = Db.str(r.account(), "serviceid");
        JsonObject p = r.db.find("categories", "id", top);
        if (p == null) {
            throw new Fail("请先设置服务类别");
        }
        JsonObject t = new JsonObject();
        t.add("list", BackendServer.GSON.toJsonTree(r.db.where("categories", "pid", top)));
        t.add("plist", p);
        return t;
    }

    private Object services(Req r) throws Fail {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : newest(r, "services")) {
            JsonObject c = r.db.find("categories", "id", Db.str(s, "cid"));
            JsonObject b = Db.pick(s, "id", "cid", "name", "price", "unit", "cityid", "time", "ocm_bh");
            b.addProperty("cname", Db.str(c, "name"));
            b.addProperty("pcname", Db.str(r.db.find("categories", "id", Db.str(c, "pid")), "name"));
            b.addProperty("shopname", Db.str(r.account(), "name"));
            rows.add(b);
        }
        return r.page(rows);
    }

    private Object saveService(Req r) throws Fail {
        JsonObject a = r.account();
        JsonObject c = r.db.find("categories", "id", r.need("serviceCat", "请选择服务分类"));
        if (c == null || !Db.str(c, "pid").equals(Db.str(a, "serviceid"))) {
            throw new Fail("服务分类不存在");
        }
        String name = r.need("name", "请输入服务名称");
        String price = r.positive("price", "请输入费用", "请输入正确费用");
        String unit = r.need("unit", "请输入收费单位");
        boolean add = "add".equals(r.param("type"));
        JsonObject s = add ? new JsonObject() : r.mine("services", "id", r.param("id"), "服务不存在");
        s.addProperty("cid", Db.str(c, "id"));
        s.addProperty("name", name);
        s.addProperty("price", price);
        s.addProperty("unit", unit);
        if (add) {
            s.addProperty("id", r.db.newId(""));
            s.addProperty("ocm_bh", Db.str(a, "ocm_bh"));
            s.addProperty("cityid", Db.str(a, "cityid"));
            s.addProperty("time", Db.now());
            r.db.table("services").add(s);
        }
        r.msg = "保存成功";
        return null;
    }

    private Object deleteService(Req r) throws Fail {
        JsonObject s = r.mine("services", "id", r.param("id"), "服务不存在");
        if (r.db.find("coupons", "goodsid", Db.str(s, "id")) != null) {
            throw new Fail("该服务已发布电子水票，请先删除水票");
        }
        r.db.table("services").remove(s);
        r.msg = "删除成功";
        return null;
    }

    private Object goods(Req r) throws Fail {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : r.db.where("services", "ocm_bh", r.me())) {
            JsonObject g = Db.pick(s, "id", "cid", "cityid", "unit", "name", "price", "ocm_bh", "time");
            g.addProperty("level", Db.str(r.account(), "level"));
            rows.add(g);
        }
        return rows;
    }

    private Object saveCoupon(Req r) throws Fail {
        String goods = r.need("goodsid", "请选择商品类目");
        r.mine("services", "id", goods, "商品不存在");
        String num = r.need("num", "请输入商品数量");
        if (!num.matches("[1-9]\\d{0,4}")) {
            throw new Fail("请输入正确的商品数量");
        }
        String name = r.need("name", "请输入电子券名称");
        String price = r.positive("cp_price", "请输入电子券售价", "请输入正确的电子券售价");
        boolean add = "add".equals(r.param("type"));
        JsonObject c = add ? new JsonObject() : r.mine("coupons", "id", r.param("id"), "电子水票不存在");
        c.addProperty("goodsid", goods);
        c.addProperty("num", num);
        c.addProperty("name", name);
        c.addProperty("cp_price", price);
        c.addProperty("online", "0".equals(r.param("online")) ? "0" : "1");
        if (add) {
            c.addProperty("id", r.db.newId(""));
            c.addProperty("ocm_bh", r.me());
            c.addProperty("time", Db.now());
            r.db.table("coupons").add(c);
        }
        r.msg = add ? "发布成功" : "修改成功";
        return null;
    }

    /** The account's coupons, each with its goods' name, price and unit. */
    private Object coupons(Req r) throws Fail {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newest(r, "coupons")) {
            JsonObject g = r.db.find("services", "id", Db.str(c, "goodsid"));
            JsonObject b = Db.pick(c, "id", "name", "num", "cp_price", "goodsid", "online", "ocm_bh", "time");
            b.addProperty("goodsname", Db.str(g, "name"));
            b.addProperty("goodsprice", Db.str(g, "price"));
            b.addProperty("goodsunit", Db.str(g, "unit"));
            rows.add(b);
        }
        return r.page(rows);
    }

    private Object deleteCoupon(Req r) throws Fail {
        r.db.table("coupons").remove(r.mine("coupons", "id", r.param("id"), "电子水票不存在"));
        r.msg = "删除成功";
        return null;
    }

    /** The customers' purchases of the account's coupons (kept as bought, goods included), with the customer. */
    private Object userCoupons(Req r) throws Fail {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : newest(r, "usercoupons")) {
            JsonObject b = Db.pick(u, "id", "cpid", "name", "cp_price", "goodsid", "goodsname", "goodsprice", "goodsunit",
                    "nums", "renums", "time", "ocm_bh", "mra_bh");
            b.add("userinfo", Db.pick(r.db.find("users", "mra_bh", Db.str(u, "mra_bh")), "mra_acct", "mra_img", "mra_tel"));
            rows.add(b);
        }
        return r.page(rows);
    }
}
