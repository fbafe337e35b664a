// Replacement of the app's REST server for local runs and tests, not the real server:
// texts (books), catalogs, banners and background music.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static stubserver.StubServer.list;
import static stubserver.StubServer.ok;

class Content {
    /** A top catalog (parent_id "") with its children. */
    static JsonObject tree(Store db, JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonArray ch = new JsonArray();
        db.all("catalogs", "parent_id", Store.s(c, "id")).forEach(ch::add);
        v.add("children", ch);
        return v;
    }

    static void routes(StubServer s) {
        Store db = s.db;
        // Books keep their text in "content"; book/{id} sends it as standard Base64 of the UTF-8 HTML.
        s.on("GET", "book/{id}", r -> {
            r.uid();
            JsonObject b = db.need("books", r.p("id")).deepCopy();
            b.addProperty("content", Base64.getEncoder().encodeToString(Store.s(b, "content").getBytes(StandardCharsets.UTF_8)));
            return ok(b);
        });
        s.on("GET", "book/books", r -> {
            List<String> ids = Arrays.asList(r.q("ids").split(","));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : db.t("books"))
                if ((Store.s(b, "name").contains(r.q("keywords")) || Store.s(b, "original_author").contains(r.q("keywords")))
                        && (r.q("catalogid").isEmpty() || r.q("catalogid").equals(Store.s(b, "catalog_id")))
                        && (r.q("albumid").isEmpty() || r.q("albumid").equals(Store.s(b, "album_id")))
                        && (r.q("ids").isEmpty() || ids.contains(Store.s(b, "id"))))
                    l.add(Store.without(b, "content"));
            return list(l, r, "id");
        });
        s.on("PUT", "book.add_click/{id}", r -> {
            r.uid();
            return Audio.count(db.need("books", r.p("id")), "click_sum");
        });
        s.on("GET", "catalog.all", r -> {
            JsonArray a = new JsonArray();
            db.all("catalogs", "parent_id", "").forEach(c -> a.add(tree(db, c)));
            return ok(a);
        });
        s.on("GET", "catalog/top_catalog", r -> list(db.all("catalogs", "parent_id", ""), r, null));
        s.on("GET", "catalog/top_catalog/{tid}/second_catalog", r -> list(db.all("catalogs", "parent_id", r.p("tid")), r, null));
        s.on("GET", "banner/banners", r -> list(r.q("positionCode").isEmpty() ? db.t("banners")
                : db.all("banners", "position_code", r.q("positionCode")), r, null));
        s.on("GET", "bgm.catalog", r -> list(db.t("bgm_catalogs"), r, null));
        s.on("GET", "bgm/bgms", r -> list(r.q("catalogid").isEmpty() ? db.t("bgms") : db.all("bgms", "catalog_id", r.q("catalogid")), r, null));
        s.on("GET", "bgm/{id}", r -> ok(db.need("bgms", r.p("id"))));
    }
}
