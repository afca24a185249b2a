// Stand-in backend: one request's form fields (query, url-encoded body or multipart), file parts and reply message.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {

    private static final AtomicInteger FILES = new AtomicInteger();
    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final BackendServer server;
    public final Db db;
    public final String path;
    /** The reply's msg; a route sets it when it has something to tell. */
    public String msg = "操作成功";
    /** Set by a route whose answer is the whole body (payment replies); a refusal then gets HTTP 400. */
    public boolean raw;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    Req(BackendServer server, HttpExchange ex, String path) throws IOException {
        this.server = server;
        this.db = server.db;
        this.path = path;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) throws IOException {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = pos + delim.length() + 2;
            int next = s.indexOf("\r\n" + delim, start);
            int headEnd = s.indexOf("\r\n\r\n", start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(s.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            String field = name.find() ? name.group(1) : "file";
            if (file.find()) {
                String original = file.group(1);
                int dot = original.lastIndexOf('.');
                File saved = new File(server.uploads, "u" + FILES.incrementAndGet() + (dot >= 0 ? original.substring(dot) : ""));
                Files.write(saved.toPath(), content);
                files.put(field, saved);
            } else {
                params.put(field, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    /** A form field, or null when the app did not send it. */
    public String param(String name) {
        return params.get(name);
    }

    /** A form field, or dflt when the app did not send it. */
    public String param(String name, String dflt) {
        return params.getOrDefault(name, dflt);
    }

    /** A form field trimmed, "" when absent. */
    public String text(String name) {
        return param(name, "").trim();
    }

    /** A form field that must not be empty; else the request is refused with failMsg. */
    public String need(String name, String failMsg) throws Fail {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(failMsg);
        }
        return v.trim();
    }

    /** A mobile number field: 11 digits starting with 1. */
    public String phone(String name) throws Fail {
        String v = need(name, "请输入手机号");
        if (!v.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return v;
    }

    /** A finite number above 0, kept as typed; else fails with empty (not sent) or bad. */
    public String positive(String name, String empty, String bad) throws Fail {
        String v = need(name, empty);
        try {
            double d = Double.parseDouble(v);
            if (d > 0 && Double.isFinite(d)) {
                return v;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(bad);
    }

    /** The days stime..etime (yyyy-MM-dd, both kept) as a test of a time; an empty side is open. */
    public Predicate<String> days(String bad) throws Fail {
        String s = text("stime");
        String e = text("etime");
        if (!s.isEmpty() && !s.matches("\\d{4}-\\d{2}-\\d{2}") || !e.isEmpty() && !e.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Fail(bad);
        }
        if (!s.isEmpty() && !e.isEmpty() && s.compareTo(e) > 0) {
            throw new Fail("开始日期不能晚于结束日期");
        }
        return t -> {
            String day = t.length() >= 10 ? t.substring(0, 10) : "";
            return (s.isEmpty() || day.compareTo(s) >= 0) && (e.isEmpty() || day.compareTo(e) <= 0);
        };
    }

    /** Seed pictures are paths of the stand-in itself: made whole URLs. */
    public String abs(String url) {
        return url.startsWith("/") ? server.url() + url : url;
    }

    /** The mobile field, which must be the account's own phone. */
    public String ownPhone() throws Fail {
        String v = phone("mobile");
        if (!v.equals(Db.str(account(), "phone"))) {
            throw new Fail("手机号与当前账号不一致");
        }
        return v;
    }

    /** URL (served by the stand-in) of the first file part. */
    public String upload() throws Fail {
        File f = files.values().stream().findFirst().orElse(null);
        if (f == null) {
            throw new Fail("请选择图片");
        }
        return server.url() + "/uploads/" + f.getName();
    }

    /** The account the app names with ocm_bh (or userid). */
    public JsonObject account() throws Fail {
        String id = params.get("ocm_bh");
        if (id == null || id.isEmpty()) {
            id = params.get("userid");
        }
        JsonObject a = id == null ? null : db.find("accounts", "ocm_bh", id);
        if (a == null) {
            throw new Fail("账号不存在，请重新登录");
        }
        return a;
    }

    public String me() throws Fail {
        return Db.str(account(), "ocm_bh");
    }

    /** The row of table whose field is id, when it belongs to the account; else fails with msg. */
    public JsonObject mine(String table, String field, String id, String msg) throws Fail {
        JsonObject o = id == null ? null : db.find(table, field, id);
        if (o == null || !Db.str(o, "ocm_bh").equals(me())) {
            throw new Fail(msg);
        }
        return o;
    }

    /** An area of the account's city by its catid; else fails with "请选择所在区域". */
    public JsonObject area(String id) throws Fail {
        JsonObject area = db.find("cities", "catid", id);
        if (area == null || !Db.str(area, "upid").equals(Db.str(account(), "city"))) {
            throw new Fail("请选择所在区域");
        }
        return area;
    }

    /** The areas (the cities below it) of the account's city. */
    public JsonArray areas() throws Fail {
        JsonArray out = new JsonArray();
        db.where("cities", "upid", Db.str(account(), "city")).forEach(out::add);
        return out;
    }

    /** PageBean {current_page, last_page, per_page, total, data} of rows, page from the "page" field (from 1). */
    public JsonObject page(List<JsonObject> rows) {
        int per = 10;
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(param("page", "1")));
        } catch (NumberFormatException ignored) {
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(rows.size(), page * per); i++) {
            data.add(rows.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("current_page", page);
        p.addProperty("last_page", Math.max(1, (rows.size() + per - 1) / per));
        p.addProperty("per_page", per);
        p.addProperty("total", rows.size());
        p.add("data", data);
        return p;
    }
}
