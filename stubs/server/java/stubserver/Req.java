// Replacement of the app's REST server for local runs and tests, not the real server:
// one parsed request (path parameters, query + form fields, JSON body, token).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class Req {
    final StubServer s;
    final HttpExchange ex;
    final Map<String, String> path;
    final Map<String, String> q = new HashMap<>();
    final byte[] raw;
    JsonObject body = new JsonObject();

    Req(StubServer s, HttpExchange ex, Map<String, String> path) throws IOException {
        this.s = s;
        this.ex = ex;
        this.path = path;
        raw = ex.getRequestBody().readAllBytes();
        fields(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.startsWith("application/x-www-form-urlencoded")) fields(text);
        else if (text.startsWith("{")) body = new JsonParser().parse(text).getAsJsonObject();
    }

    private void fields(String qs) throws IOException {
        if (qs == null || qs.isEmpty()) return;
        for (String kv : qs.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Path parameter. */
    String p(String name) { return path.get(name); }

    /** Query or form field, "" when absent. */
    String q(String name) { return q.getOrDefault(name, ""); }

    /** JSON body field as a string, "" when absent. */
    String b(String name) { return Store.s(body, name); }

    JsonElement bj(String name) { return body.get(name); }

    /** The user id of the `token` header; answers code 401 when it is missing, bad or expired. */
    String uid() {
        String u = s.verify(String.valueOf(ex.getRequestHeaders().getFirst("token")));
        if (u == null) throw new StubServer.Fail(401, "token invalid or expired");
        return u;
    }

    /** Checks the token and that its user owns the record (code 403 otherwise). */
    void owner(JsonObject rec, String field) {
        if (!uid().equals(Store.s(rec, field))) throw new StubServer.Fail(403, "not the owner");
    }
}
