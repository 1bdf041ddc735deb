// Stand-in for the app's backend (stub server) and for the Qiniu upload cloud: /other/getQiniuUploadInfo
// hands out an upload token (in Qiniu's "<ak>:<sign>:<policy>" form, which the SDK parses) and the URL
// files are served from; the SDK's form upload (multipart POST to the root with token, key, file and
// crc32) is checked and kept; stored files are served back at <base>files/<key>.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

public class UploadArea implements Area {
    /** How long an upload token lasts, in seconds. */
    static final long TOKEN_LIFE = 3600;
    private final SecureRandom random = new SecureRandom();
    /** Upload token -> expiry in seconds since the epoch. */
    private final Map<String, Long> tokens = new HashMap<>();

    @Override
    public void register(StubServer server) {
        server.api("/other/getQiniuUploadInfo", req -> {
            req.user();
            long deadline = System.currentTimeMillis() / 1000 + TOKEN_LIFE;
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "stub-bucket");
            policy.addProperty("deadline", deadline);
            byte[] sign = new byte[20];
            random.nextBytes(sign);
            Base64.Encoder b64 = Base64.getUrlEncoder();
            String token = "stub-ak:" + b64.encodeToString(sign) + ":"
                    + b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            tokens.put(token, deadline);
            JsonObject info = new JsonObject();
            info.addProperty("uploadToken", token);
            info.addProperty("serverUrl", req.baseUrl() + "files/");
            return info;
        });
        server.route("/", this::upload);
        server.prefix("/files/", req -> {
            byte[] bytes = req.state().files.get(req.path.substring("/files/".length()));
            if (bytes == null) {
                return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            String p = req.path.toLowerCase();
            String type = p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            return new Raw(200, type, bytes);
        });
    }

    /** The SDK's form upload; answers as the Qiniu upload host does ({"key","hash"} or {"error"}). */
    private Object upload(Req req) throws Exception {
        if (!"POST".equals(req.method)) {
            return qiniu(405, "{\"error\":\"only POST is accepted\"}");
        }
        String token = req.param("token");
        Long deadline = token == null ? null : tokens.get(token);
        if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
            return qiniu(401, "{\"error\":\"bad token\"}");
        }
        Req.Part file = req.files.get("file");
        if (file == null) {
            return qiniu(400, "{\"error\":\"file is required\"}");
        }
        String crc = req.param("crc32");
        if (crc != null && !crc.isEmpty()) {
            CRC32 c = new CRC32();
            c.update(file.bytes);
            if (c.getValue() != Long.parseLong(crc)) {
                return qiniu(406, "{\"error\":\"crc32 not match\"}");
            }
        }
        String key = req.param("key");
        if (key == null || key.isEmpty()) {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            key = Base64.getUrlEncoder().withoutPadding().encodeToString(md.digest(file.bytes));
        }
        if (req.state().files.containsKey(key)) {
            return qiniu(614, "{\"error\":\"file exists\"}");
        }
        req.state().files.put(key, file.bytes);
        JsonObject out = new JsonObject();
        out.addProperty("key", key);
        out.addProperty("hash", Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(file.bytes)));
        return qiniu(200, out.toString());
    }

    private Raw qiniu(int status, String json) {
        Raw raw = Raw.json(status, json);
        raw.headers.put("X-Reqid", Long.toHexString(random.nextLong()));
        return raw;
    }
}
