// Stand-in for the app's backend (stub server): articles. Channel, tag, author and subject feeds,
// the article detail (with hot comments, question tags, extended reading and recommendations),
// praise and favourite, view/forward counts (which also keep the reading history), blocking and
// reports, shared files, and the nurture "more" lists (ability articles, questions, files, guides).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Content.*;

public class ArticleArea implements Area {
    static final String RETROFIT = "/jeezero-boblbee-app/v1";

    @Override
    public void register(StubServer server) {
        server.api("/home/getArticleByChannelId", this::channelFeed);
        server.api("/home/getArticleByTagId", req -> {
            String tagId = req.require("tagId");
            return sortedPage(req, a -> hasTag(a, tagId));
        });
        server.api("/home/getVipArticlePageList", req -> {
            String vid = req.require("vid");
            vip(req, vid);
            String keyword = req.param("keyword", "");
            return sortedPage(req, a -> vid.equals(str(a, "userId"))
                    && (keyword.isEmpty() || contains(str(a, "title"), keyword) || contains(str(a, "description"), keyword)));
        });
        server.route("/app/v1/article/getArticleDetail", this::detail);
        server.route(RETROFIT + "/article/praiseArticleOrNo", req -> {
            JsonObject user = req.user();
            JsonObject a = requireArticle(req, req.require("articleId"));
            boolean on = action(req);
            if (!mark(user, PRAISED_ARTICLES, str(a, "articleId"), on)) {
                throw new Fail(StubServer.CODE_REFUSED, on ? "已经点过赞了" : "还没有点赞");
            }
            add(a, "praiseNum", on ? 1 : -1);
            return null;
        });
        server.route(RETROFIT + "/article/faOrNoArticle", req -> {
            JsonObject user = req.user();
            JsonObject a = requireArticle(req, req.require("articleId"));
            boolean on = action(req);
            if (on == ids(user, FAVOURITES).contains(str(a, "articleId"))) {
                throw new Fail(StubServer.CODE_REFUSED, on ? "已经收藏过了" : "还没有收藏");
            }
            markTimed(user, FAVOURITES, str(a, "articleId"), on);
            return null;
        });
        server.route(RETROFIT + "/article/addArticleCountNum", req -> {
            JsonObject a = requireArticle(req, req.require("articleId"));
            String type = countType(req);
            add(a, type, 1);
            JsonObject user = req.optUser();
            if (user != null && "clickNum".equals(type)) {
                markTimed(user, HISTORY, str(a, "articleId"), true);
            }
            return null;
        });
        Handler block = req -> {
            JsonObject user = req.user();
            JsonObject a = requireArticle(req, req.require("articleId"));
            mark(user, BLOCKED_ARTICLES, str(a, "articleId"), true);
            markTimed(user, FAVOURITES, str(a, "articleId"), false);
            return null;
        };
        server.api("/article/blockArticle", block);
        server.route(RETROFIT + "/article/blockArticle", block);
        server.api("/article/blockVipOrNo", req -> {
            JsonObject user = req.user();
            JsonObject v = vip(req, req.require("vid"));
            boolean on = action(req);
            String vid = str(v, "userId");
            mark(user, BLOCKED_VIPS, vid, on);
            if (on && mark(user, FOLLOWED_VIPS, vid, false)) {
                add(v, "fansNum", -1);
            }
            return null;
        });
        server.api("/article/report", req -> {
            JsonObject user = req.user();
            JsonObject a = requireArticle(req, req.require("articleId"));
            JsonObject r = new JsonObject();
            r.addProperty("id", req.state().nextId("reports", "id"));
            r.addProperty("articleId", str(a, "articleId"));
            r.addProperty("_uid", str(user, "uid"));
            r.addProperty("reportReason", req.require("reportReason"));
            r.addProperty("ctime", System.currentTimeMillis());
            req.state().table("reports").add(r);
            return null;
        });
        server.api("/file/addFileCountNum", req -> {
            String id = req.require("fileId");
            JsonObject f = req.state().find("shareFiles", "fileId", id);
            if (f == null) {
                f = req.state().find("shareFiles", "articleId", id);
            }
            if (f == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "文件不存在");
            }
            add(f, countType(req), 1);
            return null;
        });

