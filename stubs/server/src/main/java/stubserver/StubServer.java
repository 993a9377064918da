// A stand-in for the app's REST server: a small working replacement that runs on this machine
// (loopback only), with in-memory state in Store and the endpoints that the app's jobs call.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The HTTP side: routing, request parsing, bearer/basic checks. */
public class StubServer {

    public static final int DEFAULT_PORT = 8089;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: answers a parsed request. */
    interface Handler {
        void handle(Req req) throws Exception;
    }

    /** Thrown to end a request with an error status and a JSON body. */
    static class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    private record Route(String method, String[] parts, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private HttpServer http;

    public StubServer() {
        this(new Store());
    }

    public StubServer(Store store) {
        this.store = store;
        AuthApi.register(this, store);
        ConfigApi.register(this, store);
        MoneyApi.register(this, store);
        ContentApi.register(this, store);
        CaptchaApi.register(this, store);
    }

    public Store store() {
        return store;
    }

    /** Starts on 127.0.0.1; port 0 picks any free port. */
    public synchronized StubServer start(int port) throws IOException {
        if (http != null) throw new IllegalStateException("already started");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        http.start();
        store.baseUrl = baseUrl();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's base-URL setting takes, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = new StubServer().start(port);
        System.out.println("stub server listening on " + server.baseUrl());
    }

    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, split(pattern), handler));
    }

    private static String[] split(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Req req = new Req(ex, store);
        try {
            String[] parts = split(ex.getRequestURI().getPath());
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> vars = match(r.parts, parts);
                if (vars == null) continue;
                pathKnown = true;
                if (!r.method.equals(ex.getRequestMethod())) continue;
                req.vars = vars;
                synchronized (store) {
                    r.handler.handle(req);
                }
                if (!req.sent) req.send(200, null);
                return;
            }
            throw new Fail(pathKnown ? 405 : 404, error(pathKnown ? "METHOD_NOT_ALLOWED" : "NOT_FOUND", 0,
                    ex.getRequestMethod() + " " + ex.getRequestURI().getPath()));
        } catch (Fail f) {
            req.send(f.status, f.body);
        } catch (Exception e) {
            req.send(500, error("INTERNAL_SERVER_ERROR", 0, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** A literal segment must match exactly; {name} takes one segment. */
    private static Map<String, String> match(String[] pattern, String[] parts) {
        if (pattern.length != parts.length) return null;
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), decode(parts[i]));
            else if (!p.equals(parts[i])) return null;
        }
        return vars;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The server's error body: status, message and a numeric code. */
    static JsonObject error(String status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** A parsed request and its answer. */
    static class Req {
        final HttpExchange ex;
        final Store store;
        final Map<String, List<String>> query;
        Map<String, String> vars = Map.of();
        private byte[] body;
        private Map<String, List<String>> form;
        boolean sent;

        Req(HttpExchange ex, Store store) {
            this.ex = ex;
            this.store = store;
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
        }

        String var(String name) {
            return vars.get(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) {
                for (String s : v.split(",")) if (!s.isBlank()) out.add(s.trim());
            }
            return out;
        }

        int qInt(String name, int dflt) {
            String v = q(name);
            return v == null || v.isBlank() ? dflt : Integer.parseInt(v);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        byte[] bytes() throws IOException {
            if (body == null) body = ex.getRequestBody().readAllBytes();
            return body;
        }

        String text() throws IOException {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        /** The JSON body as an object; an empty body gives an empty object. */
        JsonObject json() throws IOException {
            String t = text();
            if (t.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(t);
            if (!e.isJsonObject()) throw new Fail(400, error("BAD_REQUEST", 0, "JSON object expected"));
            return e.getAsJsonObject();
        }

        /** A form field, or else a query parameter of that name. */
        String field(String name) throws IOException {
            if (form == null) form = parseQuery(text());
            List<String> v = form.get(name);
            return v == null || v.isEmpty() ? q(name) : v.get(0);
        }

        /** The user of a valid bearer token; else the request ends with 401. */
        Store.User user() {
            String auth = header("Authorization");
            Store.User u = null;
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                u = store.userForToken(auth.substring(7).trim());
            }
            if (u == null) {
                JsonObject o = new JsonObject();
                o.addProperty("error", "invalid_token");
                o.addProperty("error_description", "Full authentication is required to access this resource");
                throw new Fail(401, o);
            }
            return u;
        }

        /** The client id of a well-formed Basic header that the store accepts; else 401. */
        String client() {
            String auth = header("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
                try {
                    String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                    int colon = pair.indexOf(':');
                    if (colon > 0 && store.clientAccepted(pair.substring(0, colon), pair.substring(colon + 1))) {
                        return pair.substring(0, colon);
                    }
                } catch (IllegalArgumentException ignored) {
                    // not base64: refused below
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("error", "unauthorized");
            o.addProperty("error_description", "Bad client credentials");
            throw new Fail(401, o);
        }

        void json(Object value) throws IOException {
            send(200, value);
        }

        void send(int status, Object value) throws IOException {
            if (sent) return;
            sent = true;
            byte[] out = value == null ? new byte[0]
                    : (value instanceof JsonElement j ? j.toString() : GSON.toJson(value)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            write(status, out);
        }

        void raw(String contentType, byte[] out) throws IOException {
            sent = true;
            ex.getResponseHeaders().set("Content-Type", contentType);
            write(200, out);
        }

        private void write(int status, byte[] out) throws IOException {
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        }
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }
}
