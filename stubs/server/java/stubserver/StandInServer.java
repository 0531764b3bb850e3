package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's servers, on this machine (see stubs/server/README.md). Every class in the
 * package stubserver.paths that implements {@link Paths} adds its paths; each answer is computed
 * from the request over the JSON files of stubs/server/data.
 */
public final class StandInServer {
    /** One part's paths: a class in stubserver.paths with a no-argument constructor. */
    public interface Paths {
        void addTo(StandInServer server);
    }

    /** Computes the answer of one path: a String is sent as it is, a byte[] as its bytes, anything else as JSON. */
    public interface Handler {
        Object answer(Request request) throws Exception;
    }

    private static StandInServer inProcess;
    private static String inProcessUrl;

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final File dataDir;
    private final Gson gson = new Gson();
    private HttpServer http;

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
        for (Class<?> type : pathClasses()) {
            try {
                ((Paths) type.getDeclaredConstructor().newInstance()).addTo(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(type.getName(), e);
            }
        }
    }

    /** Adds a path: "/a/b" answers on every host, "host.example/a/b" only for that host; each once. */
    public void on(String path, Handler handler) {
        if (handlers.putIfAbsent(path, handler) != null) {
            throw new IllegalStateException("path added twice: " + path);
        }
    }

    /** A file of stubs/server/data, read anew on each call so edits show at once. */
    public JsonElement data(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    /** A file of stubs/server/data as its bytes (a picture). */
    public byte[] bytes(String name) throws IOException {
        return Files.readAllBytes(new File(dataDir, name).toPath());
    }

    /** The answer shape of the app's models (RespModel): errno 0 and the data. */
    public static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "");
        answer.add("data", new Gson().toJsonTree(data));
        return answer;
    }

    /** A refused request in the same shape: errno and the reason. */
    public static JsonObject refuse(int errno, String errmsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", errno);
        answer.addProperty("errmsg", errmsg);
        return answer;
    }

    /**
     * The data with each string value that is a path ("/...") named at this server's own address: what the app fetches
     * without ApiClient (pictures, videos) must be asked of this server by the address the app was given.
     */
    public static JsonElement atThisServer(JsonElement element, Request request) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) atThisServer(item, request);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().startsWith("/")) {
                    entry.setValue(new JsonPrimitive("http://" + request.header("Host") + entry.getValue().getAsString()));
                } else {
                    atThisServer(entry.getValue(), request);
                }
            }
        }
        return element;
    }

    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Starts one server on a free port (once per class loader: each Robolectric sandbox has its own) and points the
     * app's setting "app.server" at it, again on each call, since the setting is the JVM's and another sandbox's
     * server may have taken it; for tests.
     */
    public static synchronized String startInProcess() throws IOException {
        if (inProcess == null) {
            inProcess = new StandInServer(new File(System.getProperty("app.server.data", "stubs/server/data")));
            inProcessUrl = inProcess.start(0);
        }
        System.setProperty("app.server", inProcessUrl);
        return inProcessUrl;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        byte[] bytes = null;
        try {
            Request request = new Request(exchange);
            Handler handler = handlers.get(request.host + request.path);
            if (handler == null) {
                handler = handlers.get(request.path);
            }
            if (handler == null) {
                status = 404;
                body = gson.toJson(refuse(404, "no stand-in for " + request.host + request.path));
            } else {
                Object answer = handler.answer(request);
                bytes = answer instanceof byte[] ? (byte[]) answer : null;
                body = bytes != null ? null : answer instanceof String ? (String) answer : gson.toJson(answer);
            }
        } catch (Exception e) {
            status = 500;
            body = gson.toJson(refuse(500, String.valueOf(e)));
        }
        bytes = bytes != null ? bytes : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: host the app named, path, and its parameters from query, form or JSON body. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String body;
        /** The body as sent (body is its UTF-8 text). */
        public final byte[] bytes;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> cookies = new LinkedHashMap<>();
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String original = exchange.getRequestHeaders().getFirst("X-Original-Host");
            host = original != null ? original : "";
            path = exchange.getRequestURI().getPath();
            bytes = read(exchange.getRequestBody());
            body = new String(bytes, StandardCharsets.UTF_8);
            decode(exchange.getRequestURI().getRawQuery(), "&", params);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) {
                decode(body, "&", params);
            } else if (body.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
                }
            }
            List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String header : cookieHeaders) {
                    for (String pair : header.split(";")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                        }
                    }
                }
            }
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private static void decode(String text, String separator, Map<String, String> into) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split(separator)) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The classes of package stubserver.paths, found in the class path's directories. */
    private static List<Class<?>> pathClasses() {
        List<Class<?>> found = new java.util.ArrayList<>();
        ClassLoader loader = StandInServer.class.getClassLoader();
        try {
            Enumeration<URL> dirs = loader.getResources("stubserver/paths");
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                String[] names = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
                for (String name : names == null ? new String[0] : names) {
                    if (name.endsWith(".class") && !name.contains("$")) {
                        Class<?> type = Class.forName("stubserver.paths." + name.substring(0, name.length() - 6), true, loader);
                        if (Paths.class.isAssignableFrom(type) && !found.contains(type)) {
                            found.add(type);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stubserver.paths", e);
        }
        return found;
    }

    /** Run as a process by stubs/server/run: prints the server's URL once it answers. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File(System.getProperty("app.server.data", "stubs/server/data")));
        System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        System.out.flush();
    }
}
