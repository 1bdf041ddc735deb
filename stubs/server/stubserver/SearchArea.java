// Stand-in for the app's backend (stub server): search. Hot words (ranked by how often each was
// searched), the Q&A assistant's knowledge questions (a new batch on each call), article search by a
// word of the title or description, knowledge-question search and a question's article collection.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Content.*;

public class SearchArea implements Area {
    /** State.extra key: token -> number of assistant batches handed out. */
    private static final String BATCHES = "srv2.qaBatches";

    @Override
    public void register(StubServer server) {
        server.api("/search/query", req -> {
            int type = req.intParam("type", 2);
            if (type == 1) {
                return assistantBatch(req);
            }
            List<JsonObject> words = new ArrayList<>(req.state().table("hotSearch"));
            words.sort(Comparator.comparingLong((JsonObject w) -> num(w, "_count")).reversed());
            return req.page(words);
        });
        server.api("/search/searchPageList", req -> {
            String keyword = keyword(req);
            countSearch(req.state(), keyword);
            JsonObject viewer = req.optUser();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : allArticles(req.state())) {
                if ((contains(str(a, "title"), keyword) || contains(str(a, "description"), keyword))
                        && showTypeMatches(req, a) && !hidden(viewer, a)) {
                    out.add(articleView(req, a));
                }
            }
            for (JsonObject q : req.state().table("userQuestions")) {
                JsonObject v = questionArticle(req, q);
                if ((contains(str(q, "title"), keyword) || contains(str(q, "content"), keyword)) && showTypeMatches(req, v)) {
                    out.add(v);
                }
            }
            byTimeDesc(out);
            return page(req, out);
        });
        server.api("/search/findQaByKeyword", req -> {
            String keyword = keyword(req);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject q : req.state().table("questions")) {
                if (contains(str(q, "questionName"), keyword) || contains(str(q, "questionWiki"), keyword)) {
                    found.add(qaView(req, q));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", found.size());
            o.add("resultList", req.page(found));
            return o;
        });
        server.api("/search/qaset", req -> {
            JsonObject q = req.state().find("questions", "questionId", req.require("qaId"));
            if (q == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "问题不存在");
            }
            String id = str(q, "questionId");
            JsonObject viewer = req.optUser();
            List<JsonObject> articles = new ArrayList<>();
            for (JsonObject a : allArticles(req.state())) {
                if (listHas(a, "_qaIds", id) && !hidden(viewer, a)) {
                    articles.add(articleView(req, a));
                }
            }
            byTimeDesc(articles);
            boolean asked = false;
            if (viewer != null) {
                for (JsonObject uq : req.state().where("userQuestions", "_uid", str(viewer, "uid"))) {
                    asked |= contains(str(uq, "title"), str(q, "questionName"));
                }
            }
            JsonObject o = qaView(req, q);
            o.addProperty("title", str(q, "questionName"));
            o.addProperty("total", articles.size());
            o.addProperty("hasQuestion", asked);
            o.add("resultList", page(req, articles));
            return o;
        });
        server.prefix("/h5/qa/", req -> {
            JsonObject q = req.state().find("questions", "questionId", req.path.substring("/h5/qa/".length()));
            if (q == null) {
                return new Raw(404, "text/plain", "not found".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + str(q, "questionName")
                    + "</title></head><body><h1>" + str(q, "questionName") + "</h1><p>" + str(q, "questionWiki") + "</p>");
            for (JsonObject a : allArticles(req.state())) {
                if (listHas(a, "_qaIds", str(q, "questionId"))) {
                    html.append("<p>").append(str(a, "title")).append("</p>");
                }
            }
            html.append("</body></html>");
            return new Raw(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
    }

    private static String keyword(Req req) {
        String keyword = req.param("keyword", "").trim();
        if (keyword.isEmpty()) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "请输入搜索内容");
        }
        return keyword;
    }

    private static void countSearch(State state, String keyword) {
        JsonObject w = state.find("hotSearch", "keywordName", keyword);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("keywordId", String.valueOf(state.nextId("hotSearch", "keywordId")));
            w.addProperty("keywordName", keyword);
            state.table("hotSearch").add(w);
        }
        add(w, "_count", 1);
    }

    /** The next batch of the knowledge questions of the group (all groups when none), per client. */
    private static Object assistantBatch(Req req) {
        String group = req.param("groupId", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject q : req.state().table("questions")) {
            if (fieldMatches(q, "groupId", group)) {
                all.add(qaView(req, q));
            }
        }
        int size = Math.max(1, req.intParam("total", 10));
        @SuppressWarnings("unchecked")
        Map<String, Integer> batches = (Map<String, Integer>) req.state().extra.computeIfAbsent(BATCHES, k -> new HashMap<String, Integer>());
        String key = req.token() + "|" + group;
        int batch = batches.getOrDefault(key, 0);
        batches.put(key, batch + 1);
        List<JsonObject> out = new ArrayList<>();
        if (!all.isEmpty()) {
            int start = (batch * size) % all.size();
            for (int i = 0; i < Math.min(size, all.size()); i++) {
                out.add(all.get((start + i) % all.size()));
            }
        }
        return State.array(out);
    }

    /** A knowledge question as QuestionBean / QuestionList read it, with the number of its articles. */
    static JsonObject qaView(Req req, JsonObject q) {
        JsonObject o = q.deepCopy();
        int n = 0;
        for (JsonObject a : allArticles(req.state())) {
            n += listHas(a, "_qaIds", str(q, "questionId")) ? 1 : 0;
        }
        o.addProperty("count", n);
        o.addProperty("articleNum", n);
        o.addProperty("h5_url", req.baseUrl() + "h5/qa/" + str(q, "questionId") + "?qaId=" + str(q, "questionId"));
        return o;
    }
}
