package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the app's API server (and the other hosts the app calls: player config, barrage,
 * feedback, history, collect, push) on this machine. It binds 127.0.0.1, serves from a JSON data
 * file, and remembers what clients add, remove and report.
 *
 * The app reaches it through the address setting (system property {@code newbee.server}, see
 * com.cyvenor.newbee.net.NBServer): the API domain becomes this server's root, and a request to any
 * other host "h" arrives here as "/h/path" (e.g. "/collect.example/").
 *
 * Each area has its own route file (CoreRoutes, ...) registered with one line in {@link #routes()}.
 * Route files use only the JDK and Gson, so the server also runs outside the app:
 * {@code java -cp <classes>:<gson.jar> standin.StandInServer stubs/standin/sample-data.json 8080}.
 */
public class StandInServer {

    /** One area's endpoints. */
    public interface Routes {
        void register(StandInServer server);
    }

    /** Answers one request; the returned object is sent as JSON (a String as is). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A request as the handlers see it: query and form fields merged into params. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;
        public final Map<String, String> headers;

        Req(String method, String path, Map<String, String> params, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.headers = headers;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    /** Registers every area; one line each. */
    private void routes() {
        new CoreRoutes().register(this);
        new PlayerRoutes().register(this);
        new WebRoutes().register(this);
        content.register(this);
        new PushRoutes().register(this);
        new ScreensRoutes().register(this);
        new HistoryRoutes().register(this);
        new ContentRoutes().register(this);
        new IntroRoutes().register(this);
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The catalogue and its state (e.g. the plays held per user), which other areas read. */
    public final DataRoutes content = new DataRoutes();

    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final List<Req> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile JsonObject data;
    private HttpServer http;

    public StandInServer(JsonObject data) {
        this.data = data == null ? new JsonObject() : data;
        routes();
    }

    public static StandInServer fromFile(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new StandInServer(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** Binds 127.0.0.1 on the given port, or a free one for 0. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the address setting, e.g. "http://127.0.0.1:8080/". */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- data and state ----

    public JsonObject data() {
        return data;
    }

    /** Replaces the data; route files drop what they remembered (see {@link #onReset}). */
    public synchronized void reset(JsonObject newData) {
        data = newData == null ? new JsonObject() : newData;
        requests.clear();
        sessions.clear();
        synchronized (records) {
            records.clear();
        }
        for (Runnable r : resetHooks) r.run();
    }

    private final List<Runnable> resetHooks = new ArrayList<>();

    /** A route file's state to clear when the data is replaced. */
    public void onReset(Runnable hook) {
        resetHooks.add(hook);
    }

    /** Signed-in users: token -> user (CoreRoutes fills it from getToken; other areas read it). */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    /** The user named by the request's token parameter, or null. */
    public JsonObject user(Req req) {
        String token = req.param("token");
        return token == null ? null : sessions.get(token);
    }

    private final Map<String, List<JsonElement>> records = new LinkedHashMap<>();

    /** Keeps a report (an upload, a feedback...) under kind, for tests to assert. */
    public void record(String kind, JsonElement item) {
        synchronized (records) {
            records.computeIfAbsent(kind, k -> new ArrayList<>()).add(item);
        }
    }

    public List<JsonElement> records(String kind) {
        synchronized (records) {
            return new ArrayList<>(records.getOrDefault(kind, Collections.emptyList()));
        }
    }

    /** Waits up to timeoutMs until count reports of kind have come; returns what came. */
    public List<JsonElement> awaitRecords(String kind, int count, long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        List<JsonElement> got;
        while ((got = records(kind)).size() < count && System.nanoTime() < end) Thread.sleep(20);
        return got;
    }

    /** The data file's array under key (empty if absent). */
    public JsonArray array(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public JsonElement element(String key) {
        return data.get(key);
    }

    // ---- routes ----

    /** A handler for one path (any method); leading and trailing slashes do not matter. */
    public void route(String path, Handler handler) {
        exact.put(norm(path), handler);
    }

    /** A handler for every path under prefix. */
    public void routePrefix(String prefix, Handler handler) {
        prefixes.put(norm(prefix), handler);
    }

    // ---- recorded requests ----

    /** Every request served so far, oldest first. */
    public List<Req> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public List<Req> requests(String path) {
        List<Req> out = new ArrayList<>();
        String p = norm(path);
        for (Req r : requests()) if (norm(r.path).equals(p)) out.add(r);
        return out;
    }

    /** Waits up to timeoutMs for a request to path; null if none came. */
    public Req awaitRequest(String path, long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        do {
            List<Req> got = requests(path);
            if (!got.isEmpty()) return got.get(0);
            Thread.sleep(20);
        } while (System.nanoTime() < end);
        return null;
    }

    // ---- replies ----

    /** The API's envelope: {code: 200, msg: "success", data: ...}. */
    public static JsonObject ok(Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.add("data", payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** One page of list: pageNum counts from 1, pageSize defaults to 10. */
    public static JsonArray page(JsonArray list, Req req) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int num = Math.max(1, req.intParam("pageNum", 1));
        JsonArray out = new JsonArray();
        for (int i = (num - 1) * size; i < list.size() && i < num * size; i++) out.add(list.get(i));
        return out;
    }

    /** The items of list whose field (a string) contains keyword, ignoring case. */
    public static JsonArray search(JsonArray list, String field, String keyword) {
        JsonArray out = new JsonArray();
        if (keyword == null || keyword.trim().isEmpty()) return out;
        String k = keyword.trim().toLowerCase();
        for (JsonElement e : list) {
            JsonElement v = e.isJsonObject() ? e.getAsJsonObject().get(field) : null;
            if (v != null && v.isJsonPrimitive() && v.getAsString().toLowerCase().contains(k)) out.add(e);
        }
        return out;
    }

    // ---- serving ----

    private void serve(HttpExchange ex) throws IOException {
        Req req;
        try {
            String body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(body, params);
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), params, body, headers);
        } catch (RuntimeException e) {
            send(ex, 400, GSON.toJson(fail(400, e.toString())));
            return;
        }
        requests.add(req);
        Handler handler = find(norm(req.path));
        if (handler == null) {
            send(ex, 404, GSON.toJson(fail(404, "no route " + req.path)));
            return;
        }
        try {
            Object reply = handler.handle(req);
            if (reply instanceof byte[]) { // a file, e.g. a web package (WebRoutes)
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, ((byte[]) reply).length == 0 ? -1 : ((byte[]) reply).length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write((byte[]) reply);
                }
                return;
            }
            send(ex, 200, reply instanceof String ? (String) reply : GSON.toJson(reply));
        } catch (Exception e) {
            send(ex, 500, GSON.toJson(fail(500, e.toString())));
        }
    }

    private Handler find(String path) {
        Handler h = exact.get(path);
        if (h != null) return h;
        String best = null;
        for (String p : prefixes.keySet()) {
            if ((path.equals(p) || path.startsWith(p + "/") || p.isEmpty()) && (best == null || p.length() > best.length())) best = p;
        }
        return best == null ? null : prefixes.get(best);
    }

    private static String norm(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Starts the server: {@code StandInServer <data.json> [port]}; port 0 or none picks a free one. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: standin.StandInServer <data.json> [port]");
            System.exit(2);
        }
        StandInServer server = fromFile(args[0]).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stand-in server at " + server.base() + "  (run the app with -Dnewbee.server=" + server.base() + ")");
    }
}
