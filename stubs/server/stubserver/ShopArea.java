// Stand-in for the app's backend (stub server): the points mall and daily tasks. Products with stock,
// orders paid with the user's points (userPoint), the user's mailing addresses (checked against the
// region tree), and daily tasks that add their points once a day.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class ShopArea implements Area {
    public static final int CODE_NOT_ENOUGH = 1006;
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    @Override
    public void register(StubServer server) {
        server.api("/mall/productList", req -> req.page(req.state().table("products")));
        server.api("/mall/productDetail", req -> product(req, req.require("productId")));
        server.api("/mall/createOrder", this::createOrder);
        server.api("/my/getUserOrderList", req -> {
            List<JsonObject> mine = new ArrayList<>(req.state().where("orders", "_uid", req.uid()));
            Collections.reverse(mine);
            return req.page(mine);
        });
        server.api("/mall/taskList", req -> tasksFor(req.state(), req.user()));
        server.api("/mall/taskDetail", req -> {
            JsonObject user = req.optUser();
            JsonObject task = req.state().find("tasks", "taskId", req.require("taskId"));
            if (task == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "任务不存在");
            }
            return taskView(req.state(), user, task);
        });
        server.api("/mall/completeTask", req -> {
            JsonObject user = req.user();
            JsonObject task = req.state().find("tasks", "taskNo", req.require("taskNo"));
            if (task == null) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "任务不存在");
            }
            if (doneToday(req.state(), user, task)) {
                throw new Fail(StubServer.CODE_REFUSED, "今日已完成该任务");
            }
            JsonObject done = new JsonObject();
            done.addProperty("taskNo", task.get("taskNo").getAsString());
            done.addProperty("_uid", user.get("uid").getAsString());
            done.addProperty("day", LocalDate.now().toString());
            req.state().table("taskCompletions").add(done);
            user.addProperty("userPoint", user.get("userPoint").getAsInt() + task.get("taskPoint").getAsInt());
            return null;
        });
        server.api("/my/getAddressList", req -> State.array(req.state().where("addresses", "_uid", req.uid())));
        server.api("/my/addAddress", req -> saveAddress(req, null));
        server.api("/my/updateAddress", req -> {
            JsonObject address = req.state().find("addresses", "addrId", req.require("addrId"));
            if (address == null || !address.get("_uid").getAsString().equals(req.uid())) {
                throw new Fail(StubServer.CODE_NOT_FOUND, "地址不存在");
            }
            return saveAddress(req, address);
        });
    }

    private static JsonObject product(Req req, String id) {
        JsonObject p = req.state().find("products", "productId", id);
        if (p == null) {
            throw new Fail(StubServer.CODE_NOT_FOUND, "商品不存在");
        }
        return p;
    }

    private Object createOrder(Req req) {
        JsonObject user = req.user();
        JsonObject product = product(req, req.require("productId"));
        int num = req.intParam("num", 1);
        JsonObject address = req.state().find("addresses", "addrId", req.require("addrId"));
        if (address == null || !address.get("_uid").getAsString().equals(user.get("uid").getAsString())) {
            throw new Fail(StubServer.CODE_NOT_FOUND, "收货地址不存在");
        }
        if (num < 1) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "数量无效");
        }
        int stock = product.get("productStock").getAsInt();
        if (stock < num) {
            throw new Fail(CODE_NOT_ENOUGH, "库存不足");
        }
        int cost = (int) (product.get("productPrice").getAsFloat() * num);
        int points = user.get("userPoint").getAsInt();
        if (points < cost) {
            throw new Fail(CODE_NOT_ENOUGH, "积分不足");
        }
        user.addProperty("userPoint", points - cost);
        product.addProperty("productStock", stock - num);
        JsonObject item = product.deepCopy();
        item.addProperty("num", num);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(req.state().nextId("orders", "orderId")));
        order.addProperty("_uid", user.get("uid").getAsString());
        order.addProperty("ctime", System.currentTimeMillis());
        order.addProperty("status", 1);
        order.addProperty("deliverySn", "");
        order.addProperty("deliveryCompany", "");
        order.add("mallOrderItemList", items);
        order.add("_address", address.deepCopy());
        req.state().table("orders").add(order);
        return order;
    }

    private Object saveAddress(Req req, JsonObject address) {
        JsonObject user = req.user();
        String uid = user.get("uid").getAsString();
        String name = req.require("name").trim();
        String phone = req.require("phone").trim();
        String detail = req.require("address").trim();
        if (!PHONE.matcher(phone).matches()) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "手机号格式错误");
        }
        JsonArray regions = req.state().seed("regions").getAsJsonArray();
        JsonObject province = ConfigArea.region(regions, req.require("province"));
        JsonObject city = province == null ? null : ConfigArea.region(province.getAsJsonArray("city"), req.require("city"));
        JsonObject district = city == null ? null : ConfigArea.region(city.getAsJsonArray("district"), req.require("district"));
        if (district == null) {
            throw new Fail(StubServer.CODE_BAD_PARAM, "所在地区无效");
        }
        List<JsonObject> mine = req.state().where("addresses", "_uid", uid);
        boolean isDefault = "1".equals(req.param("isDefault")) || mine.isEmpty() || (mine.size() == 1 && mine.get(0) == address);
        if (address == null) {
            address = new JsonObject();
            address.addProperty("addrId", String.valueOf(req.state().nextId("addresses", "addrId")));
            address.addProperty("_uid", uid);
            req.state().table("addresses").add(address);
        }
        if (isDefault) {
            for (JsonObject a : mine) {
                a.addProperty("isDefault", 0);
            }
        }
        address.addProperty("name", name);
        address.addProperty("phone", phone);
        address.addProperty("province", province.get("id").getAsString());
        address.addProperty("city", city.get("id").getAsString());
        address.addProperty("district", district.get("id").getAsString());
        address.addProperty("provinceName", province.get("name").getAsString());
        address.addProperty("cityName", city.get("name").getAsString());
        address.addProperty("districtName", district.get("name").getAsString());
        address.addProperty("address", detail);
        address.addProperty("isDefault", isDefault ? 1 : 0);
        address.addProperty("zip", req.longParam("zip", 0));
        return address;
    }

    /** All tasks with the user's state for today. */
    static JsonArray tasksFor(State state, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject t : state.table("tasks")) {
            out.add(taskView(state, user, t));
        }
        return out;
    }

    private static JsonObject taskView(State state, JsonObject user, JsonObject task) {
        JsonObject out = task.deepCopy();
        out.addProperty("completeStatus", user != null && doneToday(state, user, task) ? 1 : 0);
        List<JsonObject> all = state.where("taskCompletions", "taskNo", task.get("taskNo").getAsString());
        out.addProperty("completeNum", all.size());
        JsonArray avatars = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && avatars.size() < 5; i--) {
            JsonObject u = state.find("users", "uid", all.get(i).get("_uid").getAsString());
            JsonElement a = u == null ? null : u.get("avatar");
            avatars.add(a == null || a.isJsonNull() ? "" : a.getAsString());
        }
        out.add("completeAvatarList", avatars);
        return out;
    }

    private static boolean doneToday(State state, JsonObject user, JsonObject task) {
        String today = LocalDate.now().toString();
        for (JsonObject d : state.where("taskCompletions", "taskNo", task.get("taskNo").getAsString())) {
            if (d.get("_uid").getAsString().equals(user.get("uid").getAsString()) && today.equals(d.get("day").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
