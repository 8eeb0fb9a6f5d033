// Stand-in of the app's REST server for runs and tests: answers the app's "source/..." endpoints
// from an in-memory Store, checking the app's request signatures (see JsonUtils.hexEncode).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** Salt the app mixes into every request signature. */
    public static final String SIGN_SALT = "YOUR_SIGN_SALT";
    /** Signing key of the login tokens, made per run: only this server holds it. */
    private static final String JWT_KEY = UUID.randomUUID().toString();
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: gets the request fields, returns the reply's data (may be null) or throws ApiException. */
    @FunctionalInterface
    public interface Handler {
        Object handle(JsonObject req);
    }

    /** A refusal: answered as HTTP 200 with {"code":code,"message":message,"data":null}. */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final JsonObject config;
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("/server-config.json")) {
            if (in == null) throw new IllegalStateException("server-config.json not on the class path");
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        registerEndpoints();
    }

    /** Registers (or replaces) the handler for e.g. on("GET", "source/video/tag", req -> ...). */
    public void on(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    /** The handler registered for method and path (null if none), e.g. for a test to wrap it with on(...). */
    public Handler handler(String method, String path) {
        return handlers.get(method + " " + path);
    }

    private void registerEndpoints() {
        on("GET", "source/video/tag", req -> obj("tagsObj", config.get("videoTags")));
        on("GET", "source/social/report/tag", req -> obj("reportResponse", config.get("reportReasons")));
        on("POST", "source/send/message", req -> {
            String mobile = str(req, "mobile");
            if (mobile == null || mobile.isEmpty()) throw new ApiException(400, "手机号不能为空");
            String type = str(req, "type");
            store.newSmsCode(mobile, type == null ? "" : type);
            return null;
        });
        LoginApi.register(this);
        VideoApi.register(this);
        MemberApi.register(this);
        UploadApi.register(this);
        FollowApi.register(this);
        SearchApi.register(this);
        ChatApi.register(this);
        SettingApi.register(this);
        CommentApi.register(this);
        VideoUploadApi.register(this);
    }

    // ---- helpers for handlers ----

    /** The field as a string, or null when absent or JSON null. */
    public static String str(JsonObject req, String name) {
        JsonElement e = req.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A one-member JSON object {name: value}. */
    public static JsonObject obj(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    /** Login token as the app's LoginHerpe reads it: the first claim "data" holds the member JSON. */
    public static String token(Store.Member m) {
        JsonObject info = new JsonObject();
        info.addProperty("memberId", m.id);
        info.addProperty("nickname", m.nickname);
        info.addProperty("icon", m.icon);
        info.addProperty("imPassword", m.imPassword);
        String json = GSON.toJson(obj("memberLoginResponse", info));
        return Jwts.builder().claim("data", json).setIssuedAt(new Date())
                .signWith(SignatureAlgorithm.HS256, JWT_KEY.getBytes(StandardCharsets.UTF_8)).compact();
    }

    /** Lowercase hex md5 as the app's MD5Utils computes it ("" for an empty input). */
    public static String md5(String s) {
        if (s == null || s.isEmpty()) return "";
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            int at = path.indexOf("source/");
            if (at < 0 && "POST".equals(method)) {
                if (path.endsWith("/vod/upload")) VideoUploadApi.upload(this, ex);
                else UploadApi.formUpload(this, ex);
                return;
            }
            Handler handler = at < 0 ? null : handlers.get(method + " " + path.substring(at));
            if (handler == null) {
                reply(ex, 404, envelope(404, "not found: " + method + " " + path, null));
                return;
            }
            String raw = "POST".equals(method)
                    ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    : ex.getRequestURI().getRawQuery();
            reply(ex, 200, answer(method, handler, form(raw)));
        }
    }

    private JsonObject answer(String method, Handler handler, Map<String, String> params) {
        String ts = params.getOrDefault("ts", "");
        String sign = params.get("sign");
        JsonObject req = new JsonObject();
        String expected;
        // A POST without "p" carries its fields as a GET does (the play counter sends them so).
        if ("POST".equals(method) && params.containsKey("p")) {
            String p = params.getOrDefault("p", "");
            expected = md5(p + SIGN_SALT + ts);
            if (sign != null && sign.equals(expected) && !p.isEmpty()) {
                try {
                    req = JsonParser.parseString(p).getAsJsonObject();
                } catch (RuntimeException e) {
                    return envelope(400, "bad parameter p", null);
                }
            }
        } else {
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                if (e.getKey().equals("sign") || e.getKey().equals("ts")) continue;
                if (s.length() > 0) s.append('&');
                s.append(e.getKey()).append('=').append(e.getValue());
                req.addProperty(e.getKey(), e.getValue());
            }
            expected = md5(s + SIGN_SALT + "ts=" + ts);
        }
        if (sign == null || !sign.equals(expected)) return envelope(401, "sign error", null);
        try {
            Object data;
            synchronized (store) {
                data = handler.handle(req);
            }
            return envelope(200, "success", data);
        } catch (ApiException e) {
            return envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(500, "server error: " + e, null);
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- life cycle ----

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit client should use. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/gateway/";
    }

    public Store store() {
        return store;
    }

    /** The configuration data (server-config.json). */
    public JsonObject config() {
        return config;
    }

    /** Forgets everything held and any replaced handler (tests start each case afresh). */
    public synchronized void reset() {
        store = new Store();
        registerEndpoints();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + s.baseUrl());
    }
}
