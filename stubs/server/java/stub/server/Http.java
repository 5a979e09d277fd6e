// Part of a stand-in for the bank's main API server, for local runs and tests (not the bank's
// code): the request and response types, the path router and the JSON helpers the routes share.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

final class Http {
    private Http() {}

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A failed call: becomes the error body the app parses (ErrorResponse). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String key;

        ApiError(int status, String key, String message) {
            super(message);
            this.status = status;
            this.key = key;
        }
    }

    static ApiError bad(String key, String message) { return new ApiError(400, key, message); }

    static ApiError notFound(String what) { return new ApiError(404, null, what + " not found"); }

    /** The caller as its token tells: type, user, company. Null on open calls without a token. */
    static final class Caller {
        final String typ, tin, jti;
        final int uid;
        final JsonObject claims;

        Caller(JsonObject c) {
            claims = c;
            typ = str(c, "typ");
            tin = str(c, "TIN");
            jti = str(c, "jti");
            uid = c.has("USER_ID") ? c.get("USER_ID").getAsInt() : 0;
        }
    }

    static final class Req {
        final String method, path;
        final Headers headers;
        final byte[] body;
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        Caller caller;
        private JsonObject json;

        Req(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = dec(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : dec(pair.substring(eq + 1));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
        }

        String p(String name) { return params.get(name); }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String need(String name) {
            String v = q(name);
            if (v == null || v.isBlank()) throw bad(null, "Parameter " + name + " is required");
            return v;
        }

        int qi(String name, int def) {
            String v = q(name);
            try {
                return v == null || v.isBlank() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw bad(null, "Parameter " + name + " must be a number");
            }
        }

        /** Every value of a repeated parameter, comma-separated ones split too. */
        List<String> all(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of()))
                for (String s : v.split(",")) if (!s.isBlank()) out.add(s.trim());
            return out;
        }

        String header(String name) { return headers.getFirst(name); }

        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    JsonElement e = s.isEmpty() ? null : JsonParser.parseString(s);
                    json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw bad(null, "Malformed JSON body");
                }
            }
            return json;
        }
    }

    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Res json(Object o) { return json(200, o); }

    static Res json(int status, Object o) {
        String s = o instanceof JsonElement ? o.toString() : GSON.toJson(o);
        return new Res(status, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Res pdf(byte[] bytes) { return new Res(200, "application/pdf", bytes); }

    /**
     * An HTTP server on 127.0.0.1:port (0 = any free port), started, that answers each request with handle;
     * an ApiError or other failure becomes the API's error body. Its dispatcher and pool are daemons, so a
     * test JVM that forgets stop() still exits; a standalone main() keeps the process alive itself.
     */
    static HttpServer listen(int port, String name, Function<Req, Res> handle) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on port " + port, e);
        }
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", ex -> serve(ex, handle));
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    /** Stops a server made by listen, and its pool. */
    static void stop(HttpServer server) {
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    private static void serve(HttpExchange ex, Function<Req, Res> handle) throws IOException {
        Res res;
        String path = ex.getRequestURI().getPath();
        try (InputStream in = ex.getRequestBody()) {
            res = handle.apply(new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), in.readAllBytes()));
        } catch (ApiError e) {
            res = error(e.status, e.key, e.getMessage(), path);
        } catch (RuntimeException e) {
            res = error(500, null, String.valueOf(e), path);
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    static Res html(String page) {
        return new Res(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static Res error(int status, String key, String message, String path) {
        return json(status, obj("timestamp", java.time.OffsetDateTime.now().toString(), "status", status,
                "error", switch (status) {
                    case 401 -> "Unauthorized";
                    case 403 -> "Forbidden";
                    case 404 -> "Not Found";
                    case 405 -> "Method Not Allowed";
                    case 500 -> "Internal Server Error";
                    default -> "Bad Request";
                },
                "message", message, "errors", new JsonArray(), "key", key, "path", path));
    }

    interface Handler {
        Object handle(Req r);
    }

    /** Matches "api/a/{x}/b" patterns segment by segment; the most literal pattern wins. */
    static final class Router {
        private record Route(String method, String[] parts, boolean open, Handler h) {}

        private final List<Route> routes = new ArrayList<>();

        void get(String p, Handler h) { add("GET", p, false, h); }

        void post(String p, Handler h) { add("POST", p, false, h); }

        void put(String p, Handler h) { add("PUT", p, false, h); }

        void delete(String p, Handler h) { add("DELETE", p, false, h); }

        /** A call the app marks no-auth: its Authorization, if any, is checked by the route. */
        void open(String method, String p, Handler h) { add(method, p, true, h); }

        private void add(String m, String p, boolean open, Handler h) { routes.add(new Route(m, p.split("/"), open, h)); }

        /** The route for method and path, its path parameters put into r; null when none. */
        Object[] find(Req r) {
            String[] segs = r.path.replaceAll("^/+|/+$", "").split("/");
            Route best = null;
            int bestScore = -1;
            boolean pathKnown = false;
            for (Route rt : routes) {
                if (rt.parts.length != segs.length) continue;
                int score = 0;
                boolean ok = true;
                for (int i = 0; i < segs.length && ok; i++) {
                    if (rt.parts[i].startsWith("{")) continue;
                    if (rt.parts[i].equals(segs[i])) score++;
                    else ok = false;
                }
                if (!ok) continue;
                pathKnown = true;
                if (rt.method.equals(r.method) && score > bestScore) {
                    best = rt;
                    bestScore = score;
                }
            }
            if (best == null) return pathKnown ? new Object[]{405} : null;
            for (int i = 0; i < segs.length; i++)
                if (best.parts[i].startsWith("{"))
                    r.params.put(best.parts[i].substring(1, best.parts[i].length() - 1), segs[i]);
            return new Object[]{best.h, best.open};
        }
    }

    // ---- JSON helpers ----

    /** A JSON object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            o.add((String) kv[i], v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(o instanceof JsonElement e ? e : GSON.toJsonTree(o));
        return a;
    }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null || s.isBlank() ? 0 : Double.parseDouble(s.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw bad(null, k + " must be a number");
        }
    }

    static JsonObject child(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    /** A page of items in the shape of the app's CommonListObject. */
    static JsonObject page(List<?> all, int page, int size) {
        if (size <= 0) size = 20;
        if (page < 0) page = 0;
        int from = Math.min(all.size(), page * size), to = Math.min(all.size(), from + size);
        int total = all.size(), pages = (total + size - 1) / size;
        return obj("content", arr(all.subList(from, to)), "empty", to == from, "first", page == 0,
                "last", page >= pages - 1, "number", page, "numberOfElements", to - from, "size", size,
                "sort", obj("empty", true, "sorted", false, "unsorted", true),
                "totalElements", total, "totalPages", pages);
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        if (size <= 0) return all;
        int from = Math.min(all.size(), Math.max(0, page) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static double round2(double v) { return Math.round(v * 100.0) / 100.0; }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
}
