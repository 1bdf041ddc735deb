// Stand-in for the app's backend (stub server): community questions ("userQuestions") and their
// answers ("answers"): asking, the question detail, answering once per user, praising and deleting
// one's own answer, and the "my Q&A" header and lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static stubserver.Content.*;

public class QuestionArea implements Area {

    @Override
    public void register(StubServer server) {
        server.api("/questionReply/addQuestion", req -> {
            JsonObject user = req.user();
            String title = req.param("title", "").trim();
            if (title.isEmpty()) {
                throw new Fail(StubServer.CODE_BAD_PARAM, "问题内容不能为空");
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", req.state().nextId("userQuestions", "id"));
            q.addProperty("title", title);
            q.addProperty("content", title);
            q.add("attachment", pictures(req));
            q.addProperty("_uid", str(user, "uid"));
            q.addProperty("ctime", System.currentTimeMillis());
            q.addProperty("updateTime", System.currentTimeMillis());
            req.state().table("userQuestions").add(q);
            return null;
        });
        server.api("/questionReply/getQuestionDetail", req -> detail(req, question(req)));
        server.api("/questionReply/getOneQuestionReplyList", req -> {
            JsonObject q = question(req);
            JsonObject viewer = req.optUser();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : req.state().where("answers", "questionId", str(q, "id"))) {
                out.add(answerView(req.state(), viewer, a));
            }
            byTimeDesc(out);
            return page(req, out);
        });
        server.api("/questionReply/replyOneQuestion", req -> {
            JsonObject user = req.user();
            JsonObject q = question(req);
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                throw new Fail(StubServer.CODE_BAD_PARAM, "回答内容不能为空");
            }
            if (answered(req.state(), user, q)) {
                throw new Fail(StubServer.CODE_REFUSED, "你已经回答过这个问题");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", req.state().nextId("answers", "id"));
            a.addProperty("questionId", num(q, "id"));
            a.addProperty("_uid", str(user, "uid"));
            a.addProperty("content", content);
            a.add("attachment", pictures(req));
            a.addProperty("ctime", System.currentTimeMillis());
            a.add("_praisedBy", new JsonArray());
            req.state().table("answers").add(a);
            q.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        server.api("/questionReply/praiseAnswerReplyOrNo", req -> {
            JsonObject user = req.user();
            JsonObject a = answer(req);
            boolean on = action(req);
            if (!mark(a, "_praisedBy", str(user, "uid"), on)) {
                throw new Fail(StubServer.CODE_REFUSED, on ? "已经点过赞了" : "还没有点赞");
            }
            if (on) {
                JsonArray times = a.has("_praiseTimes") ? a.getAsJsonArray("_praiseTimes") : new JsonArray();
                times.add(System.currentTimeMillis());
                a.add("_praiseTimes", times);
            }
            return null;
        });
        server.api("/questionReply/delAnswerReply", req -> {
            JsonObject user = req.user();
            JsonObject a = answer(req);
            String qid = req.param("questionId");
            if (qid != null && !qid.isEmpty() && !qid.equals(str(a, "questionId"))) {
                throw new Fail(StubServer.CODE_BAD_PARAM, "回答不属于这个问题");
            }
            if (!str(user, "uid").equals(str(a, "_uid"))) {
                throw new Fail(StubServer.CODE_REFUSED, "只能删除自己的回答");
            }
            req.state().table("answers").remove(a);
            return null;
        });
        server.api("/my/getUserAnswerQuestionHeaderInfo", req -> {
            JsonObject user = req.user();
            String uid = str(user, "uid");
            Calendar month = Calendar.getInstance();
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.set(Calendar.HOUR_OF_DAY, 0);
            month.set(Calendar.MINUTE, 0);
            month.set(Calendar.SECOND, 0);
            month.set(Calendar.MILLISECOND, 0);
            int praise = 0;
            int monthPraise = 0;
            List<JsonObject> mine = req.state().where("answers", "_uid", uid);
            for (JsonObject a : mine) {
                praise += ids(a, "_praisedBy").size();
                if (a.has("_praiseTimes")) {
                    for (com.google.gson.JsonElement t : a.getAsJsonArray("_praiseTimes")) {
                        monthPraise += t.getAsLong() >= month.getTimeInMillis() ? 1 : 0;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("replyNum", mine.size());
            o.addProperty("praiseNum", praise);
            o.addProperty("monthPraiseNum", monthPraise);
            o.addProperty("questionNum", req.state().where("userQuestions", "_uid", uid).size());
            return o;
        });
        server.api("/my/getUserAnswerQuestionList", req -> {
            JsonObject user = req.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : req.state().where("userQuestions", "_uid", str(user, "uid"))) {
                out.add(detail(req, q));
            }
            byTimeDesc(out);
            return page(req, out);
        });
        server.api("/my/getUserAnswerReplyList", req -> {
            JsonObject user = req.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : req.state().where("answers", "_uid", str(user, "uid"))) {
                out.add(answerView(req.state(), user, a));
            }
            byTimeDesc(out);
            return page(req, out);
        });
        server.prefix("/h5/question/", req -> {
            JsonObject q = req.state().find("userQuestions", "id", req.path.substring("/h5/question/".length()));
            if (q == null) {
                return new Raw(404, "text/plain", "not found".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + str(q, "title")
                    + "</title></head><body><h1>" + str(q, "title") + "</h1>");
            for (JsonObject a : req.state().where("answers", "questionId", str(q, "id"))) {
                html.append("<p>").append(str(person(req.state(), str(a, "_uid")), "name")).append(": ").append(str(a, "content")).append("</p>");
            }
            html.append("</body></html>");
            return new Raw(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
    }

    private static JsonObject question(Req req) {
        JsonObject q = req.state().find("userQuestions", "id", req.require("questionId"));
        if (q == null) {
            throw new Fail(StubServer.CODE_NOT_FOUND, "问题不存在");
        }
        return q;
    }

    private static JsonObject answer(Req req) {
        JsonObject a = req.state().find("answers", "id", req.require("replyId"));
        if (a == null) {
            throw new Fail(StubServer.CODE_NOT_FOUND, "回答不存在");
        }
        return a;
    }

    private static boolean answered(State state, JsonObject user, JsonObject q) {
        if (user == null) {
            return false;
        }
        for (JsonObject a : state.where("answers", "questionId", str(q, "id"))) {
            if (str(user, "uid").equals(str(a, "_uid"))) {
                return true;
            }
        }
        return false;
    }

    /** The uploaded picture URLs sent comma-joined in "url[]", as attachments of type 1. */
    private static JsonArray pictures(Req req) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (String url : req.list("url[]")) {
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(++i));
            p.addProperty("url", url);
            p.addProperty("thumbnail", url);
            p.addProperty("type", 1);
            out.add(p);
        }
        return out;
    }

    /** A question as QuestionDetailBean reads it. */
    static JsonObject detail(Req req, JsonObject q) {
        JsonObject o = q.deepCopy();
        JsonObject asker = person(req.state(), str(q, "_uid"));
        o.addProperty("cuserId", num(q, "_uid"));
        o.addProperty("userName", str(asker, "name"));
        o.addProperty("userAvatar", str(asker, "avatar"));
        o.addProperty("userOauthIntro", str(asker, "oauthIntro"));
        o.addProperty("oauthIntro", str(asker, "oauthIntro"));
        o.addProperty("answerNum", req.state().where("answers", "questionId", str(q, "id")).size());
        o.addProperty("isAnswered", answered(req.state(), req.optUser(), q));
        o.addProperty("h5_url", req.baseUrl() + "h5/question/" + str(q, "id") + "?qaId=" + str(q, "id"));
        if (!o.has("attachment")) {
            o.add("attachment", new JsonArray());
        }
        return o;
    }

    /** An answer as ReplyBean reads it. */
    static JsonObject answerView(State state, JsonObject viewer, JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonObject author = person(state, str(a, "_uid"));
        JsonObject q = state.find("userQuestions", "id", str(a, "questionId"));
        o.addProperty("userId", num(a, "_uid"));
        o.addProperty("userName", str(author, "name"));
        o.addProperty("userAvatar", str(author, "avatar"));
        o.addProperty("oauthIntro", str(author, "oauthIntro"));
        o.addProperty("questionTitle", str(q, "title"));
        o.addProperty("praiseNum", ids(a, "_praisedBy").size());
        o.addProperty("praiseFlag", viewer != null && ids(a, "_praisedBy").contains(str(viewer, "uid")));
        return o;
    }
}
