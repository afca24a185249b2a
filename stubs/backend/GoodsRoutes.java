// Stand-in backend: the market store's goods categories, goods, income and income records (uploads: ShopRoutes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsRoutes {

    public void register(BackendServer s) {
        s.on("/v1/market/income", this::income);
        s.on("/v1/market/order/charges", this::charges);
        s.on("/v1/market/category", this::category);
        s.on("/v1/market/catstore", this::catStore);
        s.on("/v1/market/catdel", this::catDel);
        s.on("/v1/market/goods/lists", this::goodsList);
        s.on("/v1/market/goods/store", this::goodsStore);
        s.on("/v1/market/goods/delgoods", this::goodsDel);
    }

    /** The shop's finished market orders (已收货), latest finished first. */
    static List<JsonObject> finished(Db db, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.where("market_orders", "ocm_bh", me)) {
            if (Db.str(o, "ymo_status").equals("4")) {
                out.add(o);
            }
        }
        out.sort((a, b) -> finishTime(b).compareTo(finishTime(a)));
        return out;
    }

    static String finishTime(JsonObject o) {
        JsonArray log = o.has("order_log") ? o.getAsJsonArray("order_log") : new JsonArray();
        return log.size() > 0 ? Db.str(log.get(log.size() - 1).getAsJsonObject(), "time") : Db.str(o, "ymo_time");
    }

    /** StoreMoneyBean: income from finished orders; status "1" once the business settings were saved. */
    private Object income(Req r) throws Fail {
        String me = r.me();
        double sum = 0;
        for (JsonObject o : finished(r.db, me)) {
            sum += Double.parseDouble(Db.str(o, "income"));
        }
        JsonObject m = new JsonObject();
        m.addProperty("income", Db.money(sum));
        m.addProperty("status", r.db.find("markets", "ocm_bh", me) != null ? "1" : "0");
        return m;
    }

    private Object charges(Req r) throws Fail {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : finished(r.db, r.me())) {
            JsonObject c = new JsonObject();
            c.addProperty("money", Db.str(o, "income"));
            c.addProperty("type", "1");
            c.addProperty("time", finishTime(o));
            c.addProperty("note", "订单收入 " + Db.str(o, "ymo_bh"));
            rows.add(c);
        }
        return r.page(rows);
    }

    private static JsonObject cat(Req r, String me, String id) {
        for (JsonObject c : r.db.where("market_cats", "id", id)) {
            if (Db.str(c, "ocm_bh").equals(me)) {
                return c;
            }
        }
        return null;
    }

    private static List<JsonObject> children(Req r, String me, String pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.db.where("market_cats", "pid", pid)) {
            if (Db.str(c, "ocm_bh").equals(me)) {
                out.add(c);
            }
        }
        return out;
    }

    private Object category(Req r) throws Fail {
        String me = r.me();
        JsonArray out = new JsonArray();
        for (JsonObject top : children(r, me, "0")) {
            JsonObject t = top.deepCopy();
            JsonArray kids = new JsonArray();
            children(r, me, Db.str(top, "id")).forEach(kids::add);
            t.add("children", kids);
            out.add(t);
        }
        return out;
    }

    private Object catStore(Req r) throws Fail {
        String me = r.me();
        String name = r.need("name", "请输入分类名称");
        String type = r.need("type", "缺少操作类型");
        JsonObject c;
        if (type.equals("add")) {
            String pid = r.need("pid", "缺少上级分类");
            JsonObject parent = cat(r, me, pid);
            if (!pid.equals("0") && parent == null) {
                throw new Fail("上级分类不存在");
            }
            if (parent != null && !Db.str(parent, "pid").equals("0")) {
                throw new Fail("分类最多两级");
            }
            c = new JsonObject();
            c.addProperty("id", r.db.newId(""));
            c.addProperty("pid", pid);
            c.addProperty("ocm_bh", me);
            c.addProperty("level", pid.equals("0") ? "1" : "2");
            c.addProperty("yd_status", "1");
            r.msg = "添加成功";
        } else if (type.equals("edit")) {
            c = cat(r, me, r.need("id", "缺少分类编号"));
            if (c == null) {
                throw new Fail("分类不存在");
            }
            r.msg = "修改成功";
        } else {
            throw new Fail("操作类型错误");
        }
        for (JsonObject o : children(r, me, Db.str(c, "pid"))) {
            if (o != c && Db.str(o, "name").equals(name)) {
                throw new Fail("分类名称已存在");
            }
        }
        c.addProperty("name", name);
        c.addProperty("status", "0".equals(r.param("status")) ? "0" : "1");
        if (type.equals("add")) {
            r.db.table("market_cats").add(c);
        }
        return null;
    }

    private Object catDel(Req r) throws Fail {
        String me = r.me();
        String id = r.need("id", "缺少分类编号");
        JsonObject c = cat(r, me, id);
        if (c == null) {
            throw new Fail("分类不存在");
        }
        if (!children(r, me, id).isEmpty()) {
            throw new Fail("请先删除该分类下的子分类");
        }
        if (r.db.find("market_goods", "cid", id) != null) {
            throw new Fail("该分类下还有商品，不能删除");
        }
        r.db.table("market_cats").remove(c);
        r.msg = "删除成功";
        return null;
    }

    private static JsonObject goods(Req r) throws Fail {
        return r.mine("market_goods", "yg_bh", r.need("yg_bh", "缺少商品编号"), "商品不存在");
    }

    /** GoodsPageBean; online "1" = 暂未上架 (yg_online "0"), "2" = 上架 (yg_online "1"); cid a category or its parent. */
    private Object goodsList(Req r) throws Fail {
        String me = r.me();
        String online = r.param("online", "0");
        if (!online.matches("[012]")) {
            throw new Fail("商品状态错误");
        }
        String cid = r.param("cid");
        String word = r.param("word");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : r.db.where("market_goods", "ocm_bh", me)) {
            JsonObject c = cat(r, me, Db.str(g, "cid"));
            JsonObject parent = c == null ? null : cat(r, me, Db.str(c, "pid"));
            if (!online.equals("0") && !Db.str(g, "yg_online").equals(online.equals("2") ? "1" : "0")
                    || cid != null && !cid.isEmpty() && !cid.equals(Db.str(g, "cid")) && !cid.equals(Db.str(c, "pid"))
                    || word != null && !Db.str(g, "yg_name").contains(word) && !Db.str(g, "yg_note").contains(word)) {
                continue;
            }
            JsonObject o = g.deepCopy();
            o.addProperty("name", Db.str(c, "name"));
            o.addProperty("yg_logo", r.abs(Db.str(g, "yg_logo")));
            o.add("category", parent);
            for (JsonElement v : o.getAsJsonArray("goods_value")) {
                v.getAsJsonObject().addProperty("yg_bh", Db.str(g, "yg_bh"));
            }
            rows.add(o);
        }
        Collections.reverse(rows);
        return r.page(rows);
    }

    private static JsonObject value(Req r, String type, String kind) throws Fail {
        String price = r.positive(type.equals("1") ? "s_price" : "a_price", "请填写" + kind + "单价", kind + "单价格式不正确");
        JsonObject v = new JsonObject();
        v.addProperty("type", type);
        v.addProperty("price", Db.money(Double.parseDouble(price)));
        v.addProperty("value", r.need(type.equals("1") ? "s_value" : "a_value", "请填写" + kind + "单位"));
        return v;
    }

    private Object goodsStore(Req r) throws Fail {
        String me = r.me();
        String cid = r.need("cid", "请选择二级分类，无二级分类，请添加");
        JsonObject c = cat(r, me, cid);
        if (c == null || Db.str(c, "pid").equals("0")) {
            throw new Fail("请选择二级分类");
        }
        JsonObject g = r.param("yg_bh") != null ? goods(r) : new JsonObject();
        String[][] fields = {{"yg_name", "请填写商品名称"}, {"yg_note", "请填写商品备注"}, {"yg_logo", "请选择商品图片"},
                {"yg_content", "请填写商品详情"}, {"yg_specs", "请填写商品规格"}};
        JsonObject n = new JsonObject();
        for (String[] f : fields) {
            n.addProperty(f[0], r.need(f[0], f[1]));
        }
        for (String f : new String[]{"yg_online", "yg_regoods"}) {
            if (!"0".equals(r.param(f)) && !"1".equals(r.param(f))) {
                throw new Fail(f.equals("yg_online") ? "请选择是否上架" : "请选择是否上新");
            }
            n.addProperty(f, r.param(f));
        }
        JsonArray values = new JsonArray();
        if ("1".equals(r.param("check_single"))) {
            values.add(value(r, "1", "单件"));
        }
        if ("1".equals(r.param("check_all"))) {
            values.add(value(r, "2", "整件"));
        }
        if (values.size() == 0) {
            throw new Fail("请设置商品价格");
        }
        n.addProperty("cid", cid);
        n.add("goods_value", values);
        n.entrySet().forEach(e -> g.add(e.getKey(), e.getValue()));
        if (g.has("yg_bh")) {
            r.msg = "修改成功";
        } else {
            g.addProperty("yg_bh", r.db.newId("YG"));
            g.addProperty("ocm_bh", me);
            g.addProperty("yg_time", Db.now());
            r.db.table("market_goods").add(g);
            r.msg = "添加成功";
        }
        return null;
    }

    private Object goodsDel(Req r) throws Fail {
        r.db.table("market_goods").remove(goods(r));
        r.msg = "删除成功";
        return null;
    }
}
