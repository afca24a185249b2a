// Stand-in backend: money: recharges, withdrawals, the records (their sum is the balance), order income, payout
// accounts, the pay password.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class MoneyRoutes {

    /** phone/event pairs whose SMS code /v1/checkSms accepted, each waiting for the one step it allows. */
    private final Set<String> verified = new HashSet<>();

    public void register(BackendServer s) {
        s.on("/v1/recharge", this::recharge);
        s.on("/v1/admin/shop/withdraw", this::withdraw);
        s.on("/v1/admin/shop/withdrawLists", this::withdrawLists);
        s.on("/v1/admin/shop/chargesList", this::chargesList);
        s.on("/v2/admin/order/orderfees", this::orderFees);
        s.on("/v1/admin/shop/bank", this::banks);
        s.on("/v1/admin/shop/addbank", this::addBank);
        s.on("/v1/admin/shop/delbank", this::delBank);
        s.on("/v1/admin/shop/checkWx", this::checkWx);
        s.on("/v1/checkSms", this::checkSms);
        s.on("/v1/admin/account/checkPaypwd", this::checkPayPwd);
        s.on("/v1/admin/account/setPaypwd", this::setPayPwd);
        s.on("/v1/admin/account/changePayPwdByMobile", this::changePayPwdByMobile);
    }

    private static BigDecimal amount(String v) throws Fail {
        try {
            BigDecimal m = new BigDecimal(v == null ? "" : v.trim());
            if (m.signum() > 0 && m.scale() <= 2) {
                return m.setScale(2);
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Fail("请输入正确的金额");
    }

    /** Finished orders (status "4") me served: its own ("服务订单") or passed on to it ("转派订单"). */
    static List<JsonObject> served(Db db, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.where("orders", "status", "4")) {
            String shop = Db.str(o, "ocm_bh");
            boolean own = me.equals(Db.str(o, "owner")) && (shop.isEmpty() || shop.equals("no"));
            if (own || me.equals(shop)) {
                JsonObject m = Db.pick(o, "so_bh", "name", "tel", "address", "catname", "pname", "service_type",
                        "future_price", "incomes", "time");
                m.addProperty("ocm_bh", me);
                m.addProperty("type", own ? "服务订单" : "转派订单");
                out.add(m);
            }
        }
        return Db.newest(out, "time");
    }

    private static JsonObject record(String no, BigDecimal money, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("ser_bh", no);
        o.addProperty("ttr_opemon", Db.money(money));
        o.addProperty("ttr_time", time);
        return o;
    }

    /** me's money records, newest first. */
    static List<JsonObject> records(Db db, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("recharges", "ocm_bh", me)) {
            if ("1".equals(Db.str(c, "paid"))) {
                out.add(record(Db.str(c, "ser_bh"), new BigDecimal(Db.str(c, "money")), Db.str(c, "paytime")));
            }
        }
        for (JsonObject o : served(db, me)) {
            out.add(record(Db.str(o, "so_bh"), new BigDecimal(Db.str(o, "incomes")), Db.str(o, "time")));
        }
        for (JsonObject o : GoodsRoutes.finished(db, me)) {
            out.add(record(Db.str(o, "ymo_bh"), new BigDecimal(Db.str(o, "income")), GoodsRoutes.finishTime(o)));
        }
        for (JsonObject w : db.where("withdrawals", "ocm_bh", me)) {
            if (!"3".equals(Db.str(w, "oca_zt")) && !"4".equals(Db.str(w, "oca_zt"))) {
                out.add(record(Db.str(w, "oca_bh"), new BigDecimal(Db.str(w, "oca_amt")).negate(), Db.str(w, "oca_atime")));
            }
        }
        return Db.newest(out, "ttr_time");
    }

    static BigDecimal fund(Db db, String me) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject o : records(db, me)) {
            sum = sum.add(new BigDecimal(Db.str(o, "ttr_opemon")));
        }
        return sum;
    }

    /** Total income of the finished orders me served. */
    static BigDecimal income(Db db, String me) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject o : served(db, me)) {
            sum = sum.add(new BigDecimal(Db.str(o, "incomes")));
        }
        return sum;
    }

    /** rows whose time field falls within the request's stime..etime days (either may be absent). */
    private static List<JsonObject> within(Req r, List<JsonObject> rows, String field) throws Fail {
        Predicate<String> in = r.days("日期格式错误");
        rows.removeIf(o -> !in.test(Db.str(o, field)));
        return rows;
    }

    /** The answer is the body itself: wxpay a WXPayBean, alipay a JSON string holding Alipay's order info. */
    private Object recharge(Req r) throws Fail {
        r.raw = true;
        String me = r.me();
        BigDecimal money = amount(r.param("money"));
        String type = r.need("pay_type", "请选择支付方式");
        if (!type.equals("alipay") && !type.equals("wxpay")) {
            throw new Fail("不支持的支付方式");
        }
        JsonObject c = new JsonObject();
        c.addProperty("ser_bh", r.db.newId("R"));
        c.addProperty("ocm_bh", me);
        c.addProperty("money", money.toPlainString());
        c.addProperty("pay_type", type);
        c.addProperty("paid", "0");
        c.addProperty("paytime", "");
        r.db.table("recharges").add(c);
        if (type.equals("wxpay")) {
            JsonObject w = new JsonObject();
            w.addProperty("appid", "YOUR_WX_APP_ID");
            w.addProperty("partnerid", "STANDIN");
            // The prepayid is built here from the recharge number, whereas WeChat Pay issues a
            // prepayid only from its own unified-order call, so no WeChat order stands behind this
            // one.
            w.addProperty("prepayid", "wx" + Db.str(c, "ser_bh"));
            w.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the hex of a Java hashCode of prepayid and noncestr, while WeChat Pay's
            // app payment expects a signature made with the merchant key over the request
            // parameters. Its parameter set also carries package "Sign=WXPay", which this answer
            // leaves out, so the signature here does not check out with WeChat.
            w.addProperty("sign", Integer.toHexString((Db.str(w, "prepayid") + Db.str(w, "noncestr")).hashCode()));
            w.addProperty("code", 200);
            w.addProperty("msg", "下单成功");
            return BackendServer.GSON.toJson(w);
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", Db.str(c, "ser_bh"));
        biz.addProperty("total_amount", money.toPlainString());
        biz.addProperty("subject", "账户充值");
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        // The order string has no sign or sign_type, unlike the order info that Alipay's app
        // payment takes, which must be signed with the merchant's private key. The fixed app_id
        // names no Alipay app.
        String info = "app_id=STANDIN&biz_content=" + enc(biz.toString()) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&timestamp=" + enc(Db.now()) + "&version=1.0";
        return BackendServer.GSON.toJson(info);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static void payPassword(Req r, JsonObject a) throws Fail {
        String pwd = r.need("password", "请输入支付密码");
        if (Db.str(a, "paypwd").isEmpty()) {
            throw new Fail("请先设置支付密码");
        }
        if (!pwd.equals(Db.str(a, "paypwd"))) {
            throw new Fail("支付密码错误");
        }
    }

    private Object withdraw(Req r) throws Fail {
        JsonObject a = r.account();
        String me = Db.str(a, "ocm_bh");
        payPassword(r, a);
        BigDecimal money = amount(r.param("money"));
        JsonObject bank = r.mine("banks", "id", r.need("bankid", "请选择提现账户"), "提现账户不存在");
        BigDecimal fund = fund(r.db, me);
        if (money.compareTo(fund) > 0) {
            throw new Fail("余额不足，可提现 " + fund.toPlainString() + " 元");
        }
        JsonObject w = Db.pick(bank, "obs_hdr", "obs_cbr", "obs_name");
        w.addProperty("oca_bh", r.db.newId("W"));
        w.addProperty("ocm_bh", me);
        w.addProperty("oca_amt", money.toPlainString());
        w.addProperty("oca_atime", Db.now());
        w.addProperty("oca_zt", "0");
        r.db.table("withdrawals").add(w);
        r.msg = "提现申请已提交";
        return null;
    }

    /** status: "" all, else the rows in that state (0 待受理, 1 已受理, 2 已转账, 3 未通过, 4 已撤销). */
    private Object withdrawLists(Req r) throws Fail {
        String me = r.me();
        String status = r.param("status", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : r.db.where("withdrawals", "ocm_bh", me)) {
            if (status.isEmpty() || status.equals(Db.str(w, "oca_zt"))) {
                rows.add(Db.pick(w, "oca_bh", "ocm_bh", "oca_amt", "oca_atime", "obs_hdr", "obs_cbr", "obs_name", "oca_zt"));
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("fund", fund(r.db, me).toPlainString());
        b.add("lists", r.page(Db.newest(rows, "oca_atime")));
        return b;
    }

    private Object chargesList(Req r) throws Fail {
        return r.page(within(r, records(r.db, r.me()), "ttr_time"));
    }

    /** status "0" all, "1" own service orders, "2" orders passed on to the account. */
    private Object orderFees(Req r) throws Fail {
        String status = r.param("status", "0");
        if (!status.matches("[012]")) {
            throw new Fail("订单类型错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : within(r, served(r.db, r.me()), "time")) {
            if (status.equals("0") || Db.str(o, "type").equals(status.equals("1") ? "服务订单" : "转派订单")) {
                rows.add(o);
            }
        }
        return r.page(rows);
    }

    private Object banks(Req r) throws Fail {
        return Db.picks(r.db.where("banks", "ocm_bh", r.me()), "id", "obs_cbr", "obs_hdr", "obs_name", "obs_cat");
    }

    /** obs_cat "0" an Alipay account (phone or e-mail), "1" a bank card; allowed once /v1/checkSms took a "changebank" code. */
    private Object addBank(Req r) throws Fail {
        JsonObject a = r.account();
        String me = Db.str(a, "ocm_bh");
        String cat = r.need("obs_cat", "请选择账户类型");
        String no = r.need("obs_cbr", "请输入卡号").replace(" ", "");
        String holder = r.need("obs_hdr", "请输入您的账户持有人");
        if (!cat.equals("0") && !cat.equals("1")) {
            throw new Fail("不支持的账户类型");
        }
        if (cat.equals("1") && !no.matches("\\d{12,19}")) {
            throw new Fail("请输入正确的银行卡号");
        }
        if (cat.equals("0") && !no.matches("1\\d{10}|[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw new Fail("请输入正确的支付宝账号");
        }
        for (JsonObject b : r.db.where("banks", "ocm_bh", me)) {
            if (no.equals(Db.str(b, "obs_cbr"))) {
                throw new Fail("该账户已添加");
            }
        }
        if (!verified.remove(Db.str(a, "phone") + "/changebank")) {
            throw new Fail("请先验证短信验证码");
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", r.db.newId("B"));
        b.addProperty("ocm_bh", me);
        b.addProperty("obs_cat", cat);
        b.addProperty("obs_cbr", no);
        b.addProperty("obs_hdr", holder);
        b.addProperty("obs_name", cat.equals("0") ? "支付宝" : "银行卡");
        r.db.table("banks").add(b);
        r.msg = "添加成功";
        return null;
    }

    private Object delBank(Req r) throws Fail {
        r.db.table("banks").remove(r.mine("banks", "id", r.need("id", "请选择账户"), "账户不存在"));
        r.msg = "删除成功";
        return null;
    }

    /** Succeeds only when the account has a WeChat payout account (obs_cat "2"). */
    private Object checkWx(Req r) throws Fail {
        for (JsonObject b : r.db.where("banks", "ocm_bh", r.me())) {
            if (Db.str(b, "obs_cat").equals("2")) {
                r.msg = "已绑定微信";
                return null;
            }
        }
        throw new Fail("未绑定微信");
    }

    private Object checkSms(Req r) throws Fail {
        String phone = r.phone("mobile");
        String event = r.need("event", "缺少短信类型");
        r.server.checkSms(phone, event, r.param("captcha"));
        verified.add(phone + "/" + event);
        r.msg = "验证成功";
        return null;
    }

    private Object checkPayPwd(Req r) throws Fail {
        if (Db.str(r.account(), "paypwd").isEmpty()) {
            throw new Fail("未设置支付密码");
        }
        r.msg = "已设置支付密码";
        return null;
    }

    private static String newPayPassword(Req r) throws Fail {
        String pwd = r.need("password", "请输入新密码");
        if (!pwd.matches("\\d{6}")) {
            throw new Fail("支付密码为6位数字");
        }
        return pwd;
    }

    private Object setPayPwd(Req r) throws Fail {
        JsonObject a = r.account();
        String pwd = newPayPassword(r);
        boolean set = !Db.str(a, "paypwd").isEmpty();
        if (set && !Db.str(a, "paypwd").equals(r.need("oldpwd", "请输入旧密码"))) {
            throw new Fail("旧密码错误");
        }
        a.addProperty("paypwd", pwd);
        r.msg = set ? "支付密码修改成功" : "支付密码设置成功";
        return null;
    }

    private Object changePayPwdByMobile(Req r) throws Fail {
        JsonObject a = r.account();
        String phone = r.phone("mobile");
        String pwd = newPayPassword(r);
        if (!phone.equals(Db.str(a, "phone"))) {
            throw new Fail("手机号与当前账号不一致");
        }
        r.server.checkSms(phone, "resetpwd", r.param("captcha"));
        a.addProperty("paypwd", pwd);
        r.msg = "支付密码已重置";
        return null;
    }
}