        // subjects
        server.api("/subject/getList", req -> {
            List<JsonObject> list = new ArrayList<>(req.state().table("subjects"));
            byTimeDesc(list);
            return page(req, list);
        });
        server.api("/subject/getArticle", req -> {
            String id = req.require("subjectId");
            if (req.state().find("subjects", "subjectId", id) == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "专题不存在");
            }
            return sortedPage(req, a -> listHas(a, "_subjectIds", id));
        });
        server.route(RETROFIT + "/subject/addCountNum", req -> {
            JsonObject s = req.state().find("subjects", "subjectId", req.require("subjectId"));
            if (s == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "专题不存在");
            }
            add(s, countType(req), 1);
            return null;
        });

        // nurture "more" lists
        Handler abilityArticles = req -> {
            String ability = req.param("abilityType", "");
            String group = req.param("groupId", "");
            String sex = req.param("babySex", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : req.state().table("articles")) {
                if ((ability.isEmpty() || ability.equals(str(a, "abilityType"))) && fieldMatches(a, "groupId", group)
                        && (fieldMatches(a, "babySex", sex) || "0".equals(str(a, "babySex")))
                        && showTypeMatches(req, a) && !hidden(req.optUser(), a)) {
                    out.add(articleView(req, a));
                }
            }
            byTimeDesc(out);
            return req.page(out);
        };
        server.api("/bnsBaby/more/article", abilityArticles);
        server.route(RETROFIT + "/bnsBaby/more/article", abilityArticles);
        server.route(RETROFIT + "/bnsBaby/more/article/types", req -> {
            String ability = req.param("abilityType", "");
            String group = req.param("groupId", "");
            String sex = req.param("babySex", "");
            int audio = 0;
            int video = 0;
            int all = 0;
            for (JsonObject a : req.state().table("articles")) {
                if ((ability.isEmpty() || ability.equals(str(a, "abilityType"))) && fieldMatches(a, "groupId", group)
                        && (fieldMatches(a, "babySex", sex) || "0".equals(str(a, "babySex")))) {
                    all++;
                    audio += num(a, "showType") == 4 ? 1 : 0;
                    video += num(a, "showType") == 5 ? 1 : 0;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("audio", audio);
            o.addProperty("video", video);
            o.addProperty("all", all);
            return o;
        });
        server.route(RETROFIT + "/bnsBaby/bnsBabyAbility/listByGroupId", req -> {
            String group = req.require("groupId");
            JsonArray out = new JsonArray();
            for (JsonObject a : req.state().where("abilities", "groupId", group)) {
                out.add(a);
            }
            return out;
        });
        server.route(RETROFIT + "/bnsBaby/more/question", req -> {
            String group = req.param("groupId", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : req.state().table("questions")) {
                if (fieldMatches(q, "groupId", group)) {
                    out.add(SearchArea.qaView(req, q));
                }
            }
            return req.page(out);
        });
        server.api("/bnsBaby/more/file", req -> {
            String group = req.param("groupId", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : req.state().table("shareFiles")) {
                if (fieldMatches(f, "groupId", group)) {
                    out.add(articleView(req, f));
                }
            }
            byTimeDesc(out);
            return req.page(out);
        });
        server.route(RETROFIT + "/bnsBaby/bnsBabyGuide/detail", req -> {
            String id = req.require("id");
            JsonObject guide = req.state().find("guides", "id", id);
            if (guide == null) {
                guide = req.state().find("commonSense", "id", id);
            }
            if (guide == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "内容不存在");
            }
            return guide;
        });

        // h5 pages of articles and shared files
        server.prefix("/h5/article/", req -> {
            JsonObject a = article(req.state(), req.path.substring("/h5/article/".length()));
            if (a == null) {
                return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            String html = "<html><head><meta charset=\"utf-8\"><title>" + str(a, "title") + "</title></head><body><h1>"
                    + str(a, "title") + "</h1>" + str(a, "content") + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", html.replace(StubServer.BASE, req.baseUrl()).getBytes(StandardCharsets.UTF_8));
        });
        server.prefix("/h5/file/", req -> {
            JsonObject f = req.state().find("shareFiles", "fileId", req.path.substring("/h5/file/".length()).replace(".pdf", ""));
            if (f == null) {
                return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return new Raw(200, "application/pdf", pdf(str(f, "fileName")));
        });
    }

    private Object channelFeed(Req req) {
        String channel = req.require("channelId");
        JsonObject viewer = req.optUser();
        List<JsonObject> out = new ArrayList<>();
        State state = req.state();
        switch (channel) {
            case "-2": {
                // followed authors' articles; nothing for a visitor
                List<String> followed = ids(viewer, FOLLOWED_VIPS);
                for (JsonObject a : state.table("articles")) {
                    if (followed.contains(str(a, "userId")) && !hidden(viewer, a)) {
                        out.add(articleView(req, a));
                    }
                }
                break;
            }
            case "-3":
                for (JsonObject q : state.table("userQuestions")) {
                    out.add(questionArticle(req, q));
                }
                break;
            case "-6": {
                String age = req.param("tagPoolId", "");
                String group = req.param("groupId", "");
                for (JsonObject f : state.table("shareFiles")) {
                    if ((age.isEmpty() || age.equals(str(f, "ageType"))) && fieldMatches(f, "groupId", group)) {
                        out.add(articleView(req, f));
                    }
                }
                // orderField 0 time, 1 views, 2 forwards; orderSort 1 descending, 0 ascending
                int field = req.intParam("orderField", 0);
                String key = field == 1 ? "clickNum" : field == 2 ? "forwardNum" : "ctime";
                Comparator<JsonObject> c = Comparator.comparingLong(o -> num(o, key));
                out.sort(req.intParam("orderSort", 1) == 0 ? c : c.reversed());
                return page(req, out);
            }
            case "-1": {
                String group = req.param("groupId", "");
                for (JsonObject a : state.table("articles")) {
                    if (fieldMatches(a, "groupId", group) && !hidden(viewer, a)) {
                        out.add(articleView(req, a));
                    }
                }
                break;
            }
            default:
                if (state.find("channels", "channelId", channel) == null) {
                    throw new Fail(StubServer.CODE_NOT_FOUND, "频道不存在");
                }
                for (JsonObject a : state.where("articles", "channelId", channel)) {
                    if (!hidden(viewer, a)) {
                        out.add(articleView(req, a));
                    }
                }
        }
        byTimeDesc(out);
        return page(req, out);
    }

    private interface Filter {
        boolean test(JsonObject article);
    }

    /** Articles (shared files included) passing the filter and the showType, sorted by "type", one page. */
    private static JsonArray sortedPage(Req req, Filter filter) {
        JsonObject viewer = req.optUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : allArticles(req.state())) {
            if (filter.test(a) && showTypeMatches(req, a) && !hidden(viewer, a)) {
                out.add(articleView(req, a));
            }
        }
        sort(req, out);
        return page(req, out);
    }

    private static String countType(Req req) {
        String type = req.require("type");
        if (!"clickNum".equals(type) && !"forwardNum".equals(type)) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "type is invalid");
        }
        return type;
    }

    private Object detail(Req req) {
        JsonObject a = requireArticle(req, req.require("article_id"));
        String id = str(a, "articleId");
        State state = req.state();
        JsonObject viewer = req.optUser();
        JsonObject o = articleView(req, a);
        o.addProperty("faFlag", ids(viewer, FAVOURITES).contains(id));
        o.addProperty("praiseFlag", ids(viewer, PRAISED_ARTICLES).contains(id));

        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject c : state.where("comments", "articleId", id)) {
            if (num(c, "pid") == 0) {
                hot.add(commentView(state, viewer, c));
            }
        }
        hot.sort(Comparator.comparingLong((JsonObject c) -> num(c, "praiseNum")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject c) -> num(c, "ctime")).reversed()));
        o.add("hotCommentList", State.array(hot.subList(0, Math.min(3, hot.size()))));

        JsonArray questions = new JsonArray();
        for (String qa : ids(a, "_qaIds")) {
            JsonObject q = state.find("questions", "questionId", qa);
            if (q != null) {
                questions.add(SearchArea.qaView(req, q));
            }
        }
        o.add("questionList", questions);

        JsonArray expend = new JsonArray();
        JsonArray recommend = new JsonArray();
        List<JsonObject> others = new ArrayList<>(state.table("articles"));
        others.sort(Comparator.comparingLong((JsonObject x) -> num(x, "clickNum")).reversed());
        for (JsonObject x : others) {
            if (x == a || hidden(viewer, x)) {
                continue;
            }
            boolean sameTag = false;
            if (a.has("tagList")) {
                for (JsonElement t : a.getAsJsonArray("tagList")) {
                    sameTag |= hasTag(x, str(t.getAsJsonObject(), "tagId"));
                }
            }
            JsonObject v = articleView(req, x);
            JsonObject item = new JsonObject();
            item.addProperty("articleId", str(x, "articleId"));
            item.addProperty("title", str(x, "title"));
            item.addProperty("author", str(v, "userName"));
            item.add("attachment", x.has("attachment") ? x.get("attachment") : new JsonArray());
            if (sameTag && expend.size() < 3) {
                item.addProperty("commentNum", num(v, "commentNum"));
                expend.add(item);
            } else if (!sameTag && str(x, "channelId").equals(str(a, "channelId")) && recommend.size() < 3) {
                item.addProperty("showType", num(x, "showType"));
                recommend.add(item);
            }
        }
        o.add("expendList", expend);
        o.add("recommendList", recommend);
        return o;
    }

    /** A one-page PDF showing the text (ASCII shown as is; other characters as '?'). */
    static byte[] pdf(String text) {
        StringBuilder safe = new StringBuilder();
        for (char ch : text.toCharArray()) {
            safe.append(ch < 128 && ch != '(' && ch != ')' && ch != '\\' ? ch : '?');
        }
        String stream = "BT /F1 18 Tf 40 760 Td (" + safe + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            pdf.append(String.format("%010d 00000 n \n", off));
        }
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
