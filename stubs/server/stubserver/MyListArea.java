// Stand-in for the app's backend (stub server): the user's favourite articles and reading history
// (kept on the user record, newest first; history is written when the article detail counts a view).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Content.*;

public class MyListArea implements Area {

    @Override
    public void register(StubServer server) {
        server.api("/my/queryFaArticlePageList", req -> req.page(timedArticles(req, FAVOURITES)));
        server.api("/my/delFaArticles", req -> {
            JsonObject user = req.user();
            for (String id : ids(req)) {
                markTimed(user, FAVOURITES, id, false);
            }
            return null;
        });
        server.api("/my/queryHistoryList", req -> req.page(timedArticles(req, HISTORY)));
        server.api("/my/batchDelHistoryList", req -> {
            JsonObject user = req.user();
            for (String id : ids(req)) {
                // entries come as "<articleType>_<id>"
                markTimed(user, HISTORY, id.substring(id.indexOf('_') + 1), false);
            }
            return null;
        });
    }

    private static List<String> ids(Req req) {
        List<String> ids = req.list("articleId[]");
        if (ids.isEmpty()) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "articleId[] is required");
        }
        return ids;
    }

    /** The articles of a timed list on the user record, in its order (newest first). */
    private static List<JsonObject> timedArticles(Req req, String field) {
        JsonObject user = req.user();
        List<JsonObject> out = new ArrayList<>();
        JsonArray list = user.has(field) ? user.getAsJsonArray(field) : new JsonArray();
        for (JsonElement e : list) {
            JsonObject a = article(req.state(), e.getAsJsonObject().get("id").getAsString());
            if (a != null) {
                out.add(articleView(req, a));
            }
        }
        return out;
    }
}
