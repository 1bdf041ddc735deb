// Stand-in for the app's backend (stub server), which can't be had: a small HTTP server on the JDK's
// com.sun.net.httpserver that keeps its state in memory, seeded from stubs/server/seed.json.
// In-process: StubServer.start() returns the base URL ("http://127.0.0.1:<free port>/"), stop() ends it.
// Standalone: java -cp <classes>:gson-2.8.5.jar stubserver.StubServer [port] [seed.json]
// The app's ServerApi paths live under <base>mobile-app/v1, its Retrofit ApiService paths under <base>.
// Answers are {"code":0,"message":"","msg":"","data":...}; errors carry their own code and message.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class StubServer {
    /** Prefix of the app's ServerApi paths (BaseApi's host ends in "mobile-app/v1"). */
    public static final String API = "/mobile-app/v1";

    public static final int CODE_OK = 0;
    public static final int CODE_BAD_PARAM = 1001;
    public static final int CODE_NOT_FOUND = 1004;
    public static final int CODE_REFUSED = 1005;
    // Session-ending codes, as ServerApi names them.
    public static final int CODE_TOKEN_EXPIRE = 10112;
    public static final int CODE_UNLOGIN = 10113;
    public static final int CODE_KICK_OUT = 10114;

    public static final Gson GSON = new Gson();
    /** In seed text, stands for the server's base URL ("http://127.0.0.1:<port>/") in envelope answers. */
    public static final String BASE = "{base}";

    private static StubServer current;

    private final HttpServer http;
    private final State state;
    private final Sessions sessions;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final String baseUrl;

    public StubServer(int port, String seedPath) throws IOException {
        state = new State(State.loadSeed(seedPath));
        sessions = new Sessions(state);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        for (Area area : findAreas()) {
            area.register(this);
        }
    }

    /** Starts the shared in-process server on a free port (ending any running one); returns its base URL. */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        stop();
        current = new StubServer(port, null);
        current.http.start();
        return current.baseUrl;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current = null;
        }
    }

    /** The running shared server, or null. */
    public static StubServer get() {
        return current;
    }

    /** The last SMS code the running server "sent" to the phone, or null (no real SMS goes out). */
    public static String lastSmsCode(String phone) {
        StubServer s = current;
        if (s == null) {
            return null;
        }
        synchronized (s) {
            @SuppressWarnings("unchecked")
            Map<String, String> codes = (Map<String, String>) s.state.extra.get(SMS_CODES);
            return codes == null ? null : codes.get(phone);
        }
    }

    /** Key in State.extra of the map phone -> last code sent. */
    public static final String SMS_CODES = "smsCodes";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer(port, args.length > 1 ? args[1] : null);
        current = s;
        s.http.start();
        System.out.println("stub server at " + s.baseUrl + " (set -Dalvoro.host=" + s.baseUrl + ")");
    }

    public String baseUrl() {
        return baseUrl;
    }

    public State state() {
        return state;
    }

    public Sessions sessions() {
        return sessions;
    }

    /** Registers a handler for a ServerApi path, e.g. api("/user/phoneVcode", h) serves /mobile-app/v1/user/phoneVcode. */
    public void api(String path, Handler handler) {
        routes.put(API + path, handler);
    }

    /** Registers a handler for a full path from the root, e.g. route("/jeezero-boblbee-app/v1/...", h). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Registers a handler for every path starting with prefix (used when no exact path matches). */
    public void prefix(String prefix, Handler handler) {
        prefixes.put(prefix, handler);
    }

    /** The envelope for a successful answer; null data leaves "data" out. */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", CODE_OK);
        o.addProperty("message", "");
        o.addProperty("msg", "");
        if (data != null) {
            JsonElement e = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
            o.add("data", State.visible(e));
        }
        return o;
    }

    public static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return o;
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h == null && path.length() > 1 && path.endsWith("/")) {
            h = routes.get(path.substring(0, path.length() - 1));
        }
        if (h == null) {
            String best = null;
            for (String p : prefixes.keySet()) {
                if (path.startsWith(p) && (best == null || p.length() > best.length())) {
                    best = p;
                }
            }
            h = best == null ? null : prefixes.get(best);
        }
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        Raw raw;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> en : ex.getRequestHeaders().entrySet()) {
                if (!en.getValue().isEmpty()) {
                    headers.put(en.getKey().toLowerCase(Locale.ROOT), en.getValue().get(0));
                }
            }
            byte[] body = Req.readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Handler h = find(path);
            if (h == null) {
                raw = Raw.json(404, error(404, "no such path: " + path).toString());
            } else {
                Req req = new Req(this, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), headers, body);
                Object result;
                try {
                    synchronized (this) {
                        result = h.handle(req);
                    }
                } catch (Fail f) {
                    result = Raw.json(200, error(f.code, f.getMessage()).toString());
                }
                raw = result instanceof Raw ? (Raw) result : Raw.json(200, ok(result).toString().replace(BASE, baseUrl));
            }
        } catch (Exception e) {
            raw = Raw.json(500, error(500, String.valueOf(e)).toString());
        }
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        for (Map.Entry<String, String> h : raw.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    /** Every class stubserver.*Area implementing Area, found beside this class (directory or jar), by name. */
    private static List<Area> findAreas() {
        List<String> names = new ArrayList<>();
        try {
            URL url = StubServer.class.getResource("StubServer.class");
            if (url != null && "file".equals(url.getProtocol())) {
                String[] list = new File(url.toURI()).getParentFile().list();
                if (list != null) {
                    Collections.addAll(names, list);
                }
            } else if (url != null && "jar".equals(url.getProtocol())) {
                String p = url.getPath();
                try (JarFile jar = new JarFile(new File(new java.net.URI(p.substring(0, p.indexOf("!/")))))) {
                    Enumeration<JarEntry> en = jar.entries();
                    while (en.hasMoreElements()) {
                        String n = en.nextElement().getName();
                        if (n.startsWith("stubserver/") && n.indexOf('/', 11) < 0) {
                            names.add(n.substring(11));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list the stubserver classes", e);
        }
        Collections.sort(names);
        List<Area> areas = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("Area.class") && !n.equals("Area.class") && !n.contains("$")) {
                try {
                    Class<?> c = Class.forName("stubserver." + n.substring(0, n.length() - 6), true, StubServer.class.getClassLoader());
                    if (Area.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                        areas.add((Area) c.getDeclaredConstructor().newInstance());
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + n, e);
                }
            }
        }
        return areas;
    }
}
