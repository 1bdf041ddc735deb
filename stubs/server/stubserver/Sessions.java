// Stand-in for the app's backend (stub server): login sessions. A login hands out a token; the app
// sends it back as "<userId>_<token>" in the "authorization" header. One live session per user: a new
// login replaces the old one, whose token then answers CODE_KICK_OUT. Logged-out, unknown and
// expired tokens answer CODE_TOKEN_EXPIRE; no token at all answers CODE_UNLOGIN.
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Sessions {
    /** How long a token lives, in milliseconds (system property "stubserver.tokenLife", default 30 days). */
    public long lifeMillis = Long.getLong("stubserver.tokenLife", 30L * 24 * 3600 * 1000);

    private static class Session {
        final String uid;
        final long created;
        boolean replaced;

        Session(String uid, long created) {
            this.uid = uid;
            this.created = created;
        }
    }

    private final State state;
    private final Map<String, Session> byToken = new HashMap<>();
    private final Map<String, String> liveTokenOfUser = new HashMap<>();

    Sessions(State state) {
        this.state = state;
    }

    /** Starts a session for the user (ending the user's previous one) and returns its token. */
    public String open(String uid) {
        String old = liveTokenOfUser.get(uid);
        if (old != null && byToken.containsKey(old)) {
            byToken.get(old).replaced = true;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, new Session(uid, System.currentTimeMillis()));
        liveTokenOfUser.put(uid, token);
        return token;
    }

    /** Ends the session the header names; false when it names no live session. */
    public boolean close(String header) {
        String token = tokenPart(header);
        Session s = byToken.get(token);
        if (s == null || s.replaced) {
            return false;
        }
        byToken.remove(token);
        liveTokenOfUser.remove(s.uid);
        return true;
    }

    /** Makes the session the header names count as expired (for tests and runs of the expiry path). */
    public void expire(String header) {
        Session s = byToken.get(tokenPart(header));
        if (s != null) {
            byToken.put(tokenPart(header), new Session(s.uid, 0));
        }
    }

    JsonObject userFor(String header, boolean required) {
        if (header == null || header.isEmpty()) {
            if (required) {
                throw new Fail(StubServer.CODE_UNLOGIN, "not logged in");
            }
            return null;
        }
        String token = tokenPart(header);
        Session s = byToken.get(token);
        int code = 0;
        if (s == null || (header.contains("_") && !header.substring(0, header.indexOf('_')).equals(s.uid))) {
            code = StubServer.CODE_TOKEN_EXPIRE;
        } else if (s.replaced) {
            code = StubServer.CODE_KICK_OUT;
        } else if (System.currentTimeMillis() - s.created > lifeMillis) {
            code = StubServer.CODE_TOKEN_EXPIRE;
        }
        JsonObject user = code == 0 ? state.find("users", "uid", s.uid) : null;
        if (code == 0 && user == null) {
            code = StubServer.CODE_TOKEN_EXPIRE;
        }
        if (code != 0) {
            if (required) {
                throw new Fail(code, code == StubServer.CODE_KICK_OUT ? "logged in on another device" : "login expired");
            }
            return null;
        }
        return user;
    }

    /** The token inside "<userId>_<token>"; a header without "_" is taken as the bare token. */
    static String tokenPart(String header) {
        int i = header.indexOf('_');
        return i < 0 ? header : header.substring(i + 1);
    }
}
