// Stand-in for the app's backend (stub server): everything the server holds, in memory. Each table is
// a list of JSON records, first filled with a deep copy of the seed file's array of the same name.
// Fields whose name starts with "_" are kept on the server and never sent to the app.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    /** Free-form state an area keeps for itself (maps, sets), by a name of its choice. */
    public final Map<String, Object> extra = new HashMap<>();
    /** Uploaded or stored files by key, served at <base>files/<key>. */
    public final Map<String, byte[]> files = new HashMap<>();

    public State(JsonObject seed) {
        this.seed = seed == null ? new JsonObject() : seed;
        // Seed files are given as base64 by key.
        JsonElement f = this.seed.get("files");
        if (f != null && f.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : f.getAsJsonObject().entrySet()) {
                files.put(en.getKey(), java.util.Base64.getDecoder().decode(en.getValue().getAsString()));
            }
        }
    }

    /** The seed file's top-level value under key (deep copy), or null. */
    public JsonElement seed(String key) {
        JsonElement e = seed.get(key);
        return e == null ? null : e.deepCopy();
    }

    /** The seed file's object under key (deep copy), or an empty object. */
    public JsonObject seedObject(String key) {
        JsonElement e = seed(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The live table of that name; created from the seed's array of that name on first use. */
    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            JsonElement e = seed.get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        t.add(item.getAsJsonObject().deepCopy());
                    }
                }
            }
            tables.put(name, t);
        }
        return t;
    }

    /** The first record of the table whose field, as a string, equals value; or null. */
    public JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : table(table)) {
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** All records of the table whose field, as a string, equals value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (value != null && o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * A new number for the table's id field: one more than the largest number held in that field
     * (seed records included) or handed out before.
     */
    public long nextId(String table, String field) {
        String key = table + "." + field;
        Long last = counters.get(key);
        long max = last == null ? 0 : last;
        for (JsonObject o : table(table)) {
            if (o.has(field)) {
                try {
                    max = Math.max(max, Long.parseLong(o.get(field).getAsString()));
                } catch (NumberFormatException | UnsupportedOperationException e) {
                    // a non-numeric id takes no part in numbering
                }
            }
        }
        counters.put(key, max + 1);
        return max + 1;
    }

    /** A copy of a record, list or value without the server-only "_" fields. */
    public static JsonElement visible(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    out.add(en.getKey(), visible(en.getValue()));
                }
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(visible(item));
            }
            return out;
        }
        return e;
    }

    /** A JSON array of the records (they are copied on sending). */
    public static JsonArray array(List<JsonObject> records) {
        JsonArray out = new JsonArray();
        for (JsonObject o : records) {
            out.add(o);
        }
        return out;
    }

    /**
     * The seed file: system property "stubserver.seed" if set, else stubs/server/seed.json looked
     * for from the working directory and from where the classes were loaded, upwards.
     */
    static JsonObject loadSeed(String path) throws IOException {
        File f = null;
        if (path != null) {
            f = new File(path);
        } else if (System.getProperty("stubserver.seed") != null) {
            f = new File(System.getProperty("stubserver.seed"));
        } else {
            f = search(new File(System.getProperty("user.dir")).getAbsoluteFile());
            if (f == null) {
                try {
                    java.net.URL url = State.class.getResource("State.class");
                    if (url != null && "file".equals(url.getProtocol())) {
                        f = search(new File(url.toURI()).getParentFile());
                    } else if (url != null && "jar".equals(url.getProtocol())) {
                        String p = url.getPath();
                        f = search(new File(new java.net.URI(p.substring(0, p.indexOf("!/")))).getParentFile());
                    }
                } catch (Exception e) {
                    // no location to search from
                }
            }
        }
        if (f == null || !f.isFile()) {
            throw new IOException("seed file not found: " + (f == null ? "stubs/server/seed.json" : f));
        }
        JsonObject seed = read(f);
        // Other parts of the server keep their seed beside it as seed-<part>.json; their top-level
        // keys are added to the main seed.
        File[] more = f.getAbsoluteFile().getParentFile().listFiles((d, n) -> n.startsWith("seed-") && n.endsWith(".json"));
        if (more != null) {
            java.util.Arrays.sort(more);
            for (File m : more) {
                for (Map.Entry<String, JsonElement> en : read(m).entrySet()) {
                    seed.add(en.getKey(), en.getValue());
                }
            }
        }
        return seed;
    }

    private static JsonObject read(File f) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static File search(File dir) {
        for (File d = dir; d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/seed.json");
            if (f.isFile()) {
                return f;
            }
            f = new File(d, "seed.json");
            if (f.isFile() && new File(d, "stubserver").isDirectory()) {
                return f;
            }
        }
        return null;
    }
}
