// Stand-in for the app's backend (stub server): accounts. SMS codes (kept, never sent: read them with
// StubServer.lastSmsCode(phone)), login by code, password or QQ/WeChat/Weibo id, logout, the profile,
// avatar, password, nickname and phone changes.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountArea implements Area {
    public static final int CODE_WRONG_VCODE = 1002;
    public static final int CODE_WRONG_PASSWORD = 1003;
    /** How long a sent code can be used, in milliseconds. */
    static final long VCODE_LIFE = 10 * 60 * 1000;

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern DATA_URI = Pattern.compile("data:image/(?:([A-Za-z0-9]+);)?base64,(.*)", Pattern.DOTALL);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> codeSentAt = new HashMap<>();
    /** Phones whose code was checked by /user/pureValidateVcode, per user id, for /setting/updatePhone. */
    private final Map<String, Set<String>> verifiedPhones = new HashMap<>();

    @Override
    public void register(StubServer server) {
        server.api("/user/phoneVcode", this::sendCode);
        server.api("/user/validateVcode", req -> {
            String phone = checkCode(req);
            JsonObject user = req.state().find("users", "phone", phone);
            if (user == null) {
                user = newUser(req.state(), "用户" + phone.substring(7));
                user.addProperty("phone", phone);
            }
            return session(req, user);
        });
        server.api("/user/pureValidateVcode", req -> {
            String phone = checkCode(req);
            JsonObject user = req.optUser();
            if (user != null) {
                verifiedPhones.computeIfAbsent(user.get("uid").getAsString(), k -> new HashSet<>()).add(phone);
            }
            return null;
        });
        server.api("/login", req -> {
            JsonObject user = req.state().find("users", "phone", req.require("username"));
            String password = req.require("password");
            if (user == null || !user.has("_password") || !password.equals(user.get("_password").getAsString())) {
                throw new Fail(CODE_WRONG_PASSWORD, "账号或密码错误");
            }
            return session(req, user);
        });
        server.api("/qqlogin", req -> thirdLogin(req, "_qqOpenId", "QQ用户"));
        server.api("/wxlogin", req -> thirdLogin(req, "_wxOpenId", "微信用户"));
        server.api("/wblogin", req -> thirdLogin(req, "_wbOpenId", "微博用户"));
        server.api("/logout", req -> {
            if (!req.server().sessions().close(req.token())) {
                throw new Fail(StubServer.CODE_TOKEN_EXPIRE, "login expired");
            }
            return null;
        });
        server.api("/my/getDetail", req -> {
            JsonObject me = req.user();
            String uid = req.param("uid", me.get("uid").getAsString());
            JsonObject user = req.state().find("users", "uid", uid);
            if (user == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "no such user");
            }
            return profile(req, user);
        });
        server.api("/my/modifyAvatar", req -> {
            JsonObject user = req.user();
            String url = req.param("url");
            if (url == null || url.isEmpty()) {
                url = storeDataUri(req, req.require("base64Data"), "avatar" + user.get("uid").getAsString());
            } else if (url.startsWith(req.baseUrl() + "files/") && !req.state().files.containsKey(url.substring((req.baseUrl() + "files/").length()))) {
                // An address on this server's file host must name an uploaded file.
                throw new Fail(StubServer.CODE_NOT_FOUND, "图片不存在");
            }
            user.addProperty("avatar", url);
            return null;
        });
        server.api("/setting/setPwd", req -> {
            JsonObject user = req.user();
            user.addProperty("_password", checkPassword(req.require("password")));
            user.addProperty("isSetPassword", true);
            return null;
        });
        server.api("/setting/updatePwd", req -> {
            JsonObject user = req.user();
            String old = req.require("password");
            if (!user.has("_password") || !old.equals(user.get("_password").getAsString())) {
                throw new Fail(CODE_WRONG_PASSWORD, "原密码错误");
            }
            user.addProperty("_password", checkPassword(req.require("newpassword")));
            return null;
        });
        server.api("/setting/updateNick", req -> {
            JsonObject user = req.user();
            String nick = req.require("nickname").trim();
            if (nick.length() > 20) {
                throw new Fail(StubServer.CODE_BAD_PARAM, "昵称过长");
            }
            user.addProperty("nickname", nick);
            return null;
        });
        server.api("/setting/updatePhone", req -> {
            JsonObject user = req.user();
            String phone = checkPhone(req.require("phone"));
            Set<String> verified = verifiedPhones.get(user.get("uid").getAsString());
            if (verified == null || !verified.remove(phone)) {
                throw new Fail(StubServer.CODE_REFUSED, "请先验证手机号");
            }
            JsonObject other = req.state().find("users", "phone", phone);
            if (other != null && other != user) {
                throw new Fail(StubServer.CODE_REFUSED, "该手机号已绑定其他账号");
            }
            user.addProperty("phone", phone);
            return null;
        });
    }

    private Object sendCode(Req req) {
        String phone = checkPhone(req.require("phone"));
        String code = String.format("%06d", random.nextInt(1000000));
        @SuppressWarnings("unchecked")
        Map<String, String> codes = (Map<String, String>) req.state().extra.computeIfAbsent(StubServer.SMS_CODES, k -> new HashMap<String, String>());
        codes.put(phone, code);
        codeSentAt.put(phone, System.currentTimeMillis());
        return null;
    }

    /** Checks phone+vcode against the last code sent; a code works once. Returns the phone. */
    private String checkCode(Req req) {
        String phone = checkPhone(req.require("phone"));
        String vcode = req.require("vcode");
        @SuppressWarnings("unchecked")
        Map<String, String> codes = (Map<String, String>) req.state().extra.get(StubServer.SMS_CODES);
        String sent = codes == null ? null : codes.get(phone);
        Long at = codeSentAt.get(phone);
        if (sent == null || at == null || System.currentTimeMillis() - at > VCODE_LIFE) {
            throw new Fail(CODE_WRONG_VCODE, "验证码已失效，请重新获取");
        }
        if (!sent.equals(vcode.trim())) {
            throw new Fail(CODE_WRONG_VCODE, "验证码错误");
        }
        codes.remove(phone);
        codeSentAt.remove(phone);
        return phone;
    }

    private static String checkPhone(String phone) {
        phone = phone.trim();
        if (!PHONE.matcher(phone).matches()) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "手机号格式错误");
        }
        return phone;
    }

    private static String checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 10) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "密码长度为6-10位");
        }
        return pwd;
    }

    private Object thirdLogin(Req req, String idField, String namePrefix) {
        req.require("accessToken");
        String openId = req.require("openId");
        JsonObject user = req.state().find("users", idField, openId);
        if (user == null) {
            user = newUser(req.state(), namePrefix + (openId.length() > 4 ? openId.substring(openId.length() - 4) : openId));
            user.addProperty(idField, openId);
        }
        if (req.param("unionid") != null) {
            user.addProperty("_wxUnionId", req.param("unionid"));
        }
        return session(req, user);
    }

    static JsonObject newUser(State state, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(state.nextId("users", "uid")));
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "");
        user.addProperty("phone", "");
        user.addProperty("userPoint", state.seedObject("rules").has("newUserPoint") ? state.seedObject("rules").get("newUserPoint").getAsInt() : 0);
        user.addProperty("sex", 0);
        user.addProperty("isSetPassword", false);
        user.addProperty("isSetTag", false);
        state.table("users").add(user);
        return user;
    }

    private static JsonObject session(Req req, JsonObject user) {
        String uid = user.get("uid").getAsString();
        JsonObject login = new JsonObject();
        login.addProperty("userId", uid);
        login.addProperty("token", req.server().sessions().open(uid));
        return login;
    }

    /** The profile as /my/getDetail sends it: the record plus the selected baby and the tag flag. */
    static JsonObject profile(Req req, JsonObject user) {
        JsonObject out = user.deepCopy();
        JsonObject baby = BabyArea.current(req.state(), user);
        if (baby != null) {
            out.add("babyInfo", BabyArea.view(req.state(), user, baby));
        }
        out.addProperty("isSetTag", user.has("_tagIds") && user.getAsJsonArray("_tagIds").size() > 0);
        out.addProperty("isSetPassword", user.has("_password"));
        return out;
    }

    /**
     * Keeps the picture of a "data:image/<ext>;base64,<data>" value as a stored file and returns its
     * URL. A value that is not such a URI is refused.
     */
    static String storeDataUri(Req req, String value, String name) {
        Matcher m = DATA_URI.matcher(value);
        byte[] bytes;
        try {
            bytes = m.matches() ? Base64.getMimeDecoder().decode(m.group(2)) : null;
        } catch (IllegalArgumentException e) {
            bytes = null;
        }
        if (bytes == null || bytes.length == 0) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "图片数据无效");
        }
        String key = name + "-" + System.currentTimeMillis() + "." + (m.group(1) == null ? "jpg" : m.group(1));
        req.state().files.put(key, bytes);
        return req.baseUrl() + "files/" + key;
    }
}
