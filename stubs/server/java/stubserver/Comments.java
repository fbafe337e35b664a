// Replacement of the app's REST server for local runs and tests, not the real server:
// comments, replies, likes, reports (complaints and feedback) and the message center.
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.list;
import static stubserver.StubServer.ok;

class Comments {
    /**
     * Tells a user about a comment (type_2 1), reply (2) or like (3); type_3 1 audio / 2 comment;
     * type_4 1 received, 2 sent by the user (the app's "sent" tab); resource_id the audio or
     * comment, resource_id_2 the actor; value_3 the other party's name.
     */
    static void message(Store db, String to, String actor, int type2, int type3, int type4, String res, String value, String value2, String value3) {
        if (to.isEmpty() || to.equals(actor) && type4 != 2) return;
        JsonObject m = new JsonObject();
        m.addProperty("user_id", to);
        m.addProperty("type", 1);
        m.addProperty("type_2", type2);
        m.addProperty("type_3", type3);
        m.addProperty("type_4", type4);
        m.addProperty("type_5", 0);
        m.addProperty("type_6", 0);
        m.addProperty("resource_id", res);
        m.addProperty("resource_id_2", actor);
        m.addProperty("resource_id_3", "");
        m.addProperty("value", value);
        m.addProperty("value_2", value2);
        m.addProperty("value_3", value3);
        m.addProperty("read", false);
        m.addProperty("state", 0);
        db.add("messages", m);
    }

    static void routes(StubServer s) {
        Store db = s.db;
        s.on("GET", "comment/comments/audio/{audioid}", r -> list(db.all("comments", "audio_id", r.p("audioid")), r, "created_at"));
        s.on("PUT", "comment", r -> {
            String uid = r.uid();
            JsonObject a = db.need("audios", r.b("resource_id"));
            if (Store.s(a, "disable_comment").equals("true")) return fail(26, "comments disabled");
            if (r.b("description").trim().isEmpty()) return fail(25, "empty comment");
            JsonObject c = new JsonObject();
            c.addProperty("audio_id", r.b("resource_id"));
            c.addProperty("user_id", uid);
            c.addProperty("name", r.b("user_name"));
            c.addProperty("pic", r.b("pic"));
            c.addProperty("description", r.b("description"));
            c.addProperty("enable", true);
            db.add("comments", c);
            message(db, Store.s(a, "user_id"), uid, 1, 1, 1, Store.s(c, "id"), Store.s(a, "name"), r.b("description"), r.b("user_name"));
            message(db, uid, uid, 1, 1, 2, Store.s(c, "id"), Store.s(a, "name"), r.b("description"), "");
            return ok(c);
        });
        s.on("DELETE", "comment/{id}", r -> {
            JsonObject c = db.need("comments", r.p("id"));
            r.owner(c, "user_id");
            db.t("comments").remove(c);
            db.t("replies").removeAll(db.all("replies", "comment_id", r.p("id")));
            return ok(null);
        });
        // Oldest first (the order they were written in).
        s.on("GET", "comment.reply/{commentid}/replies", r -> list(db.all("replies", "comment_id", r.p("commentid")), r, null));
        s.on("PUT", "comment.reply", r -> {
            String uid = r.uid();
            JsonObject c = db.need("comments", r.b("comment_id"));
            JsonObject p = new JsonObject();
            for (String f : new String[]{"comment_id", "from_name", "description", "to_id", "to_name"}) p.addProperty(f, r.b(f));
            p.addProperty("from_id", uid);
            db.add("replies", p);
            String to = r.b("to_id").isEmpty() ? Store.s(c, "user_id") : r.b("to_id");
            message(db, to, uid, 2, 2, 1, Store.s(c, "id"), Store.s(c, "description"), r.b("description"), r.b("from_name"));
            message(db, uid, uid, 2, 2, 2, Store.s(c, "id"), Store.s(c, "description"), r.b("description"), r.b("to_name"));
            return ok(p);
        });
        s.on("DELETE", "comment.reply/{id}", r -> {
            JsonObject p = db.need("replies", r.p("id"));
            // The app offers the delete on a reply addressed to the user (to_id) as well.
            if (!r.uid().equals(Store.s(p, "to_id"))) r.owner(p, "from_id");
            db.t("replies").remove(p);
            return ok(null);
        });

        // ---- likes: type 2 audio, 3 comment ----
        s.on("PUT", "like", r -> {
            String uid = r.uid(), type = r.b("type"), res = r.b("resource_id");
            JsonObject target = db.need(type.equals("3") ? "comments" : "audios", res);
            if (db.find("likes", "type", type, "resource_id", res, "user_id", uid) == null) {
                JsonObject l = new JsonObject();
                l.addProperty("type", type);
                l.addProperty("resource_id", res);
                l.addProperty("user_id", uid);
                db.add("likes", l);
                message(db, Store.s(target, "user_id"), uid, 3, type.equals("3") ? 2 : 1, 0, res,
                        Store.s(target, "name"), Store.s(target, "description"), "");
            }
            return ok(null);
        });
        s.on("GET", "like.exist/{type}/{resourceid}/{userid}", r ->
                db.find("likes", "type", r.p("type"), "resource_id", r.p("resourceid"), "user_id", r.p("userid")) == null
                        ? fail(25, "not liked") : ok(null));
        s.on("GET", "like.count/{type}/{resourceid}", r ->
                ok(db.all("likes", "type", r.p("type"), "resource_id", r.p("resourceid")).size()));

        // ---- reports and messages ----
        s.on("PUT", "report", r -> {
            JsonObject p = r.body.deepCopy();
            p.addProperty("user_id", r.uid());
            // source_id is the complained-of resource, or the typed text of a feedback.
            if (r.b("source_id").trim().isEmpty()) return fail(25, "empty report");
            db.add("reports", p);
            return ok(null);
        });
        s.on("GET", "msg/message/{userid}/messages", r -> list(db.all("messages", "user_id", r.p("userid")), r, "created_at"));
    }
}
