/*
 * Drives the user center screens under Robolectric against StubServer, as a user whom setUp signs
 * in through AccountManager. Most tests open a screen the way the app does. They call the screen's
 * static open method on a bare caller activity, then build the activity from the intent the caller
 * recorded. Each test then acts on views and checks the screen's result, the next started intent,
 * or rows in the server's state. Server work in the app answers on other threads, so checks on
 * lists or saved rows go through waitFor, which idles the main looper until the condition holds.
 */
package com.alvoro.ui.activitys.usercenter;

import static com.alvoro.ViewTree.texts;
import static com.alvoro.ViewTree.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.AddressBean;
import com.alvoro.bean.CertificationBean;
import com.alvoro.bean.CommodityBean;
import com.alvoro.bean.OrderBean;
import com.alvoro.http.ServerApi;
import com.alvoro.server.StubServerTestBase;
import com.alvoro.ui.activitys.ConfirmOrderActivity;
import com.alvoro.utils.SharePrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The mall, address, order, certification and settings screens against the stand-in server. */
public class UserCenterScreensTest extends StubServerTestBase {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // A token left from an earlier test would pass for a signed-in user before this login ends.
        SharePrefs.clearAuthToken(app);
        // Signs in with phone and password and no callback. checkAndLogin(app, false) turning true
        // is the signal that this login has finished.
        AccountManager.get().login(app, "13800138000", "123456", null);
        waitFor(() -> AccountManager.get().checkAndLogin(app, false));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The recorded intent is retargeted with setClass, and setup() takes the built activity
        // through its lifecycle to the resumed state.
        return Robolectric.buildActivity(cls, intent.setClass(ApplicationProvider.getApplicationContext(), cls)).setup().get();
    }

    /** Waits for the list to fill and returns the laid-out row at the position. */
    private static View row(RecyclerView list, int position) throws Exception {
        // A row exists only once the adapter has data and the list has been laid out, because
        // findViewByPosition returns null for positions without a laid-out view.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static View row(Activity activity, int position) throws Exception {
        return row((RecyclerView) activity.findViewById(R.id.recycler_view), position);
    }

    @Test
    public void pickingAnAddressReturnsIt() throws Exception {
        Activity caller = caller();
        ManagerMailAddressActivity.openForResult(caller, 6);
        ManagerMailAddressActivity screen = start(ManagerMailAddressActivity.class, shadowOf(caller).getNextStartedActivity());

        View first = row(screen, 0);
        assertTrue(texts(first), texts(first).contains("王芳  13800138000|北京市北京市朝阳区建国路88号|"));
        first.performClick();

        assertTrue(screen.isFinishing());
        // Opened for a result with request code 6, a tap on a row returns RESULT_OK with the
        // picked AddressBean, id 1, under EXTRA_DATA, and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1", ((AddressBean) shadowOf(screen).getResultIntent().getSerializableExtra("EXTRA_DATA")).getId());
    }

    @Test
    public void exchangeGoesFromAddressToOrderConfirmation() throws Exception {
        CommodityBean gift = ServerApi.getCommodityDetail(app, "1").getData();
        Activity caller = caller();
        ManagerMailAddressActivity.openForExchangeCommodity(caller, gift);
        ManagerMailAddressActivity screen = start(ManagerMailAddressActivity.class, shadowOf(caller).getNextStartedActivity());

        // Opened for an exchange, a row tap returns no result. Instead it starts
        // ConfirmOrderActivity with an OrderBean holding the picked address and the gift, then
        // finishes the screen.
        row(screen, 0).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        OrderBean order = (OrderBean) next.getSerializableExtra("EXTRA_ORDER");
        assertEquals("1", order.getAddress().getId());
        assertEquals("1", order.getCommoditys().get(0).getProductId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addressEditorSavesToTheServer() throws Exception {
        // The signed-in user's first address from the server is opened in the editor; the later
        // check expects its server id to be 1.
        AddressBean address = ServerApi.getAddressList(app, "").getData().get(0);
        CreateMailAddressActivity screen = start(CreateMailAddressActivity.class, new Intent().putExtra("EXTRA_DATA", address));
        ((EditText) screen.findViewById(R.id.detail_address)).setText("望京街1号");

        screen.findViewById(R.id.add_btn).performClick();

        // Saving happens off the main thread, so the test waits until the server's row with addrId
        // 1 holds the new street text.
        waitFor(() -> "望京街1号".equals(StubServer.get().state().find("addresses", "addrId", "1").get("address").getAsString()));
    }

    @Test
    public void addressInShanghaiIsPickedOnTheWheelsAndSaved() throws Exception {
        CreateMailAddressActivity screen = start(CreateMailAddressActivity.class, new Intent());
        ((com.library.widget.FunctionBar) screen.findViewById(R.id.fb_name)).setText("李雷");
        ((com.library.widget.FunctionBar) screen.findViewById(R.id.fb_phone)).setText("13912345678");
        ((EditText) screen.findViewById(R.id.detail_address)).setText("南京东路1号");
        screen.findViewById(R.id.fb_area).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        com.contrarywind.view.WheelView provinces = picker.findViewById(R.id.wheel_1);
        // The province list fills asynchronously, so the test waits for its three items before
        // touching the wheel.
        waitFor(() -> provinces.getAdapter().getItemsCount() == 3);

        // a tap below the middle row moves the wheel one row down, from 北京市 to 上海市
        View wheels = picker.getWindow().getDecorView();
        wheels.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // The dialog's views have no size until they are measured and laid out. The wheel needs a
        // real height for the touch at height − 1 to land below its middle row.
        wheels.layout(0, 0, 900, 1600);
        long now = android.os.SystemClock.uptimeMillis();
        provinces.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, provinces.getHeight() - 1, 0));
        provinces.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, provinces.getHeight() - 1, 0));
        picker.findViewById(R.id.confirm_btn).performClick();
        // Confirming writes the province, city and district names, joined with no separator, into
        // the area bar.
        assertEquals("上海市上海市黄浦区", ((com.library.widget.FunctionBar) screen.findViewById(R.id.fb_area)).getText());
        screen.findViewById(R.id.add_btn).performClick();

        waitFor(() -> StubServer.get().state().find("addresses", "address", "南京东路1号") != null);
        assertEquals("黄浦区", StubServer.get().state().find("addresses", "address", "南京东路1号").get("districtName").getAsString());
    }

    @Test
    public void addressEditorRefusesABadPhone() throws Exception {
        CreateMailAddressActivity screen = start(CreateMailAddressActivity.class, new Intent());
        com.library.widget.FunctionBar name = screen.findViewById(R.id.fb_name);
        com.library.widget.FunctionBar phone = screen.findViewById(R.id.fb_phone);
        name.setText("李雷");
        phone.setText("12345");

        screen.findViewById(R.id.add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A five-digit phone is refused: the addresses table still has just its one existing row,
        // and the screen stays open.
        assertEquals(1, StubServer.get().state().table("addresses").size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void myOrdersListsTheServersOrders() throws Exception {
        // An order for gift 1 to address 1 is placed first through ServerApi, so the order list
        // has a row to show.
        assertTrue(ServerApi.exchangeCommodity(app, "1", 1, "1").isSuccess());
        Activity caller = caller();
        MyOrderActivity.open(caller);
        MyOrderActivity screen = start(MyOrderActivity.class, shadowOf(caller).getNextStartedActivity());

        String row = texts(row(screen, 0));
        assertTrue(row, row.contains("婴儿湿巾|") && row.contains("订单状态：待发货|"));
    }

    @Test
    public void mallShowsPointsAndGifts() throws Exception {
        Activity caller = caller();
        ExchangedMallActivity.open(caller);
        ExchangedMallActivity screen = start(ExchangedMallActivity.class, shadowOf(caller).getNextStartedActivity());

        assertEquals("500积分", ((TextView) screen.findViewById(R.id.mall_coin_count)).getText().toString());
        // The header's task list comes first; the gifts are the page's own list below it.
        ViewGroup page = (ViewGroup) screen.findViewById(R.id.mall_task_lay).getParent().getParent().getParent();
        // findViewById returns the first match in the tree, so the search starts from the page's
        // second child, below the header.
        RecyclerView gifts = (RecyclerView) ((ViewGroup) page.getChildAt(1)).findViewById(R.id.recycler_view);
        String gift = texts(row(gifts, 0));
        assertTrue(gift, gift.contains("婴儿湿巾|"));
    }

    @Test
    public void certificationShowsThePlatformState() {
        Activity caller = caller();
        PlatformCertificationActivity.open(caller, CertificationBean.Platform.DOUYIN, 0);
        PlatformCertificationActivity screen = start(PlatformCertificationActivity.class, shadowOf(caller).getNextStartedActivity());

        // With state 0, the content area shows the platform's name and the not-certified status.
        assertEquals("认证平台：抖音|认证状态：未认证|", texts(screen.findViewById(R.id.content_lay)));
    }

    @Test
    public void settingsShowVersionAndLogOut() throws Exception {
        Activity caller = caller();
        SettingActivity.open(caller);
        SettingActivity screen = start(SettingActivity.class, shadowOf(caller).getNextStartedActivity());
        assertTrue(texts(screen.findViewById(R.id.setting_version)).contains("v2.0.3"));

        screen.findViewById(R.id.setting_logout).performClick();
        // Logging out asks for confirmation, and the dialog's confirm button is found by its text.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        waitFor(screen::isFinishing);
        // Logout finishes the screen and clears the stored token, so the empty default comes back.
        assertEquals("", SharePrefs.getAuthToken(app, ""));
    }
}
