/*
 * Checks address creation and points-based ordering for a signed-in user through ServerApi. It
 * reads and sets the server's state directly to control and check the user's points.
 */
package com.alvoro.server;

import com.alvoro.bean.AddressBean;
import com.alvoro.bean.OrderBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShopServerTest extends StubServerTestBase {

    /**
     * Province, city and district are given as ids; the server turns them into the names that make
     * up the full address checked below.
     */
    private AddressBean address() {
        AddressBean bean = new AddressBean();
        bean.setName("李雷");
        bean.setPhone("13900000000");
        bean.setProvinceId("440000");
        bean.setCityId("440300");
        bean.setDistrictId("440305");
        bean.setAddress("科技园1号");
        return bean;
    }

    @Test
    public void addAddressAndList() {
        login("13944445555");
        String id = ServerApi.addOrEditMailAddress(context, address(), false).getData().getId();

        ListParser<AddressBean> list = ServerApi.getAddressList(context, null);
        assertEquals(1, list.getData().size());
        assertEquals(id, list.getData().get(0).getId());
        assertEquals("广东省深圳市南山区科技园1号", list.getData().get(0).getFullAddress());
        // A user's only address is reported as the default.
        assertTrue(list.getData().get(0).isDefault());
    }

    @Test
    public void createOrderSpendsPoints() {
        String userId = login("13966667777");
        JsonObject user = StubServer.get().state().find("users", "uid", userId);
        // The points are set on the server's own users row object, so later reads of this same
        // object see what each order took.
        user.addProperty("userPoint", 300);
        String addrId = ServerApi.addOrEditMailAddress(context, address(), false).getData().getId();

        assertTrue(ServerApi.exchangeCommodity(context, "1", 2, addrId).isSuccess());
        // Two items took 300 − 60 = 240 points, so 120 each. The next exchange of one item needs
        // 120 with only 60 left, so it is refused and the points stay at 60.
        assertEquals(60, user.get("userPoint").getAsInt());
        ListParser<OrderBean> orders = ServerApi.getMyOrderList(context, 0, 0, 10);
        assertEquals("婴儿湿巾", orders.getData().get(0).getProductName());

        assertFalse(ServerApi.exchangeCommodity(context, "1", 1, addrId).isSuccess());
        assertEquals(60, user.get("userPoint").getAsInt());
    }
}
