/*
 * Builds a VerifyCodeInput with four boxes inside a Robolectric activity and drives it box by box.
 * Each step sets one digit in child EditText i, then idles the main looper so that the work the
 * input posted runs. One test checks that the complete listener fires exactly once, with the
 * joined digits, and only after the fourth box. The other checks that one press of delete, with
 * the cursor after the last digit, empties only the last box.
 */
package com.library.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyCodeInputTest {

    /** A four-box input shown in an activity. */
    private static VerifyCodeInput shownInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The box count is passed as an attribute set built in code, so the constructor reads "4"
        // just as it would from XML.
        VerifyCodeInput input = new VerifyCodeInput(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.box, "4").build());
        // the box-to-box step is posted, which runs only once the view is attached to a window
        activity.setContentView(input);
        return input;
    }

    @Test
    public void typedCodeIsReportedOnceAllBoxesAreFilled() {
        VerifyCodeInput input = shownInput();
        final List<String> codes = new ArrayList<>();
        input.setOnCompleteListener(new VerifyCodeInput.Listener() {
            @Override
            public void onComplete(String code) {
                codes.add(code);
            }
        });

        String typed = "2468";
        for (int i = 0; i < typed.length(); i++) {
            ((EditText) input.getChildAt(i)).setText(typed.substring(i, i + 1));
            // Idling after each box runs the posted box-to-box step before the next box is filled,
            // so each step sees the state a real user would.
            shadowOf(Looper.getMainLooper()).idle();
            if (i < typed.length() - 1) {
                assertEquals(0, codes.size());
            }
        }

        assertEquals(1, codes.size());
        assertEquals("2468", codes.get(0));
    }

    @Test
    public void onePressOfDeleteClearsOneBox() {
        VerifyCodeInput input = shownInput();
        for (int i = 0; i < 4; i++) {
            ((EditText) input.getChildAt(i)).setText("2468".substring(i, i + 1));
            shadowOf(Looper.getMainLooper()).idle();
        }

        EditText last = (EditText) input.getChildAt(3);
        // Putting the cursor after the single digit makes DEL delete that digit rather than act on
        // an empty box.
        last.setSelection(1);
        // A real key press sends both DOWN and UP. The test expects this pair to clear exactly one
        // box, so acting on both events would leave "24" instead of "246".
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));

        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            shown.append(((EditText) input.getChildAt(i)).getText());
        }
        // Box 3 is now empty and boxes 0 to 2 keep 2, 4 and 6, so the joined text is "246".
        assertEquals("246", shown.toString());
    }
}
