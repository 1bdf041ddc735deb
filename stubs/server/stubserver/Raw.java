// Stand-in for the app's backend (stub server): an answer sent without the envelope (file bytes, the
// upload host's own JSON).
package stubserver;

import java.nio.charset.StandardCharsets;

public class Raw {
    public final int status;
    public final String contentType;
    public final byte[] body;
    /** Extra answer headers. */
    public final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Raw json(int status, String json) {
        return new Raw(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
