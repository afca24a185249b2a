// Stand-in backend: accounts: SMS codes, register, login, reset password, logout.
package backend;

import com.google.gson.JsonObject;

public class AccountRoutes {

    public void register(BackendServer s) {
        s.on("/v1/sendSms", this::sendSms);
        s.on("/v1/admin/account/sendSms", this::accountSms);
        s.on("/v1/register", this::register);
        s.on("/v1/admin/common/login", this::login);
        s.on("/v1/admin/common/resetpwd", this::resetPwd);
        s.on("/v1/admin/common/logout", this::logout);
        s.on("/v1/admin/shop/stAccounts", this::subAccounts);
        s.on("/v1/admin/shop/saveStAccount", this::saveSubAccount);
        s.on("/v1/admin/shop/delStAccount", this::delSubAccount);
    }

    private Object sendSms(Req r) throws Fail {
        String event = r.need("event", "缺少短信类型");
        String phone;
        switch (event) {
            case "register":
                phone = r.phone("mobile");
                if (taken(r, phone, null)) {
                    throw new Fail("该手机号已注册，请直接登录");
                }
                break;
            case "changemobile":
                phone = r.phone("mobile");
                if (taken(r, phone, null)) {
                    throw new Fail("该手机号已被使用");
                }
                break;
            case "canceluser":
                phone = r.ownPhone();
                break;
            default:
                throw new Fail("不支持的短信类型");
        }
        r.server.sendSms(phone, event);
        r.msg = "验证码已发送";
        return null;
    }

    private Object accountSms(Req r) throws Fail {
        String event = r.need("event", "缺少短信类型");
        String phone = r.phone("mobile");
        if (!event.equals("resetpwd") && !event.equals("changebank")) {
            throw new Fail("不支持的短信类型");
        }
        if (r.db.find("accounts", "phone", phone) == null) {
            throw new Fail("该手机号未注册");
        }
        r.server.sendSms(phone, event);
        r.msg = "验证码已发送";
        return null;
    }

    /** Whether an account or a sub-account other than self logs in with phone. */
    static boolean taken(Req r, String phone, JsonObject self) {
        JsonObject sub = r.db.find("staccounts", "phone", phone);
        return r.db.find("accounts", "phone", phone) != null || sub != null && sub != self;
    }

    /** A new login password: 6-20 characters. */
    static String password(String pwd) throws Fail {
        if (pwd.length() < 6 || pwd.length() > 20) {
            throw new Fail("密码长度为6-20位");
        }
        return pwd;
    }

    private Object register(Req r) throws Fail {
        String phone = r.phone("mobile");
        String code = r.need("captcha", "请输入验证码");
        String pwd = password(r.need("password", "请输入登录密码"));
        if (taken(r, phone, null)) {
            throw new Fail("该手机号已注册，请直接登录");
        }
        r.server.checkSms(phone, "register", code);
        JsonObject a = new JsonObject();
        a.addProperty("ocm_bh", r.db.newId("S"));
        a.addProperty("phone", phone);
        a.addProperty("pwd", pwd);
        a.addProperty("level", "1");
        a.addProperty("status", "1");
        a.addProperty("haveshop", "0");
        a.addProperty("o_status", "1");
        a.addProperty("code", "FW" + Db.str(a, "ocm_bh").substring(1));
        a.addProperty("city", Db.str(r.db.find("cities", "upid", "0"), "catid"));
        a.addProperty("waterCoupon", "0");
        a.addProperty("online", "0");
        r.db.table("accounts").add(a);
        r.msg = "注册成功";
        return null;
    }

    private Object login(Req r) throws Fail {
        String phone = r.need("phone", "请输入手机号");
        String pwd = r.need("pwd", "请输入密码");
        JsonObject a = r.db.find("accounts", "phone", phone);
        String right = Db.str(a, "pwd");
        if (a == null) {
            // a sub-account logs in as its shop, with its own password
            JsonObject sub = r.db.find("staccounts", "phone", phone);
            a = sub == null ? null : r.db.find("accounts", "ocm_bh", Db.str(sub, "ocm_bh"));
            right = Db.str(sub, "password");
        }
        if (a == null) {
            throw new Fail("该手机号未注册");
        }
        if (!pwd.equals(right)) {
            throw new Fail("密码错误");
        }
        if (r.param("token") != null) {
            a.addProperty("token", r.param("token"));
        }
        JsonObject bean = Db.pick(a, "level", "status", "haveshop");
        bean.add("info", Db.pick(a, "ocm_bh", "name", "day_tel", "work_tel", "address", "code", "path", "status",
                "serviceid", "o_status", "detail"));
        r.msg = "登录成功";
        return bean;
    }

    private Object resetPwd(Req r) throws Fail {
        String phone = r.phone("mobile");
        String code = r.need("captcha", "请输入验证码");
        String pwd = password(r.need("password", "请输入登录密码"));
        JsonObject a = r.db.find("accounts", "phone", phone);
        if (a == null) {
            throw new Fail("该手机号未注册");
        }
        r.server.checkSms(phone, "resetpwd", code);
        a.addProperty("pwd", pwd);
        r.msg = "密码已重置，请重新登录";
        return null;
    }

    private Object subAccounts(Req r) throws Fail {
        return Db.picks(r.db.where("staccounts", "ocm_bh", r.me()), "ocm_bh", "yma_bh", "name", "phone", "createtime");
    }

    private Object saveSubAccount(Req r) throws Fail {
        String me = r.me();
        String name = r.need("name", "请输入姓名");
        String phone = r.phone("phone");
        boolean add = "add".equals(r.param("type"));
        JsonObject sub = add ? new JsonObject()
                : r.mine("staccounts", "yma_bh", "edit".equals(r.param("type")) ? r.param("yma_bh") : null, "子账号不存在");
        if (taken(r, phone, sub)) {
            throw new Fail("该手机号已被使用");
        }
        if (add || r.param("password") != null) {
            sub.addProperty("password", password(r.need("password", "请输入登录密码")));
        }
        sub.addProperty("name", name);
        sub.addProperty("phone", phone);
        if (add) {
            sub.addProperty("yma_bh", r.db.newId("Y"));
            sub.addProperty("ocm_bh", me);
            sub.addProperty("createtime", Db.now());
            r.db.table("staccounts").add(sub);
        }
        r.msg = add ? "添加成功" : "修改成功";
        return null;
    }

    private Object delSubAccount(Req r) throws Fail {
        r.db.table("staccounts").remove(r.mine("staccounts", "yma_bh", r.need("yma_bh", "请选择子账号"), "子账号不存在"));
        r.msg = "删除成功";
        return null;
    }

    private Object logout(Req r) throws Fail {
        r.account().addProperty("token", "");
        r.msg = "已退出登录";
        return null;
    }
}
