/*
 * Checks that FunctionBar.checkValidateAndToast returns false and shows the bar's hint as a toast
 * while the bar has no text. It returns true once setText supplies text, even though the argument
 * stays empty. ShadowToast reads the latest toast that Robolectric recorded.
 */
package com.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunctionBarTest {

    @Test
    public void emptyInputFailsWithHintToastUntilTextIsEntered() {
        FunctionBar bar = new FunctionBar(ApplicationProvider.getApplicationContext());
        bar.setHint("请输入密码");

        assertFalse(bar.checkValidateAndToast(""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        bar.setText("123456");
        assertTrue(bar.checkValidateAndToast(""));
        assertEquals("123456", bar.getText());
    }
}
