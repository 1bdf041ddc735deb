// Stand-in for the app's backend (stub server): shared helpers of the content parts (articles,
// comments, questions, people, search). Records come from the seed-srv2.json tables; what a user
// follows, blocks, praises, keeps or has read is held on the user record in "_" fields.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Content {
    // Ids the user keeps, on the user record.
    static final String FOLLOWED_VIPS = "_vipIds";
    static final String BLOCKED_VIPS = "_blockVipIds";
    static final String BLOCKED_ARTICLES = "_blockArticleIds";
    static final String PRAISED_ARTICLES = "_praisedArticleIds";
    /** Favourites and history: [{"id": articleId, "t": time}], newest first. */
    static final String FAVOURITES = "_favourites";
    static final String HISTORY = "_history";

    static final int TYPE_QUESTION = 6;
    static final int TYPE_SHARE_FILE = 7;

    private Content() {
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static void add(JsonObject o, String field, long delta) {
        o.addProperty(field, Math.max(0, num(o, field) + delta));
    }

    // ---- id lists on a record ----

    static List<String> ids(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(field)) {
            for (JsonElement e : o.getAsJsonArray(field)) {
                out.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
            }
        }
        return out;
    }

    /** Adds (on) or removes (off) the id; true when the list changed. */
    static boolean mark(JsonObject o, String field, String id, boolean on) {
        JsonArray a = o.has(field) ? o.getAsJsonArray(field) : new JsonArray();
        o.add(field, a);
        int at = ids(o, field).indexOf(id);
        if (on && at < 0) {
            a.add(id);
            return true;
        }
        if (!on && at >= 0) {
            a.remove(at);
            return true;
        }
        return false;
    }

    /** Puts the id first in a timed list (favourites, history); off removes it. */
    static boolean markTimed(JsonObject o, String field, String id, boolean on) {
        JsonArray a = o.has(field) ? o.getAsJsonArray(field) : new JsonArray();
        int at = ids(o, field).indexOf(id);
        if (at >= 0) {
            a.remove(at);
        }
        if (on) {
            JsonArray out = new JsonArray();
            JsonObject e = new JsonObject();
            e.addProperty("id", id);
            e.addProperty("t", System.currentTimeMillis());
            out.add(e);
            out.addAll(a);
            a = out;
        }
        o.add(field, a);
        return on || at >= 0;
    }

    /** The "action" parameter: 1 does, 0 undoes; anything else is refused. */
    static boolean action(Req req) {
        String a = req.require("action");
        if (!"1".equals(a) && !"0".equals(a)) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "action is invalid");
        }
        return "1".equals(a);
    }

    // ---- paging ----

    /** Newest first. */
    static void byTimeDesc(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject o) -> num(o, "ctime")).reversed());
    }

    /**
     * A page as the app's lists ask for it: records created after "ctime" (the time the list was
     * first loaded; 0 or absent for none) are left out, then "offset" records are skipped and at most
     * "total" (default 10) follow.
     */
    static JsonArray page(Req req, List<JsonObject> records) {
        long ctime = req.longParam("ctime", 0);
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject o : records) {
            if (ctime <= 0 || num(o, "ctime") <= ctime) {
                in.add(o);
            }
        }
        return req.page(in);
    }

    // ---- people ----

    /** Name, avatar and intro of an app user ("users") or an author ("vips") by id; null when neither. */
    static JsonObject person(State state, String id) {
        JsonObject u = state.find("users", "uid", id);
        if (u != null) {
            JsonObject p = new JsonObject();
            p.addProperty("name", str(u, "nickname"));
            p.addProperty("avatar", str(u, "avatar"));
            p.addProperty("oauthIntro", str(u, "oauthIntro"));
            return p;
        }
        JsonObject v = state.find("vips", "userId", id);
        if (v != null) {
            JsonObject p = new JsonObject();
            p.addProperty("name", str(v, "name"));
            p.addProperty("avatar", str(v, "avatar"));
            p.addProperty("oauthIntro", str(v, "oauthIntro"));
            return p;
        }
        return null;
    }

    static JsonObject vip(Req req, String vid) {
        JsonObject v = req.state().find("vips", "userId", vid);
        if (v == null) {
            throw new Fail(StubServer.CODE_NOT_FOUND, "用户不存在");
        }
        return v;
    }

    /** A vip as VipUserBean reads it, with the viewer's follow state. */
    static JsonObject vipView(JsonObject viewer, JsonObject v) {
        JsonObject o = v.deepCopy();
        o.addProperty("isFollowed", ids(viewer, FOLLOWED_VIPS).contains(str(v, "userId")));
        return o;
    }

    // ---- articles ----

    /** Every article the lists can show: the articles, the shared files and the community questions. */
    static List<JsonObject> allArticles(State state) {
        List<JsonObject> out = new ArrayList<>(state.table("articles"));
        out.addAll(state.table("shareFiles"));
        return out;
    }

    static JsonObject article(State state, String id) {
        JsonObject a = state.find("articles", "articleId", id);
        return a != null ? a : state.find("shareFiles", "articleId", id);
    }

    static JsonObject requireArticle(Req req, String id) {
        JsonObject a = article(req.state(), id);
        if (a == null) {
            throw new Fail(StubServer.CODE_NOT_FOUND, "文章不存在");
        }
        return a;
    }

    /** Whether the viewer has hidden the article or its author. */
    static boolean hidden(JsonObject viewer, JsonObject a) {
        return viewer != null && (ids(viewer, BLOCKED_ARTICLES).contains(str(a, "articleId"))
                || ids(viewer, BLOCKED_VIPS).contains(str(a, "userId")));
    }

    static int commentCount(State state, String articleId) {
        int n = 0;
        for (JsonObject c : state.where("comments", "articleId", articleId)) {
            if (num(c, "pid") == 0) {
                n++;
            }
        }
        return n;
    }

    /** An article as ArticleBean reads it: author and counts filled in from the live data. */
    static JsonObject articleView(Req req, JsonObject a) {
        JsonObject o = a.deepCopy();
        String id = str(a, "articleId");
        JsonObject author = person(req.state(), str(a, "userId"));
        if (author != null) {
            o.addProperty("userName", str(author, "name"));
            o.addProperty("userAvatar", str(author, "avatar"));
            o.addProperty("oauthIntro", str(author, "oauthIntro"));
        }
        if (num(a, "showType") != TYPE_SHARE_FILE) {
            o.addProperty("commentNum", commentCount(req.state(), id));
        }
        o.addProperty("h5_url", req.baseUrl() + "h5/article/" + id + "?articleId=" + id);
        return o;
    }

    /** A community question as a feed row (articleType 6): title, answer count and the latest answer. */
    static JsonObject questionArticle(Req req, JsonObject q) {
        JsonObject o = new JsonObject();
        String id = str(q, "id");
        o.addProperty("articleId", id);
        o.addProperty("showType", TYPE_QUESTION);
        o.addProperty("title", str(q, "title"));
        o.addProperty("description", str(q, "content"));
        o.addProperty("ctime", num(q, "ctime"));
        o.addProperty("clickNum", num(q, "clickNum"));
        o.addProperty("userId", str(q, "_uid"));
        JsonObject asker = person(req.state(), str(q, "_uid"));
        o.addProperty("userName", str(asker, "name"));
        o.addProperty("userAvatar", str(asker, "avatar"));
        List<JsonObject> answers = new ArrayList<>(req.state().where("answers", "questionId", id));
        byTimeDesc(answers);
        o.addProperty("answerNum", answers.size());
        JsonArray replies = new JsonArray();
        if (!answers.isEmpty()) {
            JsonObject r = new JsonObject();
            r.addProperty("content", str(answers.get(0), "content"));
            replies.add(r);
        }
        o.add("answerReplyList", replies);
        o.addProperty("h5_url", req.baseUrl() + "h5/question/" + id + "?qaId=" + id);
        return o;
    }

    /** The showType filter: one number or a comma list ("0,1,2,3,"); empty or -1 for all. */
    static boolean showTypeMatches(Req req, JsonObject a) {
        List<String> types = req.list("showType");
        return types.isEmpty() || types.contains("-1") || types.contains(String.valueOf(num(a, "showType")));
    }

    /** Sort of an author's or tag's articles: 0 newest, 1 most forwarded, 2 most commented, 3 most praised. */
    static void sort(Req req, List<JsonObject> views) {
        int type = req.intParam("type", 0);
        String field = type == 1 ? "forwardNum" : type == 2 ? "commentNum" : type == 3 ? "praiseNum" : "ctime";
        views.sort(Comparator.comparingLong((JsonObject o) -> num(o, field)).reversed());
    }

    static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    static boolean hasTag(JsonObject a, String tagId) {
        if (a.has("tagList")) {
            for (JsonElement t : a.getAsJsonArray("tagList")) {
                if (tagId.equals(str(t.getAsJsonObject(), "tagId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Records without the field match every value; an empty wanted value matches all. */
    static boolean fieldMatches(JsonObject o, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || !o.has(field) || wanted.equals(str(o, field));
    }

    /** Ids of a record's id-list field (e.g. "_qaIds", "_tagIds"). */
    static boolean listHas(JsonObject o, String field, String id) {
        return ids(o, field).contains(id);
    }

    // ---- comments ----

    /** A comment or reply as CommentData / Reply read it, with the viewer's praise state. */
    static JsonObject commentView(State state, JsonObject viewer, JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject author = person(state, str(c, "_uid"));
        o.addProperty("nickName", str(author, "name"));
        o.addProperty("avatar", str(author, "avatar"));
        o.addProperty("praiseNum", ids(c, "_praisedBy").size());
        o.addProperty("praiseFlag", viewer != null && ids(c, "_praisedBy").contains(str(viewer, "uid")));
        if (num(c, "pid") == 0) {
            o.addProperty("replyNum", state.where("comments", "pid", str(c, "commentId")).size());
        } else {
            JsonObject to = state.find("comments", "commentId", str(c, "_toId"));
            o.addProperty("toNickName", to == null || num(to, "pid") == 0 ? "" : str(person(state, str(to, "_uid")), "name"));
            o.addProperty("toUserId", to == null ? "" : str(to, "_uid"));
        }
        return o;
    }
}
