// Stand-in for the app's backend (for tests and local runs): HTTP plumbing, request parsing, cookie session.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** A parsed request, as the handlers see it. */
    public static final class Req {
        final String method, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        final boolean loopback;
        Backend.User user;
        String newSession;

        Req(String method, String path, boolean loopback) {
            this.method = method;
            this.path = path;
            this.loopback = loopback;
        }

        /** The parameter, trimmed; "" when absent or when the client sent the text "null". */
        String p(String name) {
            String v = params.get(name);
            if (v == null || v.trim().equals("null")) return "";
            return v.trim();
        }
    }

    public record Part(String filename, String contentType, byte[] bytes) {}

    /** A non-JSON answer (uploaded files). */
    public record Raw(String contentType, byte[] bytes) {}

    /** Ends a request with an HTTP status other than 200. */
    public static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status, code;

        HttpError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    final Backend backend;
    private final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend = new Backend(seed, this);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Path.of(System.getProperty("stub.seed", "stubs/server/seed.json")));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        String setCookie = null;
        try {
            Req req = parse(ex);
            synchronized (this) {
                Backend.Route route = backend.route(req.method, req.path);
                if (route == null) {
                    if (backend.knowsPath(req.path)) throw new HttpError(405, 405, "method not allowed: " + req.method + " " + req.path);
                    throw new HttpError(404, 404, "stand-in: not implemented: " + req.method + " " + req.path);
                }
                req.user = backend.user(sessionId(ex, req));
                if (route.auth() && req.user == null) throw new HttpError(401, 401, "请先登录");
                answer = route.fn().apply(req);
                if (req.newSession != null) {
                    String token = newToken();
                    sessions.put(token, req.newSession);
                    setCookie = "SESSIONID=" + token + "; Path=/; HttpOnly";
                }
            }
        } catch (HttpError e) {
            status = e.status;
            answer = Backend.fail(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = Backend.fail(500, "stand-in error: " + e);
        }
        byte[] body;
        String type;
        if (answer instanceof Raw raw) {
            body = raw.bytes();
            type = raw.contentType();
        } else {
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (setCookie != null) ex.getResponseHeaders().add("Set-Cookie", setCookie);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Drops every session of a user (after a password reset). */
    void endSessions(String userId) {
        sessions.values().removeIf(userId::equals);
    }

    private String sessionId(HttpExchange ex, Req req) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split("[;,]")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].trim().equals("SESSIONID") && sessions.containsKey(kv[1].trim())) {
                        return sessions.get(kv[1].trim());
                    }
                }
            }
        }
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) token = req.params.get("token");
        return token == null ? null : sessions.get(token.trim());
    }

    private Req parse(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim().replaceAll("/{2,}", "/");
        if (!path.startsWith("/")) path = "/" + path;
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Req req = new Req(ex.getRequestMethod().toUpperCase(), path, ex.getRemoteAddress().getAddress().isLoopbackAddress());
        form(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length == 0) return req;
        if (type.startsWith("multipart/form-data")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), req);
        } else if (type.startsWith("application/json")) {
            JsonElement json;
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                throw new HttpError(400, 400, "malformed JSON body");
            }
            if (!json.isJsonObject()) throw new HttpError(400, 400, "JSON body must be an object");
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                req.params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void multipart(byte[] body, String contentType, Req req) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String s = piece.trim();
            if (s.toLowerCase().startsWith("boundary=")) boundary = s.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new HttpError(400, 400, "multipart without boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int c = line.indexOf(':');
                if (c > 0) headers.put(line.substring(0, c).trim().toLowerCase(), line.substring(c + 1).trim());
            }
            int dataEnd = Math.max(headerEnd + 4, next - 2);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headerEnd + 4, dataEnd - headerEnd - 4);
            String disposition = headers.getOrDefault("content-disposition", "");
            String name = attr(disposition, "name"), filename = attr(disposition, "filename");
            if (name != null) {
                if (filename != null) {
                    req.files.put(name, new Part(filename, headers.getOrDefault("content-type", ""), data.toByteArray()));
                } else {
                    req.params.put(name, data.toString(StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String s = piece.trim();
            if (s.startsWith(key + "=")) return s.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
