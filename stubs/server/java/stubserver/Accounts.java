// Replacement of the app's REST server for local runs and tests, not the real server:
// accounts, verification codes, tokens, follows and user lists.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.list;
import static stubserver.StubServer.ok;

class Accounts {
    static final String[] SECRET_FIELDS = {"password", "wechat_openid", "wechat_unionid"};
    static final String[] PROFILE = {"name", "gender", "description", "pic", "pic_3rd"};
    static final SecureRandom RND = new SecureRandom();

    /** A user as the app reads it: no secrets, with fans_count and follows_count. */
    static JsonObject view(Store db, JsonObject u) {
        JsonObject v = Store.without(u, SECRET_FIELDS);
        v.addProperty("fans_count", db.all("follows", "follow_user_id", Store.s(u, "id")).size());
        v.addProperty("follows_count", db.all("follows", "user_id", Store.s(u, "id")).size());
        return v;
    }

    static void routes(StubServer s) {
        Store db = s.db;
        s.on("GET", "user/{id}", r -> ok(view(db, db.need("users", r.p("id")))));
        s.on("GET", "user.exist/{identity}", r -> {
            String id = r.p("identity");
            boolean found = db.find("users", "mobile", id) != null || db.find("users", "wechat_openid", id) != null
                    || db.find("users", "wechat_unionid", id) != null;
            return found ? ok(null) : fail(25, "not found");
        });
        s.on("GET", "user/users", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : db.t("users"))
                if (Store.s(u, "name").contains(r.q("keywords")) || Store.s(u, "mobile").contains(r.q("keywords"))) l.add(view(db, u));
            return list(l, r, null);
        });
        s.on("GET", "user/{userid}/fans", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : db.all("follows", "follow_user_id", r.p("userid"))) {
                JsonObject v = view(db, db.get("users", Store.s(f, "user_id")));
                v.addProperty("fans_user_id", Store.s(f, "user_id"));
                v.addProperty("created_at", Store.s(f, "created_at"));
                l.add(v);
            }
            return list(l, r, "created_at");
        });
        s.on("GET", "user/{userid}/follows", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : db.all("follows", "user_id", r.p("userid"))) {
                JsonObject v = view(db, db.get("users", Store.s(f, "follow_user_id")));
                v.addProperty("follow_user_id", Store.s(f, "follow_user_id"));
                v.addProperty("created_at", Store.s(f, "created_at"));
                l.add(v);
            }
            return list(l, r, "created_at");
        });
        s.on("GET", "user.relations/{user_id}/{target_user_id}", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("follow", db.find("follows", "user_id", r.p("user_id"), "follow_user_id", r.p("target_user_id")) != null);
            d.addProperty("fans", db.find("follows", "user_id", r.p("target_user_id"), "follow_user_id", r.p("user_id")) != null);
            return ok(d);
        });
        s.on("PUT", "user.follow", r -> {
            String uid = r.uid(), fid = r.b("follow_user_id");
            db.need("users", fid);
            if (uid.equals(fid)) return fail(26, "cannot follow yourself");
            if (db.find("follows", "user_id", uid, "follow_user_id", fid) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", uid);
                f.addProperty("follow_user_id", fid);
                db.add("follows", f);
            }
            return ok(null);
        });
        s.on("DELETE", "user.follow/{user_id}/{follow_user_id}", r -> {
            if (!r.uid().equals(r.p("user_id"))) return fail(403, "not the owner");
            JsonObject f = db.find("follows", "user_id", r.p("user_id"), "follow_user_id", r.p("follow_user_id"));
            if (f == null) return fail(25, "not found");
            db.t("follows").remove(f);
            return ok(null);
        });
        s.on("GET", "podcast/podcasts", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : db.t("users"))
                if (db.find("audios", "user_id", Store.s(u, "id")) != null) l.add(view(db, u));
            return list(l, r, "fans_count");
        });

        // ---- codes and accounts ----
        s.on("PUT", "vcode.gen_code", r -> {
            String mobile = r.b("mobile");
            if (!mobile.matches("1\\d{10}")) return fail(25, "bad mobile");
            String code = String.format("%06d", RND.nextInt(1000000));
            s.codes.put(mobile, code);
            System.out.println("code for " + mobile + ": " + code);
            return ok(null);
        });
        s.on("POST", "vcode.verify_code/{vcode}", r -> {
            String mobile = r.b("mobile");
            if (!r.p("vcode").equals(s.codes.get(mobile))) return fail(25, "wrong code");
            String v = UUID.randomUUID().toString();
            s.verified.put(mobile, v);
            return ok(v);
        });
        s.on("PUT", "user", r -> saveUser(s, r, true));
        s.on("POST", "user", r -> saveUser(s, r, false));

        // ---- tokens ----
        s.on("POST", "uaa.get_token", r -> {
            JsonObject u = db.find("users", "mobile", r.q("username"));
            if (u == null || !passwordMatches(Store.s(u, "password"), r.q("password"))) return fail(403, "手机号或密码错误");
            return tokenReply(s, u);
        });
        s.on("POST", "uaa.get_token_by_wechat", r -> {
            JsonObject u = db.find("users", "wechat_openid", r.q("open_id"));
            if (u == null) u = db.find("users", "wechat_unionid", r.q("union_id"));
            if (u == null || r.q("open_id").isEmpty() && r.q("union_id").isEmpty()) return fail(25, "not bound");
            return tokenReply(s, u);
        });
        s.on("POST", "uaa.refresh_token", r -> {
            String uid = s.verify(r.q("token"));
            return uid == null ? fail(401, "token invalid or expired") : tokenReply(s, db.get("users", uid));
        });
    }

    /** The app sends the SHA of the password (variant: hex of SHA-1/256/512, any case) at login. */
    static boolean passwordMatches(String stored, String sent) throws Exception {
        for (String alg : new String[]{"SHA-1", "SHA-256", "SHA-512"})
            if (!stored.isEmpty() && StubServer.hex(alg, stored).equalsIgnoreCase(sent)) return true;
        return false;
    }

    static JsonObject tokenReply(StubServer s, JsonObject u) throws Exception {
        JsonObject o = ok(s.token(u));
        o.addProperty("msg", "Ok");
        return o;
    }

    /**
     * With a vcode from vcode.verify_code: PUT creates the account (WeChat bind adds its fields),
     * POST resets the password. Without one: the token's user updates the profile.
     */
    static JsonObject saveUser(StubServer s, Req r, boolean create) {
        Store db = s.db;
        String mobile = r.b("mobile");
        if (r.b("vcode").isEmpty()) {
            JsonObject u = db.need("users", r.uid());
            for (String f : PROFILE) if (r.bj(f) != null) u.add(f, r.bj(f));
            if (!mobile.isEmpty() && !mobile.equals(Store.s(u, "mobile"))) {
                if (db.find("users", "mobile", mobile) != null) return fail(26, "mobile in use");
                u.addProperty("mobile", mobile);
            }
            u.addProperty("updated_at", StubServer.now());
            return ok(null);
        }
        if (!r.b("vcode").equals(s.verified.remove(mobile))) return fail(25, "code not verified");
        if (r.b("password").length() < 6) return fail(25, "bad password");
        JsonObject u = db.find("users", "mobile", mobile);
        if (create) {
            if (u != null) return fail(26, "mobile in use");
            u = new JsonObject();
            u.addProperty("mobile", mobile);
            u.addProperty("name", "");
            u.addProperty("gender", 1);
            u.addProperty("description", "");
            u.addProperty("pic", "");
            for (String f : new String[]{"name", "gender", "pic", "pic_3rd", "wechat_openid", "wechat_unionid"})
                if (r.bj(f) != null) u.add(f, r.bj(f));
            db.add("users", u);
        } else if (u == null) {
            return fail(25, "no such user");
        }
        u.addProperty("password", r.b("password"));
        return ok(null);
    }
}
