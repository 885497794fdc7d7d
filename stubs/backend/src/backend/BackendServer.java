package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server: the portal API (AppConstants.apiBaseUrl, path /risksecure/), the live-track
 * server (/myrisksecurelivetrack/), the livetrack API (/livetrack/api/) and the store's listing page (/store/), on
 * 127.0.0.1. State lives in memory as named tables of JSON rows, seeded from /backend/seed.json (and each area's own seed file).
 * An area is a class in package backend with {@code static void register(BackendServer s)}, listed in AREAS.
 */
public class BackendServer {
    public static final String API = "/risksecure/", LIVE = "/myrisksecurelivetrack/", TRACK = "/livetrack/api/";
    static final String[] AREAS = {"backend.AuthArea", "backend.MyRiskArea", "backend.TransportArea", "backend.LiveTrackArea", "backend.SeatArea", "backend.RosterArea", "backend.StoreArea"};
    public static final Gson GSON = new Gson();

    public interface Handler { Object handle(Req r) throws Exception; }

    /** An answer with a status code, a body (JSON-encoded unless a String) and extra headers. */
    public static final class Reply {
        public final int code;
        public final Object body;
        public final Map<String, String> headers = new LinkedHashMap<>();
        Reply(int code, Object body) { this.code = code; this.body = body; }
        public Reply header(String name, String value) { headers.put(name, value); return this; }
    }

    /** Thrown by handlers and helpers to answer with a status and a {"message":...} body. */
    public static final class HttpError extends RuntimeException {
        final Reply reply;
        HttpError(Reply reply) { super(String.valueOf(reply.body)); this.reply = reply; }
    }

    /** One request: query, path variables, body and the caller's session. */
    public static final class Req {
        public final BackendServer s;
        public final HttpExchange ex;
        public final String method, path, body;
        public final Map<String, String> query, vars = new HashMap<>();

        Req(BackendServer s, HttpExchange ex, String path) throws IOException {
            this.s = s; this.ex = ex; this.path = path; method = ex.getRequestMethod();
            query = parseQuery(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        }
        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        public String q(String name) { return query.get(name); }
        /** Required query parameter (400 without it). */
        public String need(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) throw fail(400, "Missing parameter " + name);
            return v;
        }
        public int qi(String name) {
            try { return Integer.parseInt(need(name).trim()); } catch (NumberFormatException e) { throw fail(400, "Bad parameter " + name); }
        }
        public JsonElement json() {
            try { return body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body); }
            catch (RuntimeException e) { throw fail(400, "Malformed JSON"); }
        }
        public JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw fail(400, "JSON object expected");
            return e.getAsJsonObject();
        }
        public JsonArray arr() {
            JsonElement e = json();
            if (!e.isJsonArray()) throw fail(400, "JSON array expected");
            return e.getAsJsonArray();
        }
        /** A raw body or a JSON string (as Retrofit's Gson converter sends a String body), unquoted. */
        public String text() {
            String t = body.trim();
            if (t.startsWith("\"")) try { return JsonParser.parseString(t).getAsString(); } catch (RuntimeException ignored) { }
            return t;
        }
        /** The user whose token is in the Authorization header; 401 without a valid one. */
        public JsonObject user() {
            JsonObject u = s.userOf(header("Authorization"));
            if (u == null) throw fail(401, "Unauthorized");
            return u;
        }
    }

    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>();
    private final Map<String, JsonArray> tables = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final List<String> seeds = new ArrayList<>();
    /** The XSRF token last issued in a Set-Cookie. */
    public volatile String lastXsrf;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.loadSeed("/backend/seed.json");
        for (String area : AREAS) {
            try {
                Class.forName(area).getDeclaredMethod("register", BackendServer.class).invoke(null, s);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("area " + area, e);
            }
        }
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl(String path) { return "http://127.0.0.1:" + port() + path; }
    public void stop() { http.stop(0); }

    /** Adds a route; path is absolute (API + "user/getprofile"), a segment {name} binds Req.vars. */
    public synchronized void route(String method, String path, Handler h) {
        routes.add(new Object[]{method, trimSlash(path).split("/"), h});
    }
    /** A route under the portal API base. */
    public void api(String method, String path, Handler h) { route(method, API + path, h); }

    // ---- state -------------------------------------------------------------------------------------------

    /** The named table (created empty when new). */
    public synchronized JsonArray table(String name) { return tables.computeIfAbsent(name, k -> new JsonArray()); }

    /** Rows of table whose field equals value (compared as text); all rows when value is null. */
    public synchronized List<JsonObject> rows(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value)))) out.add(o);
        }
        return out;
    }
    public JsonObject row(String table, String field, Object value) {
        List<JsonObject> l = rows(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }
    /** Stores row, giving it idField = highest id + 1 when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row, String idField) {
        if (idField != null && (!row.has(idField) || row.get(idField).isJsonNull() || row.get(idField).getAsInt() <= 0)) {
            int max = 0;
            for (JsonElement e : table(table)) if (e.getAsJsonObject().has(idField)) max = Math.max(max, e.getAsJsonObject().get(idField).getAsInt());
            row.addProperty(idField, max + 1);
        }
        table(table).add(row);
        return row;
    }
    public synchronized void remove(String table, JsonObject row) { table(table).remove(row); }

    /** Parses a class-path JSON resource (an area's own seed file). */
    public static JsonObject readSeed(String resource) {
        InputStream in = BackendServer.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("no seed " + resource);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
    /**
     * Appends every top-level array of the resource to the table of that name (again on each reset). A row with a
     * "dayOffset" gets the "date" (yyyy-MM-dd) that many days from the day it is loaded, so seeds can be for today.
     */
    public synchronized void loadSeed(String resource) {
        if (!seeds.contains(resource)) seeds.add(resource);
        for (Map.Entry<String, JsonElement> e : readSeed(resource).entrySet())
            if (e.getValue().isJsonArray()) for (JsonElement row : e.getValue().getAsJsonArray()) {
                if (row.isJsonObject() && row.getAsJsonObject().has("dayOffset"))
                    row.getAsJsonObject().addProperty("date", LocalDate.now().plusDays(num(row.getAsJsonObject(), "dayOffset")).toString());
                table(e.getKey()).add(row);
            }
    }

    /** Back to the seeded state: tables reloaded from every seed file, no sessions. */
    public synchronized void reset() {
        tables.clear();
        sessions.clear();
        for (String seed : new ArrayList<>(seeds)) loadSeed(seed);
    }

    // ---- sessions ----------------------------------------------------------------------------------------

    public synchronized String issueToken(JsonObject user) {
        String token = "Bearer " + UUID.randomUUID();
        sessions.put(token, user.get("id").getAsInt());
        return token;
    }
    public synchronized JsonObject userOf(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : row("users", "id", id);
    }
    public synchronized void endSessions(int userId) { sessions.values().removeIf(v -> v == userId); }

    // ---- helpers -----------------------------------------------------------------------------------------

    public static Reply reply(int code, Object body) { return new Reply(code, body); }
    public static JsonObject msg(String message) { JsonObject o = new JsonObject(); o.addProperty("message", message); return o; }
    public static HttpError fail(int code, String message) { return new HttpError(reply(code, msg(message))); }
    public static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }
    public static int num(JsonObject o, String field) {
        try { return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0; } catch (RuntimeException e) { return 0; }
    }

    private static String trimSlash(String p) { return p.replaceAll("^/+|/+$", ""); }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> all = ex.getRequestHeaders().get("Cookie");
        if (all != null) for (String c : all) for (String part : c.split(";")) {
            int i = part.indexOf('=');
            if (i > 0 && part.substring(0, i).trim().equals(name)) return part.substring(i + 1).trim();
        }
        return null;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply out;
        String path = trimSlash(ex.getRequestURI().getPath());
        boolean login = path.toLowerCase().contains("login");
        try {
            Req r = new Req(this, ex, path);
            // Double-submit XSRF check: when a client sends the pair, cookie and header must agree.
            String ck = cookie(ex, "XSRF-TOKEN"), hd = r.header("X-XSRF-TOKEN");
            if (!login && !r.method.equals("GET") && (ck != null || hd != null) && (ck == null || !ck.equals(hd == null ? null : hd.trim())))
                throw fail(403, "Invalid CSRF token");
            out = reply(404, msg("Not found: " + path));
            String[] seg = path.split("/");
            boolean pathKnown = false;
            for (Object[] rt : routesCopy()) {
                String[] p = (String[]) rt[1];
                if (p.length != seg.length) continue;
                Map<String, String> vars = new HashMap<>();
                boolean ok = true;
                for (int i = 0; i < p.length && ok; i++) {
                    if (p[i].startsWith("{") && p[i].endsWith("}")) vars.put(p[i].substring(1, p[i].length() - 1), URLDecoder.decode(seg[i], StandardCharsets.UTF_8));
                    else ok = p[i].equals(seg[i]);
                }
                if (!ok) continue;
                pathKnown = true;
                if (!rt[0].equals(r.method)) continue;
                r.vars.putAll(vars);
                Object res;
                synchronized (this) { res = ((Handler) rt[2]).handle(r); }
                out = res instanceof Reply ? (Reply) res : reply(200, res);
                break;
            }
            if (out.code == 404 && pathKnown) out = reply(405, msg("Method not allowed"));
        } catch (HttpError e) {
            out = e.reply;
        } catch (Exception e) {
            e.printStackTrace();
            out = reply(500, msg(e.toString()));
        }
        if (login) {
            lastXsrf = UUID.randomUUID().toString();
            out.header("Set-Cookie", "XSRF-TOKEN=" + lastXsrf + "; Path=/risksecure");
        }
        for (Map.Entry<String, String> h : out.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        byte[] bytes = out.body == null ? new byte[0]
                : (out.body instanceof String ? (String) out.body : GSON.toJson(out.body)).getBytes(StandardCharsets.UTF_8);
        if (!out.headers.containsKey("Content-Type"))
            ex.getResponseHeaders().set("Content-Type", out.body instanceof String ? "text/plain; charset=utf-8" : "application/json");
        ex.sendResponseHeaders(out.code, out.code == 204 || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { if (out.code != 204) os.write(bytes); }
    }

    private synchronized List<Object[]> routesCopy() { return new ArrayList<>(routes); }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl(API));
        System.out.println(s.baseUrl(LIVE));
        System.out.println(s.baseUrl(TRACK));
    }
}
