// Stand-in for the app's backend (one server behind every host the app names): JDK HttpServer + Gson, state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class BackendServer {

    public interface Route {
        Object handle(Req r) throws Fail;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Db db = new Db();
    final File uploads;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(int port) throws IOException {
        uploads = Files.createTempDirectory("stores-uploads").toFile();
        // a plain placeholder for each file the seed names: a small black picture, or (the update's apk) a few bytes
        for (String name : db.seedFiles()) {
            File f = new File(uploads, name);
            if (!ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), name.substring(name.lastIndexOf('.') + 1), f)) {
                Files.write(f.toPath(), ("placeholder " + name).getBytes(StandardCharsets.UTF_8));
            }
        }
        // one line an area: each route class adds its paths
        new AccountRoutes().register(this);
        new HomeRoutes().register(this);
        new MoneyRoutes().register(this);
        new ManageRoutes().register(this);
        new ShopRoutes().register(this);
        new GoodsRoutes().register(this);
        new StoreRoutes().register(this);
        new PeopleRoutes().register(this);
        new OrderRoutes().register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("后台无法启动: " + e.getMessage(), e);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(Integer.parseInt(args.length > 0 ? args[0] : "8090"));
        System.out.println("Backend stand-in on " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds (or replaces) the route for a path such as "/v1/admin/common/login". */
    public void on(String path, Route route) {
        routes.put(fold(path), route);
    }

    static String fold(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /** Makes a new SMS code for phone and event, prints it as the SMS gateway would send it. */
    public synchronized String sendSms(String phone, String event) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        sms.put(phone + "/" + event, code);
        System.out.println("[SMS] " + (phone.isEmpty() ? "(未带手机号)" : phone) + " " + event + " 验证码: " + code);
        return code;
    }

    public synchronized String lastSms(String phone, String event) {
        return sms.get(phone + "/" + event);
    }

    /** Checks and uses up the code sent for phone and event. */
    public synchronized void checkSms(String phone, String event, String code) throws Fail {
        if (code == null || code.isEmpty()) {
            throw new Fail("请输入验证码");
        }
        if (!code.equals(sms.get(phone + "/" + event))) {
            throw new Fail("验证码错误");
        }
        sms.remove(phone + "/" + event);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = fold(ex.getRequestURI().toString().replaceAll("[?#].*", ""));
        if (path.startsWith("/uploads/")) {
            File f = new File(uploads, new File(path.substring(9)).getName());
            byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
            String type = f.isFile() ? Files.probeContentType(f.toPath()) : null;
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            send(ex, f.isFile() ? 200 : 404, body);
            return;
        }
        JsonObject out = new JsonObject();
        int http = 200;
        Route route = routes.get(path);
        Req r = null;
        try {
            r = new Req(this, ex, path);
            if (route == null) {
                http = 404;
                throw new Fail("接口不存在: " + path);
            }
            Object data;
            synchronized (this) {
                data = route.handle(r);
            }
            if (r.raw) {
                send(ex, http, String.valueOf(data).getBytes(StandardCharsets.UTF_8));
                return;
            }
            out.addProperty("code", 1);
            out.addProperty("msg", r.msg);
            out.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            http = r != null && r.raw ? 400 : http;
            out.addProperty("code", 0);
            out.addProperty("msg", f.getMessage());
            out.add("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            http = 500;
            out.addProperty("code", 0);
            out.addProperty("msg", "服务器错误: " + e);
            out.add("data", null);
        }
        out.addProperty("status", http);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, http, GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
