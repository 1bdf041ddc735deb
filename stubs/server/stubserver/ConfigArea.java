// Stand-in for the app's backend (stub server): start and settings data. Adverts by position and
// screen resolution, the agreement/privacy pages (served as HTML under <base>pages/<type>), the latest
// app version, the user's home channels and followed tags, and the region tree.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ConfigArea implements Area {

    @Override
    public void register(StubServer server) {
        server.api("/adv/getAdv", req -> {
            String position = req.require("position");
            int resolution = req.intParam("resolution", 0);
            JsonObject adv = null;
            for (JsonObject a : req.state().where("advs", "position", position)) {
                if (adv == null || a.get("ctime").getAsLong() > adv.get("ctime").getAsLong()) {
                    adv = a;
                }
            }
            if (adv == null) {
                return null;
            }
            JsonObject out = adv.deepCopy();
            JsonArray images = adv.getAsJsonArray("_images");
            JsonArray attachment = new JsonArray();
            if (images != null && images.size() > 0) {
                attachment.add(images.get(Math.max(0, Math.min(resolution, images.size() - 1))));
            }
            out.add("attachment", attachment);
            return out;
        });
        server.api("/setting/getPageData", req -> {
            String type = req.require("type");
            if (!req.state().seedObject("pages").has(type)) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "页面不存在");
            }
            return req.baseUrl() + "pages/" + type;
        });
        server.prefix("/pages/", req -> {
            JsonObject page = req.state().seedObject("pages").getAsJsonObject(req.path.substring("/pages/".length()));
            if (page == null) {
                return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            String html = "<html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString() + "</title></head><body>"
                    + page.get("html").getAsString() + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        server.api("/other/updateVersion", req -> {
            String platform = req.param("platform", "1");
            JsonObject latest = null;
            for (JsonObject v : req.state().where("versions", "platform", platform)) {
                if (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                    latest = v;
                }
            }
            return latest;
        });
        server.api("/home/getUserChanelList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : channelIds(req)) {
                JsonObject c = req.state().find("channels", "channelId", id);
                if (c != null) {
                    out.add(c);
                }
            }
            return State.array(out);
        });
        server.api("/home/getChanelListForAdd", req -> {
            List<String> mine = channelIds(req);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : req.state().table("channels")) {
                if (!mine.contains(c.get("channelId").getAsString())) {
                    out.add(c);
                }
            }
            return State.array(out);
        });
        server.api("/home/saveUserChanelList", req -> {
            JsonObject user = req.user();
            JsonArray ids = new JsonArray();
            for (String id : req.list("channelId[]")) {
                // the app sends its two local channels (recommend -1, attention -2) first; they are not stored
                if ("-1".equals(id) || "-2".equals(id)) {
                    continue;
                }
                if (req.state().find("channels", "channelId", id) == null) {
                    throw new Fail(StubServer.CODE_NOT_FOUND, "频道不存在: " + id);
                }
                ids.add(id);
            }
            user.add("_channelIds", ids);
            return null;
        });
        server.api("/home/getTagList", req -> {
            JsonObject user = req.optUser();
            List<String> mine = user == null ? new ArrayList<>() : tagIds(user);
            JsonArray out = new JsonArray();
            for (JsonObject t : req.state().table("tags")) {
                JsonObject o = t.deepCopy();
                o.addProperty("isFollowed", mine.contains(t.get("tagId").getAsString()));
                out.add(o);
            }
            return out;
        });
        server.api("/home/saveUserTagList", req -> {
            JsonObject user = req.user();
            List<String> mine = tagIds(user);
            List<String> ids = req.list("tagId[]");
            if (ids.isEmpty()) {
                throw new Fail(StubServer.CODE_BAD_PARAM, "请至少选择一个");
            }
            for (String id : ids) {
                if (req.state().find("tags", "tagId", id) == null) {
                    throw new Fail(StubServer.CODE_NOT_FOUND, "标签不存在: " + id);
                }
                if (!mine.contains(id)) {
                    mine.add(id);
                }
            }
            setTagIds(user, mine);
            // InterestActivity shows the message of the success answer
            JsonObject saved = StubServer.ok(null);
            saved.addProperty("message", "保存成功");
            saved.addProperty("msg", "保存成功");
            return Raw.json(200, saved.toString());
        });
        server.api("/my/batchDelUserTag", req -> {
            JsonObject user = req.user();
            List<String> mine = tagIds(user);
            mine.removeAll(req.list("tagId[]"));
            setTagIds(user, mine);
            return null;
        });
        server.api("/my/getUserAddTagList", req -> {
            List<String> mine = tagIds(req.user());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : req.state().table("tags")) {
                if (!mine.contains(t.get("tagId").getAsString())) {
                    out.add(tagView(t));
                }
            }
            return State.array(out);
        });
        server.api("/my/getUserTagList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : tagIds(req.user())) {
                JsonObject t = req.state().find("tags", "tagId", id);
                if (t != null) {
                    out.add(tagView(t));
                }
            }
            return req.page(out);
        });
        server.api("/my/getRegion", req -> req.state().seed("regions"));
    }

    /** The user's channel ids in order; the seed's default channels when none are saved or no one is signed in. */
    private static List<String> channelIds(Req req) {
        JsonObject user = req.optUser();
        List<String> out = new ArrayList<>();
        if (user != null && user.has("_channelIds")) {
            for (JsonElement e : user.getAsJsonArray("_channelIds")) {
                out.add(e.getAsString());
            }
        } else {
            for (JsonObject c : req.state().table("channels")) {
                if (c.has("_default") && c.get("_default").getAsBoolean()) {
                    out.add(c.get("channelId").getAsString());
                }
            }
        }
        return out;
    }

    /** A tag as the user's tag lists send it: the app labels a row by "categoryName" first, so only the tag's own names go. */
    private static JsonObject tagView(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("categoryId");
        o.remove("categoryName");
        return o;
    }

    static List<String> tagIds(JsonObject user) {
        List<String> out = new ArrayList<>();
        if (user.has("_tagIds")) {
            for (JsonElement e : user.getAsJsonArray("_tagIds")) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static void setTagIds(JsonObject user, List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            a.add(id);
        }
        user.add("_tagIds", a);
    }

    /** The region with that id among the list (provinces, a province's "city" or a city's "district"), or null. */
    static JsonObject region(JsonArray list, String id) {
        if (list != null && id != null) {
            for (JsonElement e : list) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
