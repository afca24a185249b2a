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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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
