// Stand-in backend: the shop profile's save (HomeRoutes loads it), business settings, picture uploads, city list.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

public class ShopRoutes {

    private static final String[] MARKET = {"ocm_bh", "ym_logo", "ym_stime", "ym_etime", "ym_drivefee", "ym_startfee", "ym_status"};

    public void register(BackendServer s) {
        s.on("/v1/admin/shop/save", this::save);
        s.on("/v1/market/info", this::marketInfo);
        s.on("/v1/market/store", this::marketStore);
        s.on("/v1/market/upload", this::upload);
        s.on("/v1/cityids", this::cities);
    }

    /** Profile of the store (level other than "1") or provider: a first save ("0"/"2") makes haveshop "1". */
    private Object save(Req r) throws Fail {
        JsonObject a = r.account();
        String name = r.need("name", "请输入门店名称");
        String note = r.need("note", "请输入服务区域");
        String workTel = r.need("work_tel", "请输入白天热线");
        String dayTel = r.need("day_tel", "请输入24H热线");
        String address = r.need("address", "请输入门店地址");
        JsonObject area = r.area(r.param("cityid", ""));
        double lat, lng;
        try {
            lat = Double.parseDouble(r.need("lat", "请选择门店位置"));
            lng = Double.parseDouble(r.need("lng", "请选择门店位置"));
        } catch (NumberFormatException e) {
            throw new Fail("请选择门店位置");
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw new Fail("请选择门店位置");
        }
        a.addProperty("name", name);
        a.addProperty("note", note);
        a.addProperty("work_tel", workTel);
        a.addProperty("day_tel", dayTel);
        a.addProperty("address", address);
        a.addProperty("detail", r.text("detail"));
        a.addProperty("cityid", Db.str(area, "catid"));
        a.addProperty("lat", String.valueOf(lat));
        a.addProperty("lng", String.valueOf(lng));
        boolean first = !Db.str(a, "haveshop").equals("1");
        a.addProperty("haveshop", "1");
        r.msg = first ? "资料已提交" : "保存成功";
        return null;
    }

    /** StoreBean of the account's business settings, null while it has none. */
    private Object marketInfo(Req r) throws Fail {
        JsonObject m = r.db.find("markets", "ocm_bh", r.me());
        if (m == null) {
            r.msg = "尚未设置营业信息";
            return null;
        }
        JsonObject out = Db.pick(m, MARKET);
        out.addProperty("ym_logo", r.abs(Db.str(m, "ym_logo")));
        return out;
    }

    private Object marketStore(Req r) throws Fail {
        String me = r.me();
        String type = r.param("type");
        JsonObject m = r.db.find("markets", "ocm_bh", me);
        if (!"add".equals(type) && !"edit".equals(type)) {
            throw new Fail("营业信息未加载，请重新进入");
        }
        if ("add".equals(type) && m != null) {
            throw new Fail("营业设置已存在");
        }
        if ("edit".equals(type) && m == null) {
            throw new Fail("营业设置不存在");
        }
        String logo = r.need("ym_logo", "请选择图片");
        String start = time(r.need("ym_stime", "请选择开始时间"));
        String end = time(r.need("ym_etime", "请选择结束时间"));
        if (start.equals(end)) {
            throw new Fail("结束时间不能与开始时间相同");
        }
        String drive = money(r.need("ym_drivefee", "请输入配送费"), "配送费");
        String startFee = money(r.need("ym_startfee", "请输入起送价"), "起送价");
        String status = r.param("ym_status");
        if (!"1".equals(status) && !"0".equals(status)) {
            throw new Fail("请选择营业状态");
        }
        if (m == null) {
            m = new JsonObject();
            m.addProperty("ocm_bh", me);
            r.db.table("markets").add(m);
        }
        m.addProperty("ym_logo", logo);
        m.addProperty("ym_stime", start);
        m.addProperty("ym_etime", end);
        m.addProperty("ym_drivefee", drive);
        m.addProperty("ym_startfee", startFee);
        m.addProperty("ym_status", status);
        r.msg = "add".equals(type) ? "开通成功" : "保存成功";
        return null;
    }

    private static String time(String t) throws Fail {
        if (!t.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw new Fail("营业时间有误");
        }
        return t;
    }

    private static String money(String v, String what) throws Fail {
        // as the app's price input lets it be typed: "5", "5.", ".5", "5.25"
        if (!v.matches("\\d{1,6}(\\.\\d{0,2})?|\\.\\d{1,2}")) {
            throw new Fail(what + "格式有误");
        }
        return new BigDecimal(v).toPlainString();
    }

    private Object upload(Req r) throws Fail {
        JsonObject b = new JsonObject();
        b.addProperty("url", r.upload());
        r.msg = "上传成功";
        return b;
    }

    /** The cities (top level of the area table) as CityJsonBean. */
    private Object cities(Req r) {
        return Db.picks(r.db.where("cities", "upid", "0"), "catid", "name", "upid");
    }
}
