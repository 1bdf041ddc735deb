// Stand-in for the app's backend (stub server): one parsed request. Parameters come from the query,
// a form body (urlencoded or multipart text fields) and the top level of a JSON body; multipart file
// fields are kept in files. The signed-in user is found from the "authorization" header, which the app
// sends as "<userId>_<token>".
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Req {
    /** A multipart file field. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The full request path, e.g. "/mobile-app/v1/user/phoneVcode". */
    public final String path;
    /** Header names in lower case. */
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    /** The JSON body when one was sent, otherwise null. */
    public JsonObject json;
    public final byte[] body;
    private final StubServer server;

    Req(StubServer server, String method, String path, String rawQuery, Map<String, String> headers, byte[] body) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.headers.putAll(headers);
        this.body = body;
        parseUrlEncoded(rawQuery);
        String type = header("content-type");
        if (type == null) {
            type = "";
        }
        String lower = type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (lower.startsWith("multipart/form-data")) {
            parseMultipart(type);
        } else if (lower.contains("json") && body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                json = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                    if (en.getValue().isJsonPrimitive()) {
                        add(en.getKey(), en.getValue().getAsString());
                    }
                }
            }
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** First value of a parameter, or null. */
    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The parameter's value; a missing or empty one answers code 1001 "<name> is required". */
    public String require(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(StubServer.CODE_BAD_PARAM, name + " is required");
        }
        return v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(StubServer.CODE_BAD_PARAM, name + " is not a number");
        }
    }

    public long longParam(String name, long def) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(StubServer.CODE_BAD_PARAM, name + " is not a number");
        }
    }

    /**
     * The values of a list parameter: the app joins ids with "," into one field such as "tagId[]";
     * repeated fields work too. Empty pieces are dropped.
     */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        List<String> v = params.get(name);
        if (v != null) {
            for (String s : v) {
                for (String p : s.split(",")) {
                    if (!p.trim().isEmpty()) {
                        out.add(p.trim());
                    }
                }
            }
        }
        return out;
    }

    /**
     * One page of the records, as the app's paged calls ask for it: "offset" records are skipped and
     * at most "total" (default 10) follow.
     */
    public com.google.gson.JsonArray page(List<com.google.gson.JsonObject> records) {
        int offset = Math.max(0, intParam("offset", 0));
        int total = intParam("total", 10);
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (int i = offset; i < records.size() && i < offset + total; i++) {
            out.add(records.get(i));
        }
        return out;
    }

    /** The "authorization" header as sent, "" when absent. */
    public String token() {
        String t = header("authorization");
        return t == null ? "" : t;
    }

    /**
     * The signed-in user's record. No token answers CODE_UNLOGIN, an unknown, logged-out or expired
     * token CODE_TOKEN_EXPIRE, a token replaced by a later login of the same user CODE_KICK_OUT.
     */
    public JsonObject user() {
        return server.sessions().userFor(token(), true);
    }

    /** The signed-in user's record, or null when the token does not name a live session. */
    public JsonObject optUser() {
        return server.sessions().userFor(token(), false);
    }

    /** The signed-in user's id (the "uid" of the record); answers like user() when there is none. */
    public String uid() {
        return user().get("uid").getAsString();
    }

    public State state() {
        return server.state();
    }

    public StubServer server() {
        return server;
    }

    /** The server's base URL, ending in '/'. */
    public String baseUrl() {
        return server.baseUrl();
    }

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(String type) {
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = null;
            String fileName = null;
            String ctype = null;
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Part(name, fileName, ctype, content));
                } else {
                    add(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
