/*
 * Tests how WheelViewController cascades across the three-wheel layout. The controller gets an
 * onGetSubList that returns an area's citys, and a tap on the first wheel must refill or clear the
 * lower wheels from the newly selected item. The layout is measured and laid out first, so the
 * wheels have a height that touch positions can refer to.
 */
package com.alvoro.ui.base.uicontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.alvoro.R;
import com.alvoro.bean.AreaBean;
import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewControllerTest {

    private static AreaBean area(String label, AreaBean... citys) {
        AreaBean bean = new AreaBean();
        bean.setLabel(label);
        // An area with no children gets null citys rather than an empty list; this is the value
        // onGetSubList passes on for Macau below.
        bean.setCitys(citys.length == 0 ? null : Arrays.asList(citys));
        return bean;
    }

    private View root;

    /** A controller on a laid-out three-wheel view whose items' citys are the next wheel's list. */
    private WheelViewController<AreaBean, Object> controller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = LayoutInflater.from(activity).inflate(R.layout.three_wheel, null);
        root.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // Without a laid-out size the wheel's height would be 0, and the tap at height − 1 would
        // fall above the wheel instead of below its middle row.
        root.layout(0, 0, 900, 600);
        return new WheelViewController<AreaBean, Object>() {
            @Override
            protected List<AreaBean> onGetSubList(AreaBean parent, int level) {
                // Levels 0 and 1 take their children from the parent's citys; level 2 gets no sub
                // list, and neither does a missing parent.
                return level < 2 && parent != null ? parent.getCitys() : null;
            }
        }.wrap(root);
    }

    /** A tap below the middle row moves the first wheel one row down. */
    private void tapBelowMiddleOfFirstWheel() {
        WheelView wheel1 = root.findViewById(R.id.wheel_1);
        long now = SystemClock.uptimeMillis();
        // A y one pixel above the bottom edge falls below the middle row.
        float y = wheel1.getHeight() - 1;
        wheel1.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel1.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Moving the first wheel to another province fills the second wheel with that province's cities. */
    @Test
    public void selectingOnFirstWheel_cascadesSubListToSecondWheel() {
        WheelViewController<AreaBean, Object> controller = controller();
        controller.setData(Arrays.asList(area("Guangdong", area("Guangzhou"), area("Shenzhen")),
                area("Zhejiang", area("Hangzhou"), area("Ningbo"))), Arrays.asList(area("Guangzhou")), null);

        // The first wheel starts on Guangdong with only Guangzhou on the second wheel, and the tap
        // moves it to Zhejiang.
        tapBelowMiddleOfFirstWheel();

        assertEquals("Zhejiang", controller.getSelectedData(0).getLabel());
        assertEquals(2, controller.getArrayData(1).size());
        // After the move, the second wheel holds Zhejiang's two cities with the first one,
        // Hangzhou, selected.
        assertEquals("Hangzhou", controller.getSelectedData(1).getLabel());
    }

    /** A province without cities leaves no city or district of the previous province selected. */
    @Test
    public void selectingAnItemWithoutChildren_clearsTheLowerWheels() {
        WheelViewController<AreaBean, Object> controller = controller();
        controller.setData(Arrays.asList(area("Guangdong", area("Guangzhou", area("Tianhe"))), area("Macau")),
                Arrays.asList(area("Guangzhou", area("Tianhe"))), Arrays.asList(area("Tianhe")));

        tapBelowMiddleOfFirstWheel();

        assertEquals("Macau", controller.getSelectedData(0).getLabel());
        // Macau's null citys leave the second and third wheels with no selection, rather than
        // Guangzhou or Tianhe from the previous province.
        assertNull(controller.getSelectedData(1));
        assertNull(controller.getSelectedData(2));
    }
}
