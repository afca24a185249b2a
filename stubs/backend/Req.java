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

    /** URL (served by the stand-in) of the file part named name, or of the first file part when name is null. */
    public String upload(String name) throws Fail {
        File f = name == null ? files.values().stream().findFirst().orElse(null) : files.get(name);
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

    /** PageBean {current_page, last_page, per_page, total, data} of rows, page from the "page" field (from 1). */
    public JsonObject page(List<JsonObject> rows) {
        int per = 10;
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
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
