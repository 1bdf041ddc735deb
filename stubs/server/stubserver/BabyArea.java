// Stand-in for the app's backend (stub server): babies and pregnancy records of the signed-in user,
// the selected one, the nurture home of a record (sections chosen by its age group) and guide details.
// Records: type 2 a born baby, 1 a pregnancy, 0 preparing for pregnancy.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BabyArea implements Area {
    static final int TYPE_PRE_PREGNANCY = 0;
    static final int TYPE_PREGNANCY = 1;
    static final int TYPE_BIRTH = 2;
    static final long DAY = 24L * 3600 * 1000;

    @Override
    public void register(StubServer server) {
        server.api("/bnsBaby", this::addOrModify);
        server.api("/bnsBaby/del", req -> {
            JsonObject user = req.user();
            JsonObject baby = own(req, user, true);
            req.state().table("babies").remove(baby);
            if (baby == current(req.state(), user)) {
                user.remove("_currentBaby");
            }
            return null;
        });
        server.api("/bnsBaby/currentBaby", req -> {
            JsonObject user = req.user();
            JsonObject baby = own(req, user, true);
            user.addProperty("_currentBaby", baby.get("id").getAsString());
            return null;
        });
        server.api("/bnsBaby/myBabyList", req -> {
            JsonObject user = req.user();
            String type = req.param("type", "");
            JsonArray out = new JsonArray();
            for (JsonObject b : req.state().where("babies", "_uid", user.get("uid").getAsString())) {
                int t = b.get("type").getAsInt();
                if (type.isEmpty() || ("baby".equals(type) && t == TYPE_BIRTH) || ("pregnant".equals(type) && t != TYPE_BIRTH)) {
                    out.add(view(req.state(), user, b));
                }
            }
            return out;
        });
        server.api("/bnsBaby/home", req -> {
            // Without a record (empty id: a guest, or no baby set up yet) the app still loads the home of the
            // given type at month 0, so this answers everyone.
            boolean none = req.param("id", "").isEmpty();
            JsonObject user = none ? req.optUser() : req.user();
            JsonObject view = none ? null : view(req.state(), user, own(req, user, true));
            String group = none ? groupOf(req.state(), req.intParam("type", TYPE_BIRTH), 0) : view.get("groupId").getAsString();
            JsonObject home = new JsonObject();
            if (view != null) {
                home.add("babyInfo", view);
            }
            home.add("parameterList", inGroup(req.state(), "nurtureParameters", group));
            home.add("commonSenseList", inGroup(req.state(), "commonSense", group));
            home.add("guideList", inGroup(req.state(), "guides", group));
            home.add("commonQuestionList", first(inGroup(req.state(), "questions", group), 2));
            home.add("fileList", first(inGroup(req.state(), "shareFiles", group), 2));
            home.add("taskList", ShopArea.tasksFor(req.state(), user));
            return home;
        });
        server.api("/bnsBaby/bnsBabyGuide/detail", req -> {
            JsonObject guide = req.state().find("guides", "id", req.require("id"));
            if (guide == null) {
                guide = req.state().find("commonSense", "id", req.param("id"));
            }
            if (guide == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "内容不存在");
            }
            return guide;
        });
    }

    private Object addOrModify(Req req) {
        JsonObject user = req.user();
        State state = req.state();
        int type = req.intParam("type", -1);
        if (type < TYPE_PRE_PREGNANCY || type > TYPE_BIRTH) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "type is invalid");
        }
        String uid = user.get("uid").getAsString();
        JsonObject baby;
        if (req.param("id") != null) {
            baby = own(req, user, false);
        } else {
            int same = 0;
            for (JsonObject b : state.where("babies", "_uid", uid)) {
                if ((b.get("type").getAsInt() == TYPE_BIRTH) == (type == TYPE_BIRTH)) {
                    same++;
                }
            }
            JsonObject rules = state.seedObject("rules");
            int limit = type == TYPE_BIRTH ? rules.get("maxBabies").getAsInt() : rules.get("maxPregnancies").getAsInt();
            if (same >= limit) {
                throw new Fail(StubServer.CODE_REFUSED, type == TYPE_BIRTH ? "宝宝数量已达上限" : "孕育记录数量已达上限");
            }
            baby = new JsonObject();
            baby.addProperty("id", String.valueOf(state.nextId("babies", "id")));
            baby.addProperty("_uid", uid);
        }
        baby.addProperty("type", type);
        if (type == TYPE_BIRTH) {
            String nick = req.param("babyNick", baby.has("babyNick") ? baby.get("babyNick").getAsString() : null);
            long birthday = req.longParam("babyBirthday", baby.has("babyBirthday") ? baby.get("babyBirthday").getAsLong() : 0);
            if (nick == null || nick.trim().isEmpty()) {
                throw new Fail(StubServer.CODE_BAD_PARAM, "请输入宝宝昵称");
            }
            if (birthday <= 0 || birthday > System.currentTimeMillis()) {
                throw new Fail(StubServer.CODE_BAD_PARAM, "宝宝生日无效");
            }
            baby.addProperty("babyNick", nick.trim());
            baby.addProperty("babyBirthday", birthday);
            baby.addProperty("babyPremature", req.param("babyPremature", "0"));
            baby.addProperty("babySex", req.param("babySex", "0"));
            baby.remove("birthExpected");
            baby.remove("lastMensesDate");
        } else if (type == TYPE_PREGNANCY) {
            long expected = req.longParam("birthExpected", 0);
            if (expected <= 0) {
                throw new Fail(StubServer.CODE_BAD_PARAM, "请选择预产期");
            }
            baby.addProperty("birthExpected", expected);
            baby.addProperty("isPregnant", true);
        } else {
            long last = req.longParam("lastMensesDate", 0);
            int days = req.intParam("mensesDays", 0);
            int cycle = req.intParam("mensesCycle", 0);
            if (last <= 0 || days <= 0 || cycle <= 0) {
                throw new Fail(StubServer.CODE_BAD_PARAM, "请完善经期信息");
            }
            baby.addProperty("lastMensesDate", last);
            baby.addProperty("mensesDays", days);
            baby.addProperty("mensesCycle", cycle);
            baby.addProperty("isPregnant", false);
        }
        String pic = req.param("base64Data");
        if (pic != null && !pic.isEmpty()) {
            baby.addProperty("avatar", AccountArea.storeDataUri(req, pic, "baby" + baby.get("id").getAsString()));
        }
        if (req.param("id") == null) {
            state.table("babies").add(baby);
            if (current(state, user) == null) {
                user.addProperty("_currentBaby", baby.get("id").getAsString());
            }
        }
        return view(state, user, baby);
    }

    /** The user's record named by the "id" parameter (and "type" when sent and typed); else code 1004. */
    private static JsonObject own(Req req, JsonObject user, boolean typed) {
        JsonObject baby = req.state().find("babies", "id", req.require("id"));
        if (baby == null || !baby.get("_uid").getAsString().equals(user.get("uid").getAsString())
                || (typed && req.param("type") != null && req.intParam("type", -1) != baby.get("type").getAsInt())) {
            throw new Fail(StubServer.CODE_NOT_FOUND, "记录不存在");
        }
        return baby;
    }

    /** The user's selected record, or null. */
    static JsonObject current(State state, JsonObject user) {
        if (!user.has("_currentBaby")) {
            return null;
        }
        JsonObject baby = state.find("babies", "id", user.get("_currentBaby").getAsString());
        return baby != null && baby.get("_uid").getAsString().equals(user.get("uid").getAsString()) ? baby : null;
    }

    /** The record as the app reads it: with isSelected, months and the age group. */
    static JsonObject view(State state, JsonObject user, JsonObject baby) {
        JsonObject out = baby.deepCopy();
        int type = baby.get("type").getAsInt();
        out.addProperty("isSelected", baby == current(state, user));
        int months = 0;
        String label = "";
        long now = System.currentTimeMillis();
        if (type == TYPE_BIRTH) {
            Calendar birth = Calendar.getInstance();
            birth.setTimeInMillis(baby.get("babyBirthday").getAsLong());
            Calendar today = Calendar.getInstance();
            months = (today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12 + today.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
            if (today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
                months--;
            }
            months = Math.max(0, months);
            label = months >= 12 ? (months / 12) + "岁" + (months % 12 > 0 ? (months % 12) + "个月" : "") : months + "个月";
        } else if (type == TYPE_PREGNANCY) {
            long daysLeft = (baby.get("birthExpected").getAsLong() - now) / DAY;
            int week = (int) Math.max(1, Math.min(40, (280 - daysLeft) / 7 + 1));
            months = week;
            label = "孕" + week + "周";
        }
        out.addProperty("months", label);
        out.addProperty("groupId", groupOf(state, type, months));
        return out;
    }

    /** The age group of a record: the seed's group whose type matches and whose month range holds it. */
    static String groupOf(State state, int type, int months) {
        for (JsonObject g : state.table("groups")) {
            if (g.get("type").getAsInt() == type && months >= g.get("from").getAsInt() && months <= g.get("to").getAsInt()) {
                return g.get("groupId").getAsString();
            }
        }
        return "";
    }

    private static JsonArray inGroup(State state, String table, String group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : state.table(table)) {
            JsonElement g = o.get("groupId");
            if (g == null || g.isJsonNull() || group.equals(g.getAsString())) {
                out.add(o);
            }
        }
        return State.array(out);
    }

    private static JsonArray first(JsonArray a, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < a.size() && i < n; i++) {
            out.add(a.get(i));
        }
        return out;
    }
}
