// Replacement of the app's REST server for local runs and tests, not the real server:
// the in-memory tables, seeded from /seed.json (stubs/server/data/seed.json).
//
// Seeded users (phone / password; log in with the SHA hex of the password, as the app does):
//   id 1 "小嘟" (official)  13800000001 / official1
//   id 2 "Alice"           13800000002 / alice123
//   id 3 "Bob"             13800000003 / bob12345   (WeChat open_id wx-open-3, union_id wx-union-3)
//   id 4 "" (no name)      13800000004 / user4444
//   id 5 "Carol"           13800000005 / carol555   (audios 107, 108: for the my-audios tests to edit and delete)
//   id 6 "Dave", id 7 "Erin" 13800000006 / dave6666, 13800000007 / erin7777 (audios 109-114: the home page
//                          shows five podcasters and six history picks, and the history list pages by 10)
// In seed.json, "{root}" becomes the server's base URL and "{today}" / "{today-N}" today's date /
// the date N days ago (yyyy-MM-dd), so the recommend lists have entries for today.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Store {
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int next = 1000;

    Store(StubServer s) {
        seed(s);
    }

    /** Empties the tables and the stored files and fills the tables from /seed.json. */
    final void seed(StubServer s) {
        tables.clear();
        files.clear();
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{root}", s.baseUrl());
            Matcher m = Pattern.compile("\\{today(?:-(\\d+))?\\}").matcher(text);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                m.appendReplacement(sb, new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L)));
            }
            m.appendTail(sb);
            JsonObject seed = new JsonParser().parse(sb.toString()).getAsJsonObject();
            for (String t : seed.keySet()) {
                List<JsonObject> rows = t(t);
                for (JsonElement e : seed.getAsJsonArray(t)) rows.add(e.getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /seed.json", e);
        }
    }

    List<JsonObject> t(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }

    /** String value of a field, "" when absent or null. */
    static String s(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Rows whose fields equal the given values: all("likes", "type", "2", "user_id", uid). */
    List<JsonObject> all(String table, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) {
            boolean m = true;
            for (int i = 0; i < kv.length && m; i += 2) m = s(o, kv[i]).equals(kv[i + 1]);
            if (m) out.add(o);
        }
        return out;
    }

    JsonObject find(String table, String... kv) {
        List<JsonObject> l = all(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject get(String table, String id) { return find(table, "id", id); }

    /** Gets the row or answers code 25 (not found). */
    JsonObject need(String table, String id) {
        JsonObject o = get(table, id);
        if (o == null) throw new StubServer.Fail(25, "not found");
        return o;
    }

    /** Adds a row with a new id and created_at/updated_at = now. */
    JsonObject add(String table, JsonObject o) {
        o.addProperty("id", String.valueOf(next++));
        o.addProperty("created_at", StubServer.now());
        o.addProperty("updated_at", StubServer.now());
        t(table).add(o);
        return o;
    }

    /** A copy of o without the named fields. */
    static JsonObject without(JsonObject o, String... fields) {
        JsonObject c = o.deepCopy();
        for (String f : fields) c.remove(f);
        return c;
    }
}
