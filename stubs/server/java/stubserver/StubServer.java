// Replacement of the app's REST server (https://api.podcast.example/v1/) for local runs and tests:
// not the real server. JDK HttpServer + Gson, data in memory seeded from /seed.json (see Store).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * API for tests and the start program: {@link #start(int)}, {@link #port()}, {@link #baseUrl()},
 * {@link #stop()}, {@link #lastCode(String)}, {@link #main(String[])}. Routes are answered on one
 * thread, so the handlers share the store without locks. Business errors are HTTP 200 with
 * {"ok":false,"code":N,"msg":...}: 24 under review (delete), 25 not found, 26 already exists,
 * 41 under review (edit), 401 missing/bad/expired token, 403 wrong password or not the owner.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SECRET = "stubserver-signing-key";
    /** Lifetime of an issued token in seconds. */
    public long tokenTtl = 7 * 24 * 3600;

    final HttpServer http;
    final Store db;
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** mobile -> the token handed out by vcode.verify_code, to be sent back as "vcode". */
    final Map<String, String> verified = new HashMap<>();
    private final List<Object[]> routes = new ArrayList<>();

    interface Handler { Object handle(Req r) throws Exception; }

    /** A business error answered as {"ok":false,"code":..,"msg":..}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        db = new Store(this);
        Accounts.routes(this);
        Audio.routes(this);
        Albums.routes(this);
        Comments.routes(this);
        Content.routes(this);
        Uploads.routes(this);
        http.createContext("/", this::dispatch);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The app's base-URL setting, e.g. http://127.0.0.1:12345/v1/ */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/v1/"; }

    public void stop() { http.stop(0); }

    /** The last verification code generated for this phone, or null. */
    public String lastCode(String phone) { return codes.get(phone); }

    /** Back to the seeded data: tests call it so that none depends on what another changed. */
    public void reset() {
        db.seed(this);
        codes.clear();
        verified.clear();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stub server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    void on(String verb, String path, Handler h) { routes.add(new Object[]{verb, path.split("/"), h}); }

    private void dispatch(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            String raw = ex.getRequestURI().getRawPath();
            if (!raw.startsWith("/v1/")) throw new Fail(404, "no route");
            String[] segs = raw.substring(4).split("/");
            for (int i = 0; i < segs.length; i++)
                segs[i] = URLDecoder.decode(segs[i].replace("+", "%2B"), "UTF-8");
            Object[] best = null;
            Map<String, String> bestParams = null;
            int bestLit = -1;
            for (Object[] rt : routes) {
                String verb = (String) rt[0];
                if (!verb.equals(ex.getRequestMethod()) && !verb.equals("*")) continue;
                Map<String, String> ps = new HashMap<>();
                int lit = match((String[]) rt[1], segs, ps);
                if (lit > bestLit) { best = rt; bestParams = ps; bestLit = lit; }
            }
            if (best == null) throw new Fail(404, "no route");
            out = ((Handler) best[2]).handle(new Req(this, ex, bestParams));
        } catch (Fail f) {
            out = fail(f.code, f.getMessage());
            if (f.code == 404) status = 404;
        } catch (Exception e) {
            e.printStackTrace();
            out = fail(500, String.valueOf(e));
            status = 500;
        }
        if (out instanceof HttpExchange) return; // the handler answered itself (files, uploads)
        send(ex, status, "application/json;charset=UTF-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
    }

    /** Number of literal segments matched, or -1; "**" as last segment takes the rest as "rest". */
    private static int match(String[] pat, String[] segs, Map<String, String> ps) {
        int lit = 0;
        for (int i = 0; i < pat.length; i++) {
            if (pat[i].equals("**")) {
                if (i >= segs.length) return -1;
                ps.put("rest", String.join("/", java.util.Arrays.copyOfRange(segs, i, segs.length)));
                return lit;
            }
            if (i >= segs.length) return -1;
            if (pat[i].startsWith("{")) ps.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
            else if (pat[i].equals(segs[i])) lit++;
            else return -1;
        }
        return pat.length == segs.length ? lit : -1;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { if (!head) os.write(body); }
    }

    // ---- envelope ----

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        o.addProperty("msg", "ok");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", false);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** Sorts by orderField (else def), sort asc|desc (default desc), pages with 1-based pageNumber/pageSize. */
    static JsonObject list(List<JsonObject> all, Req r, String def) {
        String field = r.q("orderField").isEmpty() ? def : r.q("orderField");
        List<JsonObject> l = new ArrayList<>(all);
        if (field != null) {
            l.sort(Comparator.comparing(o -> o.get(field), StubServer::cmp));
            if (!"asc".equals(r.q("sort"))) Collections.reverse(l);
        }
        int rows = l.size();
        if (!r.q("pageSize").isEmpty()) {
            int size = Integer.parseInt(r.q("pageSize"));
            int from = Math.max(0, (r.q("pageNumber").isEmpty() ? 1 : Integer.parseInt(r.q("pageNumber"))) - 1) * size;
            l = l.subList(Math.min(from, rows), Math.min(from + size, rows));
        }
        JsonObject o = ok(null);
        o.addProperty("rows", rows);
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        o.add("data", a);
        return o;
    }

    private static int cmp(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull()) return b == null || b.isJsonNull() ? 0 : -1;
        if (b == null || b.isJsonNull()) return 1;
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber())
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        return a.getAsString().compareTo(b.getAsString());
    }

    // ---- time, base64, tokens ----

    static String now() { return time(System.currentTimeMillis()); }

    static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    /** A query time as "yyyy-MM-dd HH:mm:ss"; epoch seconds or millis are converted. */
    static String normTime(String t) {
        if (!t.matches("\\d{10,13}")) return t;
        return time(t.length() == 10 ? Long.parseLong(t) * 1000 : Long.parseLong(t));
    }

    /** Decodes a Base64 path key in either alphabet, with or without padding. */
    static String unb64(String s) {
        String t = s.trim().replace('-', '+').replace('_', '/').replace("=", "");
        return new String(Base64.getDecoder().decode(t + "===".substring(0, (4 - t.length() % 4) % 4)), StandardCharsets.UTF_8);
    }

    static String b64url(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    static byte[] hmac(String alg, String data) throws Exception {
        Mac mac = Mac.getInstance(alg);
        mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), alg));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    static String hex(String alg, String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    /** A JWT signed with HS256 whose payload is {exp,jti,iat,iss,sub,name,roles}; sub = user id. */
    String token(JsonObject user) throws Exception {
        long iat = System.currentTimeMillis() / 1000;
        JsonObject p = new JsonObject();
        p.addProperty("exp", iat + tokenTtl);
        p.addProperty("jti", UUID.randomUUID().toString());
        p.addProperty("iat", iat);
        p.addProperty("iss", "stubserver");
        p.addProperty("sub", Store.s(user, "id"));
        p.addProperty("name", Store.s(user, "mobile"));
        JsonArray roles = new JsonArray();
        roles.add("ROLE_USER");
        p.add("roles", roles);
        String hp = b64url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64url(GSON.toJson(p).getBytes(StandardCharsets.UTF_8));
        return hp + "." + b64url(hmac("HmacSHA256", hp));
    }

    /** The user id of a well-signed, unexpired token of an existing user, else null. */
    String verify(String token) {
        try {
            String[] t = token.split("\\.");
            if (t.length != 3 || !b64url(hmac("HmacSHA256", t[0] + "." + t[1])).equals(t[2])) return null;
            JsonObject p = new JsonParser().parse(unb64(t[1])).getAsJsonObject();
            if (p.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) return null;
            String uid = p.get("sub").getAsString();
            return db.get("users", uid) == null ? null : uid;
        } catch (Exception e) {
            return null;
        }
    }
}
