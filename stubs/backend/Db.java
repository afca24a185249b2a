// Stand-in backend: its in-memory state, tables of JSON objects, first filled from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Db {

    private final JsonObject root;
    private int seq = 9000;

    Db() {
        try (Reader in = seed()) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json: " + e.getMessage(), e);
        }
    }

    private static Reader seed() throws IOException {
        InputStream in = Db.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = Files.newInputStream(new File(System.getProperty("user.dir"), "stubs/backend/seed.json").toPath());
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** The names of the files the seed gives as "/uploads/..." (the server makes a placeholder of each). */
    List<String> seedFiles() {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\"/uploads/([^\"/]+)\"").matcher(root.toString());
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }

    /** The rows of a table (live; a missing table starts empty). */
    public JsonArray table(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** A single-object section of the seed, such as "app". */
    public JsonObject one(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Rows whose field equals value (all rows when field is null). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (field == null || str(e.getAsJsonObject(), field).equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public String newId(String prefix) {
        return prefix + (++seq);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An amount as the app shows money: two decimals. */
    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String money(double v) {
        return money(BigDecimal.valueOf(v));
    }

    /** pick of each row. */
    public static List<JsonObject> picks(List<JsonObject> rows, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        rows.forEach(o -> out.add(pick(o, fields)));
        return out;
    }

    /** rows sorted (stably) by field, newest first. */
    public static List<JsonObject> newest(List<JsonObject> rows, String field) {
        rows.sort((a, b) -> str(b, field).compareTo(str(a, field)));
        return rows;
    }

    /** A field as a string, "" when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A new object holding the named fields of src as strings ("" when absent), as the app's beans read them. */
    public static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.addProperty(f, str(src, f));
        }
        return o;
    }
}
