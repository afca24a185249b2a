// Stand-in backend: a shop's marketers, agents and their members, its customers; the account's password, phone, cancellation.
package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class PeopleRoutes {

    /** Carriers the member list filters by (teltype "1".."6"). */
    private static final String[] TELTYPES = {"移动", "联通", "电信", "广电", "虚拟", "其他"};

    public void register(BackendServer s) {
        s.on("/v1/admin/shop/marketers", this::marketers);
        s.on("/v1/admin/shop/saveMarketer", this::saveMarketer);
        s.on("/v1/admin/shop/delMarketer", this::delMarketer);
        s.on("/v1/admin/shop/marketerToUsers", this::marketerToUsers);
        s.on("/v1/agent/info/lists", this::agents);
        s.on("/v1/agent/info/users", this::agentUsers);
        s.on("/v1/agent/info/orders", this::agentOrders);
        s.on("/v1/admin/common/users", this::customers);
        s.on("/v1/admin/account/setPwd", this::setPwd);
        s.on("/v1/account/changeMobile", this::changeMobile);
        s.on("/v2/admin/shop/cancelAccount", this::cancelAccount);
    }

    /** The period named by type: "0" all, "1" today, "2" this month, "3" last month, "4" stime..etime. */
    private static Predicate<String> period(Req r) throws Fail {
        String month = LocalDate.now().toString().substring(0, 7);
        switch (r.param("type", "0")) {
            case "0":
                return t -> true;
            case "1":
                return t -> t.startsWith(LocalDate.now().toString());
            case "2":
                return t -> t.startsWith(month);
            case "3":
                return t -> t.startsWith(LocalDate.now().minusMonths(1).toString().substring(0, 7));
            case "4":
                return range(r, true);
            default:
                throw new Fail("筛选类型错误");
        }
    }

    /** Days stime..etime (yyyy-MM-dd, both kept): both dates, or (when not required) neither for no filter. */
    private static Predicate<String> range(Req r, boolean required) throws Fail {
        boolean s = r.text("stime").isEmpty();
        boolean e = r.text("etime").isEmpty();
        if (required ? s || e : s != e) {
            throw new Fail("请选择时间段");
        }
        return r.days("请选择时间段");
    }

    private static boolean deleted(JsonObject u) {
        return Db.str(u, "del_sta").equals("1");
    }

    private static boolean hasPhone(JsonObject u) {
        return !Db.str(u, "mra_tel").isEmpty();
    }

    private static boolean hasAddress(JsonObject u) {
        return u.has("address") && u.get("address").isJsonObject();
    }

    /** Members whose field (ymr_bh, ag_bh) is id, invited (createtime) in the period, newest first. */
    private static List<JsonObject> invited(Req r, String field, String id, Predicate<String> in) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : r.db.where("users", field, id)) {
            if (in.test(Db.str(u, "createtime"))) {
                out.add(u);
            }
        }
        return Db.newest(out, "createtime");
    }

    /** allcount, compeltecount (phone and address bound), incompeltecount and deletecount of members. */
    private static JsonObject counts(List<JsonObject> users) {
        int done = 0;
        int del = 0;
        for (JsonObject u : users) {
            if (deleted(u)) {
                del++;
            } else if (hasPhone(u) && hasAddress(u)) {
                done++;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("allcount", String.valueOf(users.size()));
        c.addProperty("compeltecount", String.valueOf(done));
        c.addProperty("incompeltecount", String.valueOf(users.size() - done - del));
        c.addProperty("deletecount", String.valueOf(del));
        return c;
    }

    /** URL of the invite QR picture of a marketer or agent, drawn once into the stand-in's uploads. */
    private static String qr(Req r, String id) {
        File f = new File(r.server.uploads, "qr-" + id + ".png");
        if (!f.isFile()) {
            try {
                BitMatrix m = new QRCodeWriter().encode(r.server.url() + "/invite/" + id, BarcodeFormat.QR_CODE, 200, 200);
                BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < m.getWidth(); x++) {
                    for (int y = 0; y < m.getHeight(); y++) {
                        img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
                    }
                }
                ImageIO.write(img, "png", f);
            } catch (WriterException | IOException e) {
                throw new IllegalStateException("二维码生成失败: " + e.getMessage(), e);
            }
        }
        return r.server.url() + "/uploads/" + f.getName();
    }

    private static JsonObject marketer(Req r, JsonObject m, Predicate<String> in) {
        String id = Db.str(m, "ymr_bh");
        JsonObject b = Db.pick(m, "ymr_bh", "name", "phone", "level", "yma_bh");
        b.addProperty("stname", Db.str(m, "level").equals("2") ? Db.str(r.db.find("staccounts", "yma_bh", Db.str(m, "yma_bh")), "name") : "");
        b.addProperty("wxcode", qr(r, id));
        b.addProperty("usersCount", String.valueOf(invited(r, "ymr_bh", id, in).size()));
        return b;
    }

    /** The shop's marketers; usersCount counts the members each invited in the period. */
    private Object marketers(Req r) throws Fail {
        String me = r.me();
        Predicate<String> in = period(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Db.newest(r.db.where("marketers", "ocm_bh", me), "time")) {
            out.add(marketer(r, m, in));
        }
        return r.page(out);
    }

    private static JsonObject ownMarketer(Req r) throws Fail {
        return r.mine("marketers", "ymr_bh", r.need("ymr_bh", "请选择业务人员"), "业务人员不存在");
    }

    private Object saveMarketer(Req r) throws Fail {
        String me = r.me();
        String type = r.text("type");
        if (!type.equals("add") && !type.equals("edit")) {
            throw new Fail("操作类型错误");
        }
        String name = r.need("name", "请输入业务人员姓名");
        String phone = r.need("phone", "请输入业务人员电话");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        String level = r.text("level");
        if (!level.equals("1") && !level.equals("2")) {
            throw new Fail("请选择业务人员类型");
        }
        String sub = level.equals("2") ? r.need("yma_bh", "请选择临时管理账户") : "";
        if (level.equals("2") && !me.equals(Db.str(r.db.find("staccounts", "yma_bh", sub), "ocm_bh"))) {
            throw new Fail("临时管理账户不存在");
        }
        boolean add = type.equals("add");
        JsonObject m = add ? new JsonObject() : ownMarketer(r);
        for (JsonObject o : r.db.where("marketers", "ocm_bh", me)) {
            if (o != m && Db.str(o, "phone").equals(phone)) {
                throw new Fail("该手机号已是业务人员");
            }
        }
        m.addProperty("name", name);
        m.addProperty("phone", phone);
        m.addProperty("level", level);
        m.addProperty("yma_bh", sub);
        if (add) {
            m.addProperty("ymr_bh", r.db.newId("R"));
            m.addProperty("ocm_bh", me);
            m.addProperty("time", Db.now());
            r.db.table("marketers").add(m);
        }
        r.msg = add ? "添加成功" : "修改成功";
        return null;
    }

    private Object delMarketer(Req r) throws Fail {
        r.db.table("marketers").remove(ownMarketer(r));
        r.msg = "删除成功";
        return null;
    }

    /** ToUserBean: one marketer, the members he invited in the period (paged) and their counts. */
    private Object marketerToUsers(Req r) throws Fail {
        JsonObject m = ownMarketer(r);
        Predicate<String> in = period(r);
        List<JsonObject> users = invited(r, "ymr_bh", Db.str(m, "ymr_bh"), in);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : users) {
            JsonObject i = Db.pick(u, "mra_bh");
            i.addProperty("time", Db.str(u, "createtime"));
            i.addProperty("name", deleted(u) ? "已注销" : Db.str(u, "mra_acct"));
            i.addProperty("bindPhone", deleted(u) ? "" : Db.str(u, "mra_tel"));
            i.addProperty("bindAddress", deleted(u) || !hasAddress(u) ? "" : Db.str(u.getAsJsonObject("address"), "address"));
            rows.add(i);
        }
        JsonObject b = counts(users);
        b.add("info", marketer(r, m, in));
        b.add("lists", r.page(rows));
        return b;
    }

    /** The shop's agent that invited member u (null when none). */
    private static JsonObject agentOf(Req r, JsonObject u, String me) {
        JsonObject a = r.db.find("agents", "ag_bh", Db.str(u, "ag_bh"));
        return a != null && me.equals(Db.str(a, "ocm_bh")) ? a : null;
    }

    /** The shop's agents whose mobile holds phone; the counts are of the members each invited in stime..etime. */
    private Object agents(Req r) throws Fail {
        String me = r.me();
        String phone = r.text("phone");
        Predicate<String> in = range(r, false);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Db.newest(r.db.where("agents", "ocm_bh", me), "time")) {
            if (!Db.str(a, "mobile").contains(phone)) {
                continue;
            }
            JsonObject b = Db.pick(a, "ag_bh", "username", "nickname", "mobile", "note", "fund", "freeze", "withdraw");
            b.addProperty("ercode", qr(r, Db.str(a, "ag_bh")));
            b.addProperty("total", Db.money(Double.parseDouble(Db.str(a, "fund")) + Double.parseDouble(Db.str(a, "freeze"))));
            JsonObject c = counts(invited(r, "ag_bh", Db.str(a, "ag_bh"), in));
            b.add("userscount", c.get("compeltecount"));
            b.add("unnums", c.get("incompeltecount"));
            b.add("delnums", c.get("deletecount"));
            out.add(b);
        }
        return r.page(out);
    }

    /** A yes/no filter: "0" any, "1" yes, "2" no. */
    private static boolean flag(Req r, String name, boolean yes) throws Fail {
        switch (r.param(name, "0")) {
            case "0":
                return true;
            case "1":
                return yes;
            case "2":
                return !yes;
            default:
                throw new Fail("筛选条件错误");
        }
    }

    private static boolean carrier(Req r, JsonObject u) throws Fail {
        String t = r.param("teltype", "0");
        if (!t.matches("[0-" + TELTYPES.length + "]")) {
            throw new Fail("筛选条件错误");
        }
        return t.equals("0") || TELTYPES[Integer.parseInt(t) - 1].equals(Db.str(u, "operator"));
    }

    /** UserListBean: members invited by the shop's agents, filtered by agent's or member's phone, dates and states. */
    private Object agentUsers(Req r) throws Fail {
        String me = r.me();
        String phone = r.text("phone");
        Predicate<String> in = range(r, false);
        List<JsonObject> users = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : Db.newest(r.db.where("users", null, null), "createtime")) {
            JsonObject a = agentOf(r, u, me);
            if (a == null || !Db.str(a, "mobile").contains(phone) && !Db.str(u, "mra_tel").contains(phone)
                    || !in.test(Db.str(u, "createtime")) || !flag(r, "psta", hasPhone(u)) || !flag(r, "dsta", hasAddress(u))
                    || !flag(r, "delsta", deleted(u)) || !carrier(r, u)) {
                continue;
            }
            users.add(u);
            JsonObject b = Db.pick(u, "mra_bh", "ag_bh", "core", "operator", "type", "money", "createtime");
            b.addProperty("is_del", deleted(u) ? "1" : "0");
            b.addProperty("is_phone", hasPhone(u) ? "1" : "0");
            b.addProperty("is_address", hasAddress(u) ? "1" : "0");
            b.add("userinfo", deleted(u) ? JsonNull.INSTANCE : Db.pick(u, "mra_acct", "mra_img", "mra_tel"));
            b.add("address", hasAddress(u) ? u.get("address") : Db.pick(null, "address"));
            b.addProperty("agentername", Db.str(a, "username"));
            rows.add(b);
        }
        JsonObject b = counts(users);
        b.add("lists", r.page(rows));
        return b;
    }

    /** Orders placed by members the shop's agents invited, with each agent's income from them. */
    private Object agentOrders(Req r) throws Fail {
        String me = r.me();
        String phone = r.text("phone");
        String member = r.text("userid");
        Predicate<String> in = range(r, false);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Db.newest(r.db.where("agent_orders", null, null), "createtime")) {
            JsonObject u = r.db.find("users", "mra_bh", Db.str(o, "mra_bh"));
            JsonObject a = agentOf(r, o, me);
            if (a == null || u == null || !member.isEmpty() && !member.equals(Db.str(u, "mra_bh"))
                    || !Db.str(a, "mobile").contains(phone) && !Db.str(u, "mra_tel").contains(phone) || !in.test(Db.str(o, "createtime"))) {
                continue;
            }
            JsonObject order = r.db.find("orders", "so_bh", Db.str(o, "so_bh"));
            JsonObject info = Db.pick(order, "future_price", "charges", "c_rate");
            info.addProperty("cname", Db.str(order, "catname"));
            JsonObject b = Db.pick(o, "id", "so_bh", "mra_bh", "money", "createtime");
            b.add("member", Db.pick(u, "mra_acct", "mra_img", "mra_tel"));
            b.add("orderinfo", info);
            b.addProperty("username", Db.str(a, "username"));
            b.addProperty("nickname", Db.str(a, "nickname"));
            b.addProperty("mobile", Db.str(a, "mobile"));
            rows.add(b);
        }
        return r.page(rows);
    }

    /** AccountBean pages: the shop's customers who joined in the period, with their orders at the shop. */
    private Object customers(Req r) throws Fail {
        String me = r.me();
        Predicate<String> in = period(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : invited(r, "ocm_bh", me, in)) {
            JsonObject b = Db.pick(u, "mra_bh", "del_sta");
            b.addProperty("time", Db.str(u, "createtime"));
            b.add("info", Db.pick(u, "mra_tel", "mra_acct", "mra_img"));
            if (!deleted(u) && hasAddress(u)) {
                b.add("address", u.get("address"));
            }
            int all = 0;
            int passed = 0;
            for (JsonObject o : r.db.where("orders", "owner", me)) {
                if (hasPhone(u) && Db.str(o, "tel").equals(Db.str(u, "mra_tel"))) {
                    all++;
                    passed += Db.str(o, "ocm_bh").isEmpty() || Db.str(o, "ocm_bh").equals("no") ? 0 : 1;
                }
            }
            b.addProperty("ordernums", String.valueOf(all));
            b.addProperty("orderonums", String.valueOf(passed));
            rows.add(b);
        }
        return r.page(rows);
    }

    private Object setPwd(Req r) throws Fail {
        JsonObject a = r.account();
        String old = r.need("oldpwd", "请输入原密码");
        String pwd = r.need("password", "请输入新密码");
        if (!old.equals(Db.str(a, "pwd"))) {
            throw new Fail("原密码错误");
        }
        AccountRoutes.password(pwd);
        if (pwd.equals(old)) {
            throw new Fail("新密码不能与原密码相同");
        }
        a.addProperty("pwd", pwd);
        r.msg = "密码修改成功，请牢记新密码";
        return null;
    }

    /** The new phone must be free and proven by the code sent to it. */
    private Object changeMobile(Req r) throws Fail {
        JsonObject a = r.account();
        String phone = r.phone("newmobile");
        if (phone.equals(Db.str(a, "phone"))) {
            throw new Fail("新手机号与原手机号相同");
        }
        if (AccountRoutes.taken(r, phone, null)) {
            throw new Fail("该手机号已被使用");
        }
        r.server.checkSms(phone, "changemobile", r.param("captcha"));
        a.addProperty("phone", phone);
        r.msg = "手机号修改成功";
        return null;
    }

    /** Removes the account and its sub-accounts, after the code sent to its phone. */
    private Object cancelAccount(Req r) throws Fail {
        JsonObject a = r.account();
        r.server.checkSms(r.ownPhone(), "canceluser", r.param("captcha"));
        for (JsonObject sub : r.db.where("staccounts", "ocm_bh", Db.str(a, "ocm_bh"))) {
            r.db.table("staccounts").remove(sub);
        }
        r.db.table("accounts").remove(a);
        r.msg = "账号已注销";
        return null;
    }
}
