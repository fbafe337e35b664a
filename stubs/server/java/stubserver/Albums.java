// Replacement of the app's REST server for local runs and tests, not the real server:
// albums and album collections.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.list;
import static stubserver.StubServer.ok;

class Albums {
    static final String[] EDITABLE = {"name", "description", "pic", "pic_3rd"};

    static void routes(StubServer s) {
        Store db = s.db;
        s.on("GET", "album/{id}", r -> ok(db.need("albums", r.p("id"))));
        s.on("GET", "album/albums", r -> list(r.q("catalogid").isEmpty() ? db.t("albums")
                : db.all("albums", "catalog_id", r.q("catalogid")), r, "created_at"));
        s.on("GET", "album/albums/user/{userid}", r -> list(db.all("albums", "user_id", r.p("userid")), r, "created_at"));
        s.on("PUT", "album", r -> {
            if (r.b("name").isEmpty()) return fail(25, "name missing");
            JsonObject a = new JsonObject();
            a.addProperty("user_id", r.uid());
            a.addProperty("catalog_id", "");
            for (String f : EDITABLE) a.addProperty(f, r.b(f));
            db.add("albums", a);
            return ok(a);
        });
        s.on("POST", "album", r -> {
            JsonObject a = db.need("albums", r.b("id"));
            r.owner(a, "user_id");
            for (String f : EDITABLE) if (r.bj(f) != null) a.add(f, r.bj(f));
            a.addProperty("updated_at", StubServer.now());
            return ok(a);
        });
        s.on("DELETE", "album/{id}", r -> {
            JsonObject a = db.need("albums", r.p("id"));
            r.owner(a, "user_id");
            db.t("albums").remove(a);
            for (String t : new String[]{"audios", "audits"})
                for (JsonObject au : db.all(t, "album_id", r.p("id"))) au.addProperty("album_id", "");
            db.t("album_collections").removeAll(db.all("album_collections", "album_id", r.p("id")));
            return ok(null);
        });

        // ---- album collections ----
        s.on("GET", "album.collection/{userid}/albums", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : db.all("album_collections", "user_id", r.p("userid"))) {
                JsonObject a = db.get("albums", Store.s(c, "album_id"));
                if (a == null) continue;
                JsonObject v = a.deepCopy();
                v.addProperty("id", Store.s(c, "id"));
                v.addProperty("album_id", Store.s(a, "id"));
                v.addProperty("collected_at", Store.s(c, "created_at"));
                l.add(v);
            }
            return list(l, r, "collected_at");
        });
        s.on("GET", "album.collection.if/{userid}/{albumid}", r -> {
            JsonObject c = db.find("album_collections", "user_id", r.p("userid"), "album_id", r.p("albumid"));
            return c == null ? fail(25, "not collected") : ok(c);
        });
        s.on("PUT", "album.collection", r -> {
            String uid = r.uid();
            db.need("albums", r.b("album_id"));
            JsonObject c = db.find("album_collections", "user_id", uid, "album_id", r.b("album_id"));
            if (c == null) {
                c = new JsonObject();
                c.addProperty("user_id", uid);
                c.addProperty("album_id", r.b("album_id"));
                db.add("album_collections", c);
            }
            return ok(c);
        });
        s.on("DELETE", "album.collection/{id}", r -> {
            JsonObject c = db.need("album_collections", r.p("id"));
            r.owner(c, "user_id");
            db.t("album_collections").remove(c);
            return ok(null);
        });
    }
}
