/*
 * Adds a baby for a signed-in user through ServerApi and checks it in the list. It then deletes
 * the baby by id and type and checks that both the list and the server's babies table no longer
 * hold it.
 */
package com.alvoro.server;

import com.alvoro.bean.BabyBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BabyServerTest extends StubServerTestBase {

    @Test
    public void addListDeleteBaby() {
        login("13922223333");
        BabyBean baby = new BabyBean();
        baby.setType(BabyBean.TYPE_BIRTH);
        baby.setNickname("豆豆");
        baby.setSex(UserProfileBean.Sex.MALE);
        // The birthday is 100 days ago. The L suffix keeps 100 × 24 × 3600 × 1000 = 8,640,000,000
        // ms in long arithmetic, which int arithmetic would overflow.
        baby.setBabyBirthDayLong(System.currentTimeMillis() - 100L * 24 * 3600 * 1000);

        ObjectParser<BabyBean> added = ServerApi.addOrModifyBaby(context, baby);
        String id = added.getData().getBabyId();
        ListParser<BabyBean> list = ServerApi.getBabyList(context);
        assertEquals(1, list.getData().size());
        assertEquals("豆豆", list.getData().get(0).getNickname());
        assertEquals(UserProfileBean.Sex.MALE, list.getData().get(0).getSex());

        assertTrue(ServerApi.deleteBaby(context, id, BabyBean.TYPE_BIRTH).isSuccess());
        assertTrue(ServerApi.getBabyList(context).getData().isEmpty());
        assertNull(StubServer.get().state().find("babies", "id", id));
    }
}
