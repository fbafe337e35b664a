// Replacement of the app's REST server for local runs and tests, not the real server:
// published audios, audit records (new or edited audios under review), counts, audio collections.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.list;
import static stubserver.StubServer.ok;

class Audio {
    /** Query field -> audio field for the audio/audios filters that match exactly. */
    static final String[][] FILTERS = {{"userid", "user_id"}, {"albumid", "album_id"}, {"catalogid", "catalog_id"},
            {"top_catalogid", "top_catalog_id"}, {"bookid", "book_id"}, {"status", "status"}};
    static final String[] EDITABLE = {"catalog_id", "album_id", "name", "description", "subject", "publish_type", "pic",
            "pic_3rd", "enable", "book_id", "storage_type", "url"};

    static List<JsonObject> filter(List<JsonObject> all, Req r) {
        List<JsonObject> l = new ArrayList<>();
        List<String> types = Arrays.asList(r.q("sourceType").split(","));
        for (JsonObject a : all) {
            boolean m = Store.s(a, "name").contains(r.q("keywords"))
                    && (r.q("sourceType").isEmpty() || types.contains(Store.s(a, "source_type")));
            for (String[] f : FILTERS) m &= r.q(f[0]).isEmpty() || r.q(f[0]).equals(Store.s(a, f[1]));
            if (m) l.add(a);
        }
        return l;
    }

    /** A pending audit record (status 1) that edits this published audio, or null. */
    static JsonObject pendingEdit(Store db, String audioId) { return db.find("audits", "source_id", audioId, "status", "1"); }

    static void copy(Req r, JsonObject to) {
        for (String f : EDITABLE) if (r.bj(f) != null) to.add(f, r.bj(f));
        JsonObject cat = r.s.db.get("catalogs", Store.s(to, "catalog_id"));
        to.addProperty("top_catalog_id", cat == null ? "" : Store.s(cat, "parent_id"));
        to.addProperty("updated_at", StubServer.now());
    }

    static void routes(StubServer s) {
        Store db = s.db;
        s.on("GET", "audio/{id}", r -> ok(db.need("audios", r.p("id"))));
        s.on("GET", "audio.audit/{id}", r -> ok(db.need("audits", r.p("id"))));
        s.on("GET", "audio/audios", r -> list(filter(db.t("audios"), r), r, "created_at"));
        s.on("GET", "audio/audios.audit", r -> list(filter(db.t("audits"), r), r, "created_at"));
        s.on("GET", "audio/audios/recommend", r -> {
            List<JsonObject> l = new ArrayList<>();
            String from = StubServer.normTime(r.q("startTime")), to = StubServer.normTime(r.q("endTime"));
            for (JsonObject a : filter(db.t("audios"), r)) {
                String t = Store.s(a, "recommend_created_at");
                if (!t.isEmpty() && t.compareTo(from) >= 0 && (to.isEmpty() || t.compareTo(to) <= 0)) l.add(a);
            }
            return list(l, r, "recommend_created_at");
        });
        s.on("GET", "audio.hot_books", r -> {
            JsonObject o = list(db.t("books"), r, "click_sum");
            JsonArray ids = new JsonArray();
            o.getAsJsonArray("data").forEach(b -> ids.add(Store.s(b.getAsJsonObject(), "id")));
            o.add("data", ids);
            return o;
        });
        s.on("PUT", "audio", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("user_id", r.uid());
            copy(r, a);
            a.addProperty("length", Math.round(r.bj("length") == null ? 0 : r.bj("length").getAsDouble()));
            for (String f : new String[]{"source_type", "click_sum", "play_sum"}) a.addProperty(f, 0);
            a.addProperty("enable", true);
            a.addProperty("disable_comment", false);
            a.addProperty("status", 1);
            a.addProperty("source_id", "");
            db.add("audits", a);
            JsonObject d = new JsonObject();
            d.addProperty("id", Store.s(a, "id"));
            d.addProperty("url", Store.s(a, "url"));
            return ok(d);
        });
        s.on("POST", "audio", r -> {
            JsonObject a = db.need("audios", r.b("id"));
            r.owner(a, "user_id");
            if (pendingEdit(db, r.b("id")) != null) return fail(41, "under review");
            JsonObject e = Store.without(a, "id", "created_at", "updated_at", "recommend_created_at");
            copy(r, e);
            e.addProperty("status", 1);
            e.addProperty("source_id", r.b("id"));
            db.add("audits", e);
            return ok(null);
        });
        s.on("DELETE", "audio/{id}", r -> {
            JsonObject a = db.need("audios", r.p("id"));
            r.owner(a, "user_id");
            if (pendingEdit(db, r.p("id")) != null) return fail(24, "under review");
            db.t("audios").remove(a);
            db.t("audio_collections").removeAll(db.all("audio_collections", "audio_id", r.p("id")));
            return ok(null);
        });
        s.on("PUT", "audio.add_play/{id}", r -> count(db.need("audios", r.p("id")), "play_sum"));
        s.on("PUT", "audio.add_click/{id}", r -> count(db.need("audios", r.p("id")), "click_sum"));

        // ---- audio collections ----
        s.on("GET", "audio.collection/{userid}/audios", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : db.all("audio_collections", "user_id", r.p("userid"))) {
                JsonObject a = db.get("audios", Store.s(c, "audio_id"));
                if (a == null) continue;
                JsonObject v = a.deepCopy();
                v.addProperty("id", Store.s(c, "id"));
                v.addProperty("audio_id", Store.s(a, "id"));
                v.addProperty("collected_at", Store.s(c, "created_at"));
                l.add(v);
            }
            return list(l, r, "collected_at");
        });
        s.on("GET", "audio.collection.if/{userid}/{audioid}", r -> {
            JsonObject c = db.find("audio_collections", "user_id", r.p("userid"), "audio_id", r.p("audioid"));
            return c == null ? fail(25, "not collected") : ok(c);
        });
        s.on("PUT", "audio.collection", r -> {
            String uid = r.uid();
            db.need("audios", r.b("audio_id"));
            JsonObject c = db.find("audio_collections", "user_id", uid, "audio_id", r.b("audio_id"));
            if (c == null) {
                c = new JsonObject();
                c.addProperty("user_id", uid);
                c.addProperty("audio_id", r.b("audio_id"));
                db.add("audio_collections", c);
            }
            return ok(c);
        });
        s.on("DELETE", "audio.collection/{id}", r -> {
            JsonObject c = db.need("audio_collections", r.p("id"));
            r.owner(c, "user_id");
            db.t("audio_collections").remove(c);
            return ok(null);
        });
    }

    static JsonObject count(JsonObject o, String field) {
        o.addProperty(field, o.get(field).getAsInt() + 1);
        return ok(null);
    }
}
