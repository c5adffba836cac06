// Stand-in for the app's REST backend (not reachable): an in-process HTTP server on loopback with in-memory state.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in. Every request is a POST to ApiConfig.BASE_URL + path with a JSON body and the
 * session token in the Authorization header; every answer is the envelope {code, msg, data}, code 0 on
 * success. Handlers run one at a time under this class's lock, so they share the state freely.
 *
 * Adding an area: write backend/XxxEndpoints.java whose `static void register()` calls
 * Backend.on("path", handler) for each endpoint, and add the line `XxxEndpoints.register();` to
 * registerAll() below. reset() runs every register() again: an area keeps its state in an object
 * that register() creates (or in fields that register() clears), so it starts empty after a reset.
 * A handler reads the body through req.str/num/body, gets the caller from req.me() (an unknown token
 * answers the app's "log in again" code), returns the envelope's data (a JsonObject under the beans'
 * field names, a bean object, a list, Boolean...) and throws Backend.fail(code, msg) for an error.
 * Accounts that several areas read live in Store (Backend.store()).
 */
public final class Backend {

    /** The error code that CommonBaseObserver turns into a forced logout. */
    public static final int LOGIN_AGAIN = 1001001001;
    public static final int NOT_FOUND = 1001000404;
    public static final int SERVER_ERROR = 1001000500;

    static final Gson GSON = new Gson();

    /** Answers one request: returns the envelope's data (serialised with Gson) or throws ApiException. */
    public interface Handler {
        Object handle(Request req);
    }

    private static final Map<String, Handler> routes = new HashMap<>();
    private static Store store = new Store();
    private static HttpServer server;

    private Backend() {
    }

    private static void registerAll() {
        AuthEndpoints.register();
        UserEndpoints.register();
        ConfigEndpoints.register();
        MsgEndpoints.register();
        RoomEndpoints.register();
        GiftEndpoints.register();
        PayEndpoints.register();
        RoomFxEndpoints.register();
        HomeEndpoints.register();
        MineEndpoints.register();
    }

    static {
        registerAll();
    }

    public static void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static Store store() {
        return store;
    }

    public static ApiException fail(int code, String msg) {
        return new ApiException(code, msg);
    }

    /** Starts the server on loopback; port 0 takes any free port. Its thread is a daemon: it ends with the JVM. */
    public static synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", Backend::serve);
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** The base URL to give ApiConfig.BASE_URL, ending with "/". */
    public static synchronized String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    /** Clears all state: accounts, sessions, codes, settings and every area's state. */
    public static synchronized void reset() {
        routes.clear();
        store = new Store();
        registerAll();
    }

    /** The last SMS code sent to this phone (what the user would read), or null. */
    public static synchronized String lastSmsCode(String phone) {
        Store.SmsCode sms = store.smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    /** The version that config/check-version reports ("1.0.00" = the app's own). */
    public static synchronized void setServerVersion(String version) {
        store.version = version;
    }

    /** A value of the app-wide config that config/common answers (such as "isGrey", 1 = grey mode). */
    public static synchronized void setConfig(String key, Number value) {
        ConfigEndpoints.config.addProperty(key, value);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if ("GET".equals(exchange.getRequestMethod())) {
            serveFile(exchange, path);
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Request req = new Request(path, readBody(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("Authorization"));
            Object data;
            synchronized (Backend.class) {
                Handler handler = routes.get(path);
                if (handler == null) {
                    System.err.println("backend: no endpoint " + path);
                    throw fail(NOT_FOUND, "接口不存在: " + path);
                }
                req.user = store.sessions.get(req.token);
                data = handler.handle(req);
            }
            envelope.put("code", 0);
            envelope.put("msg", "success");
            envelope.put("data", data);
        } catch (ApiException e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("code", SERVER_ERROR);
            envelope.put("msg", "服务器错误: " + e);
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An uploaded file (Store.files), or 404. */
    private static void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] file;
        synchronized (Backend.class) {
            file = store.files.get(path);
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        String text = buffer.toString("UTF-8").trim();
        JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** One request: the path, the JSON body's fields and the caller's session. */
    public static final class Request {
        public final String path;
        public final JsonObject body;
        public final String token;
        User user;

        Request(String path, JsonObject body, String token) {
            this.path = path;
            this.body = body;
            this.token = token;
        }

        /** The logged-in caller; an unknown or missing token answers "log in again". */
        public User me() {
            if (user == null) {
                throw fail(LOGIN_AGAIN, "登录已失效，请重新登录");
            }
            return user;
        }

        /** A body field as text, "" when absent. */
        public String str(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        /** A body field as a number (numbers may come as text), 0 when absent or empty. */
        public int num(String key) {
            String value = str(key);
            return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        }
    }

    /** Thrown by a handler to answer with an error envelope. */
    public static final class ApiException extends RuntimeException {
        public final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
