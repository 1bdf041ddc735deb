// Stand-in for the app's backend (stub server): comments on articles and replies to them. A comment
// has pid 0; a reply keeps its top comment's id in pid and the comment or reply it answers in _toId.
// Praise is kept per comment as the list of users who gave it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Content.*;

public class CommentArea implements Area {
    private static final String R = ArticleArea.RETROFIT;

    @Override
    public void register(StubServer server) {
        server.route(R + "/article/commentArticle", req -> {
            JsonObject user = req.user();
            JsonObject a = requireArticle(req, req.require("articleId"));
            JsonObject c = newComment(req, user, content(req));
            c.addProperty("pid", 0);
            c.addProperty("articleId", num(a, "articleId"));
            req.state().table("comments").add(c);
            return commentView(req.state(), user, c);
        });
        server.route(R + "/article/replyComment", req -> {
            JsonObject user = req.user();
            JsonObject target = req.state().find("comments", "commentId", req.require("commentId"));
            if (target == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "评论不存在");
            }
            String text = content(req);
            String top = num(target, "pid") == 0 ? str(target, "commentId") : str(target, "pid");
            JsonObject c = newComment(req, user, text);
            c.addProperty("pid", Long.parseLong(top));
            c.addProperty("articleId", num(target, "articleId"));
            c.addProperty("_toId", str(target, "commentId"));
            req.state().table("comments").add(c);
            return commentView(req.state(), user, c);
        });
        server.route(R + "/article/praiseCommentOrNo", req -> {
            JsonObject user = req.user();
            JsonObject c = req.state().find("comments", "commentId", req.require("commentId"));
            if (c == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "评论不存在");
            }
            boolean on = action(req);
            if (!mark(c, "_praisedBy", str(user, "uid"), on)) {
                throw new Fail(StubServer.CODE_REFUSED, on ? "已经点过赞了" : "还没有点赞");
            }
            return null;
        });
        server.route(R + "/article/queryArticleCommentPageList", req -> {
            String articleId = requireArticle(req, req.require("articleId")).get("articleId").getAsString();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : req.state().where("comments", "articleId", articleId)) {
                if (num(c, "pid") == 0) {
                    list.add(c);
                }
            }
            return listAnswer(req, list);
        });
        server.route(R + "/article/queryCommentReplyPageList", req -> {
            String id = req.require("commentId");
            if (req.state().find("comments", "commentId", id) == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "评论不存在");
            }
            return listAnswer(req, new ArrayList<>(req.state().where("comments", "pid", id)));
        });
        server.api("/my/queryUserComment", req -> {
            JsonObject user = req.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : req.state().where("comments", "_uid", str(user, "uid"))) {
                JsonObject o = commentView(req.state(), user, c);
                JsonObject a = article(req.state(), str(c, "articleId"));
                o.addProperty("userId", str(user, "uid"));
                o.addProperty("articleTitle", str(a, "title"));
                o.addProperty("articleType", num(a, "showType"));
                o.addProperty("status", 1);
                out.add(o);
            }
            byTimeDesc(out);
            return page(req, out);
        });
    }

    private static String content(Req req) {
        String text = req.param("content", "").trim();
        if (text.isEmpty()) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "评论内容不能为空");
        }
        return text;
    }

    private static JsonObject newComment(Req req, JsonObject user, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("commentId", req.state().nextId("comments", "commentId"));
        c.addProperty("_uid", str(user, "uid"));
        c.addProperty("content", text);
        c.addProperty("ctime", System.currentTimeMillis());
        c.add("_praisedBy", new JsonArray());
        return c;
    }

    /** The comment list answer: the envelope plus total_number and has_more (CommentResponse). */
    private static Raw listAnswer(Req req, List<JsonObject> records) {
        JsonObject viewer = req.optUser();
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject c : records) {
            views.add(commentView(req.state(), viewer, c));
        }
        byTimeDesc(views);
        long ctime = req.longParam("ctime", 0);
        int count = 0;
        for (JsonObject v : views) {
            count += ctime <= 0 || num(v, "ctime") <= ctime ? 1 : 0;
        }
        JsonArray data = page(req, views);
        JsonObject o = StubServer.ok(data);
        o.addProperty("total_number", count);
        o.addProperty("has_more", Math.max(0, req.intParam("offset", 0)) + data.size() < count);
        return Raw.json(200, o.toString().replace(StubServer.BASE, req.baseUrl()));
    }
}
