// Stand-in backend: what the homes and profile screens load first: update check, order badges, account and shop info.
package backend;

import com.google.gson.JsonObject;

public class HomeRoutes {

    public void register(BackendServer s) {
        s.on("/v1/ajax/updateapp", this::updateApp);
        s.on("/v2/admin/order/unnums", this::unnums);
        s.on("/v1/admin/shop/meminfo", this::memInfo);
        s.on("/v1/admin/shop/secondinfo", this::shopInfo);
        s.on("/v1/admin/shop/info", this::shopInfo);
    }

    private Object updateApp(Req r) throws Fail {
        r.need("type", "缺少应用类型");
        JsonObject app = r.db.one("app").deepCopy();
        app.addProperty("url", r.abs(Db.str(app, "url")));
        r.msg = "最新版本 V" + Db.str(app, "versionName");
        return app;
    }

    /** serviceNums: the account's orders waiting to be taken; othertNums: its open orders the reassignment tab lists as not passed on. */
    private Object unnums(Req r) throws Fail {
        String me = r.me();
        int service = 0;
        int other = 0;
        for (JsonObject o : OrderRoutes.visible(r.db, me)) {
            String status = Db.str(o, "status");
            if (status.equals("1")) {
                service++;
            }
            if ((status.equals("1") || status.equals("2")) && OrderRoutes.other(o, me, "1")) {
                other++;
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("serviceNums", service);
        n.addProperty("othertNums", other);
        return n;
    }

    private static JsonObject upInfo(Req r, JsonObject a) {
        JsonObject up = r.db.find("accounts", "ocm_bh", Db.str(a, "upid"));
        return Db.pick(up != null ? up : a, "name", "path");
    }

    private Object memInfo(Req r) throws Fail {
        JsonObject a = r.account();
        String me = Db.str(a, "ocm_bh");
        JsonObject shop = Db.pick(a, "name", "path", "code", "time");
        shop.addProperty("mra_bh", me);
        shop.addProperty("logo", Db.str(a, "path"));
        shop.addProperty("shopname", Db.str(a, "name"));
        shop.addProperty("tel", Db.str(a, "day_tel"));
        shop.addProperty("online", "1".equals(Db.str(a, "online")) ? 1 : 0);
        shop.addProperty("status", "1".equals(Db.str(a, "status")) ? 1 : 0);
        JsonObject s = Db.pick(a, "waterCoupon");
        s.addProperty("fund", MoneyRoutes.fund(r.db, me).toPlainString());
        s.addProperty("charges", MoneyRoutes.income(r.db, me).toPlainString());
        s.add("shopinfo", shop);
        s.add("upinfo", upInfo(r, a));
        s.addProperty("orderNum", String.valueOf(r.db.where("orders", "owner", me).size()));
        s.addProperty("servicer", String.valueOf(r.db.where("servicers", "ocm_bh", me).size()));
        return s;
    }

    /** StoresBean: the account's shop record, its city and that city's areas to pick from. */
    private Object shopInfo(Req r) throws Fail {
        JsonObject a = r.account();
        JsonObject b = new JsonObject();
        b.addProperty("city", Db.str(r.db.find("cities", "catid", Db.str(a, "city")), "name"));
        b.add("upinfo", upInfo(r, a));
        b.add("citylists", r.areas());
        b.add("info", Db.pick(a, "ocm_bh", "name", "nickname", "code", "note", "path", "status", "work_tel", "day_tel",
                "cityid", "lng", "lat", "address", "detail", "time"));
        return b;
    }
}
