// Stand-in of the app's REST server: upload tokens, and the upload cloud's form upload
// (multipart POST of token, key and file, as the Qiniu SDK sends it), kept in the Store.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class UploadApi {
    private UploadApi() {
    }

    static void register(StubServer s) {
        s.on("POST", "source/qiniu/certificate", req -> {
            // The SDK reads the token as accessKey:sign:base64url(put policy with scope and deadline).
            String policy = "{\"scope\":\"songuo\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "stand-in:" + UUID.randomUUID() + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            s.store().uploadTokens.add(token);
            return StubServer.obj("token", new JsonPrimitive(token));
        });
    }

    /** Takes one multipart form upload; answers {key, hash}, or 401 for an unknown token. */
    static void formUpload(StubServer s, HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = parts(ex.getRequestBody().readAllBytes(),
                type == null ? "" : type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        String token = text(parts.get("token"));
        String key = text(parts.get("key"));
        byte[] file = parts.get("file");
        JsonObject body = new JsonObject();
        int status;
        synchronized (s.store()) {
            // Only membership in the set of issued tokens is checked here: unlike Qiniu, which
            // refuses an expired or wrongly signed token with 401, this stub never verifies the
            // policy's deadline or the signature part.
            if (!s.store().uploadTokens.contains(token)) {
                status = 401;
                body.addProperty("error", "bad token");
            } else if (file == null || key == null) {
                status = 400;
                body.addProperty("error", "file or key missing");
            } else {
                s.store().uploads.put(key, file);
                status = 200;
                body.addProperty("key", key);
                // The hash here is a hex md5 of the bytes, unlike Qiniu, which answers its own
                // etag of the file.
                body.addProperty("hash", StubServer.md5(new String(file, StandardCharsets.ISO_8859_1)));
            }
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        StubServer.reply(ex, status, body);
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8).trim();
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            String head = new String(body, start, Math.max(0, indexOf(body, "\r\n\r\n".getBytes(), start) - start),
                    StandardCharsets.UTF_8);
            int content = indexOf(body, "\r\n\r\n".getBytes(), start) + 4;
            String name = head.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(body, content, Math.max(0, next - 2 - content));
            parts.put(name, out.toByteArray());
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
