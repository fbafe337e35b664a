// Replacement of the app's REST server for local runs and tests, not the real server:
// Qiniu upload tokens, a Qiniu-style form upload, file serving and generated media.
//
// Upload: POST <baseUrl>qiniu/upload, multipart fields token/key/file (what the Qiniu SDK's form
// upload sends), answers {"key":..,"hash":..} like a Qiniu upload host. Files: <baseUrl>files/<key>
// (GET, POST or HEAD) serves an uploaded file; keys under "seed/" are generated: .png a small PNG,
// .html a small page, anything else a 2 s sine-tone WAV (44.1 kHz, stereo, 16 bit).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class Uploads {
    static final String BUCKET = "podcast";

    static void routes(StubServer s) {
        Store db = s.db;
        // key = Base64 of "<userid>/<md5>.<ext>"; type 1 audio, 2 image.
        s.on("GET", "storage/qiniu.get_up_token/{type}/{key}", r -> {
            String uid = r.uid(), key = StubServer.unb64(r.p("key"));
            if (!key.startsWith(uid + "/")) return fail(403, "key outside the user's folder");
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", BUCKET + ":" + key);
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String p = StubServer.b64url(StubServer.GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
            JsonObject d = new JsonObject();
            d.addProperty("key", key);
            d.addProperty("token", "stub:" + StubServer.b64url(StubServer.hmac("HmacSHA1", p)) + ":" + p);
            return ok(d);
        });
        // key = Base64 of a storage key (audio url, bgm url); data = where to fetch the file.
        s.on("GET", "storage/qiniu/audio/{key}", r -> {
            String key = StubServer.unb64(r.p("key"));
            return db.files.containsKey(key) || key.startsWith("seed/") ? ok(s.baseUrl() + "files/" + key) : fail(25, "no such file");
        });
        // Transcode request for an uploaded audio (aid = audit id from PUT audio); the file stays as is.
        s.on("POST", "storage/qiniu/audio.avthumb/{type}/{key}/{aid}", r -> {
            JsonObject a = db.get("audits", r.p("aid"));
            if (a == null) a = db.need("audios", r.p("aid"));
            String key = StubServer.unb64(r.p("key"));
            if (!key.equals(Store.s(a, "url")) || !db.files.containsKey(key)) return fail(25, "no such file");
            a.addProperty("m4a", "true".equals(r.q("m4a")));
            return ok(null);
        });
        s.on("POST", "qiniu/upload", r -> {
            Map<String, byte[]> f = multipart(r.raw, String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type")));
            String token = str(f.get("token")), key = str(f.get("key"));
            String[] t = token.split(":");
            JsonObject policy = null;
            if (t.length == 3 && StubServer.b64url(StubServer.hmac("HmacSHA1", t[2])).equals(t[1]))
                policy = new JsonParser().parse(StubServer.unb64(t[2])).getAsJsonObject();
            JsonObject out = new JsonObject();
            int status = 200;
            if (policy == null || policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
                status = 401;
                out.addProperty("error", "bad token");
            } else if (f.get("file") == null || !policy.get("scope").getAsString().equals(BUCKET + ":" + key)) {
                status = 400;
                out.addProperty("error", "file or key missing, or key not allowed by the token");
            } else {
                db.files.put(key, f.get("file"));
                out.addProperty("key", key);
                out.addProperty("hash", etag(f.get("file")));
            }
            r.ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
            StubServer.send(r.ex, status, "application/json", StubServer.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            return r.ex;
        });
        s.on("*", "files/**", r -> {
            String key = r.p("rest");
            byte[] b = db.files.get(key);
            if (b == null && key.startsWith("seed/")) b = key.endsWith(".png") ? png(key) : key.endsWith(".html") ? html(key) : wav();
            if (b == null) StubServer.send(r.ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else StubServer.send(r.ex, 200, type(key, b), b);
            return r.ex;
        });
    }

    static String str(byte[] b) { return b == null ? "" : new String(b, StandardCharsets.UTF_8); }

    static String type(String key, byte[] b) {
        if (key.endsWith(".png")) return "image/png";
        if (key.endsWith(".jpg")) return "image/jpeg";
        if (key.endsWith(".html")) return "text/html;charset=UTF-8";
        if (b.length > 4 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F') return "audio/wav";
        return key.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
    }

    /** Qiniu's etag of a file up to 4 MB: URL-safe Base64 of 0x16 + SHA-1. */
    static String etag(byte[] data) throws Exception {
        byte[] sha = MessageDigest.getInstance("SHA-1").digest(data);
        byte[] e = new byte[21];
        e[0] = 0x16;
        System.arraycopy(sha, 0, e, 1, 20);
        return StubServer.b64url(e);
    }

    /** Fields of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> out = new HashMap<>();
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return out;
        byte[] delim = ("--" + contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // skip CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, sep - start, StandardCharsets.UTF_8);
            int ni = head.indexOf("name=\"");
            if (ni >= 0) {
                String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
                byte[] v = new byte[next - 2 - (sep + 4)]; // the part ends with CRLF before the delimiter
                System.arraycopy(body, sep + 4, v, 0, v.length);
                out.put(name, v);
            }
            pos = next;
        }
        return out;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 2 second 440 Hz tone: WAV, 44.1 kHz, stereo, 16 bit. */
    static byte[] wav() {
        int rate = 44100, frames = rate * 2, data = frames * 4;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 2).putInt(rate).putInt(rate * 4).putShort((short) 4).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        for (int i = 0; i < frames; i++) {
            short v = (short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000);
            b.putShort(v).putShort(v);
        }
        return b.array();
    }

    /** A 64x64 PNG in a colour taken from the key. */
    static byte[] png(String key) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int c = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static byte[] html(String key) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + key + "</title></head><body><h1>" + key
                + "</h1><p>Page of the local stub server.</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
