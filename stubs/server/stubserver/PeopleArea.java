// Stand-in for the app's backend (stub server): authors ("vips") and tags. Hot, all and suggested
// authors, following and blocking them, the author page and recommendations, tag pages and following
// tags, and the user's followed/blocked authors, followed categories and blocked articles. An
// author's article, view and forward counts are counted from their articles.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Content.*;

public class PeopleArea implements Area {
    private static final String R = ArticleArea.RETROFIT;
    private static final String[] PLATFORMS = {"weixin", "toutiao", "douyin", "app"};

    @Override
    public void register(StubServer server) {
        server.api("/home/getHotVipList", req -> {
            List<JsonObject> out = visibleVips(req);
            out.sort(Comparator.comparingLong((JsonObject v) -> num(v, "fansNum")).reversed());
            return State.array(out.subList(0, Math.min(4, out.size())));
        });
        server.api("/home/getVipPageList", req -> {
            List<JsonObject> out = visibleVips(req);
            out.sort(Comparator.comparing((JsonObject v) -> str(v, "letter")).thenComparing(v -> str(v, "name")));
            return req.param("total") == null ? State.array(out) : req.page(out);
        });
        server.api("/home/getVipListByUser", req -> {
            JsonObject viewer = req.optUser();
            List<String> myTags = viewer == null ? new ArrayList<>() : ConfigArea.tagIds(viewer);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : visibleVips(req)) {
                if (!ids(viewer, FOLLOWED_VIPS).contains(str(v, "userId"))) {
                    int shared = 0;
                    for (String t : ids(v, "_tagIds")) {
                        shared += myTags.contains(t) ? 1 : 0;
                    }
                    v.addProperty("_shared", shared);
                    out.add(v);
                }
            }
            out.sort(Comparator.comparingLong((JsonObject v) -> num(v, "_shared")).thenComparingLong(v -> num(v, "fansNum")).reversed());
            return State.array(out);
        });
        Handler follow = req -> {
            JsonObject user = req.user();
            JsonObject v = vip(req, req.require("vid"));
            boolean on = action(req);
            String vid = str(v, "userId");
            if (!mark(user, FOLLOWED_VIPS, vid, on)) {
                throw new Fail(StubServer.CODE_REFUSED, on ? "已经关注过了" : "还没有关注");
            }
            add(v, "fansNum", on ? 1 : -1);
            if (on) {
                mark(user, BLOCKED_VIPS, vid, false);
            }
            return null;
        };
        server.api("/home/attentionVipOrNo", follow);
        server.route(R + "/home/attentionVipOrNo", follow);
        server.route(R + "/home/getVipInfo", req -> {
            JsonObject v = vipView(req.state(), req.optUser(), vip(req, req.require("vid")));
            for (String p : PLATFORMS) {
                v.addProperty(p + "OauthStatus", v.get(p + "OauthStatus").getAsBoolean() ? "1" : "0");
            }
            return v;
        });
        server.route(R + "/home/getRecommendVipList", req -> {
            String id = req.require("id");
            int type = req.intParam("type", 1);
            List<String> tags = new ArrayList<>();
            if (type == 1) {
                tags.addAll(ids(vip(req, id), "_tagIds"));
            } else {
                tags.add(id);
            }
            JsonArray out = new JsonArray();
            for (JsonObject v : visibleVips(req)) {
                boolean match = false;
                for (String t : ids(v, "_tagIds")) {
                    match |= tags.contains(t);
                }
                if (match && !(type == 1 && id.equals(str(v, "userId")))) {
                    for (String p : PLATFORMS) {
                        v.addProperty(p + "OauthStatus", v.get(p + "OauthStatus").getAsBoolean() ? 1 : 0);
                    }
                    out.add(v);
                }
            }
            return out;
        });
        server.route(R + "/home/getTagExtInfo", req -> tagView(req, tag(req, req.require("tagId"))));
        server.route(R + "/home/addOrDeleteUserTag", req -> {
            JsonObject user = req.user();
            JsonObject t = tag(req, req.require("tagId"));
            boolean on = action(req);
            List<String> mine = ConfigArea.tagIds(user);
            String id = str(t, "tagId");
            if (on == mine.contains(id)) {
                throw new Fail(StubServer.CODE_REFUSED, on ? "已经关注过了" : "还没有关注");
            }
            if (on) {
                mine.add(id);
            } else {
                mine.remove(id);
            }
            JsonArray a = new JsonArray();
            for (String s : mine) {
                a.add(s);
            }
            user.add("_tagIds", a);
            add(t, "fansNum", on ? 1 : -1);
            return null;
        });
        server.api("/my/getAttentionVipList", req -> req.page(vipsOf(req, FOLLOWED_VIPS)));
        server.api("/my/getBlockVipPageList", req -> req.page(vipsOf(req, BLOCKED_VIPS)));
        server.api("/my/getAttentionCategoryPageList", req -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (String id : ConfigArea.tagIds(req.user())) {
                JsonObject t = req.state().find("tags", "tagId", id);
                if (t == null) {
                    continue;
                }
                JsonObject g = groups.get(str(t, "categoryId"));
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("id", num(t, "categoryId"));
                    g.addProperty("name", str(t, "categoryName"));
                    g.add("category_list", new JsonArray());
                    groups.put(str(t, "categoryId"), g);
                }
                g.getAsJsonArray("category_list").add(t);
            }
            return req.page(new ArrayList<>(groups.values()));
        });
        server.api("/my/getBlockArticleList", req -> {
            JsonObject user = req.user();
            List<String> ids = ids(user, BLOCKED_ARTICLES);
            List<JsonObject> out = new ArrayList<>();
            for (int i = ids.size() - 1; i >= 0; i--) {
                JsonObject a = article(req.state(), ids.get(i));
                if (a != null) {
                    out.add(articleView(req, a));
                }
            }
            return req.page(out);
        });
        server.api("/my/batchDelBlockArticle", req -> {
            JsonObject user = req.user();
            List<String> ids = req.list("articleId[]");
            if (ids.isEmpty()) {
                throw new Fail(StubServer.CODE_BAD_PARAM, "articleId[] is required");
            }
            for (String id : ids) {
                mark(user, BLOCKED_ARTICLES, id, false);
            }
            return null;
        });
    }

    /** Every author the viewer has not blocked, as the viewer sees them. */
    private static List<JsonObject> visibleVips(Req req) {
        JsonObject viewer = req.optUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : req.state().table("vips")) {
            if (!ids(viewer, BLOCKED_VIPS).contains(str(v, "userId"))) {
                out.add(vipView(req.state(), viewer, v));
            }
        }
        return out;
    }

    /** The user's followed or blocked authors, the latest first. */
    private static List<JsonObject> vipsOf(Req req, String field) {
        JsonObject user = req.user();
        List<String> ids = ids(user, field);
        List<JsonObject> out = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject v = req.state().find("vips", "userId", ids.get(i));
            if (v != null) {
                out.add(vipView(req.state(), user, v));
            }
        }
        return out;
    }

    /** An author with the viewer's follow state and the counts of their articles. */
    static JsonObject vipView(State state, JsonObject viewer, JsonObject v) {
        JsonObject o = Content.vipView(viewer, v);
        long original = 0;
        long clicks = 0;
        long forwards = 0;
        int audio = 0;
        int video = 0;
        for (JsonObject a : state.where("articles", "userId", str(v, "userId"))) {
            original++;
            clicks += num(a, "clickNum");
            forwards += num(a, "forwardNum");
            audio += num(a, "showType") == 4 ? 1 : 0;
            video += num(a, "showType") == 5 ? 1 : 0;
        }
        o.addProperty("originalNum", original);
        o.addProperty("clickNum", clicks);
        o.addProperty("forwardNum", forwards);
        o.addProperty("audioNum", audio);
        o.addProperty("videoNum", video);
        return o;
    }

    private static JsonObject tag(Req req, String id) {
        JsonObject t = req.state().find("tags", "tagId", id);
        if (t == null) {
            throw new Fail(StubServer.CODE_NOT_FOUND, "标签不存在");
        }
        return t;
    }

    /** A tag as TagBean reads it: the viewer's follow state and the counts of its articles. */
    private static JsonObject tagView(Req req, JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject viewer = req.optUser();
        o.addProperty("isFollowed", viewer != null && ConfigArea.tagIds(viewer).contains(str(t, "tagId")));
        long original = 0;
        long clicks = 0;
        long forwards = 0;
        int audio = 0;
        int video = 0;
        for (JsonObject a : req.state().table("articles")) {
            if (hasTag(a, str(t, "tagId"))) {
                original++;
                clicks += num(a, "clickNum");
                forwards += num(a, "forwardNum");
                audio += num(a, "showType") == 4 ? 1 : 0;
                video += num(a, "showType") == 5 ? 1 : 0;
            }
        }
        o.addProperty("originalNum", original);
        o.addProperty("clickNum", clicks);
        o.addProperty("forwardNum", forwards);
        o.addProperty("audioNum", audio);
        o.addProperty("videoNum", video);
        return o;
    }
}
