package com.pelnorel.hourcalculatorlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /** Starts the app as the launcher does, from the package's launch intent. */
    @Before
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelnorel.hourcalculatorlite");
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    }

    /** Clicks the keypad's buttons by their labels, separated by spaces. */
    private void press(String keys) {
        for (String key : keys.split(" ")) {
            assertTrue(key, findButton(activity.getWindow().getDecorView(), key).performClick());
        }
    }

    private Button findButton(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTitleZeroesAndKeypad() {
        assertEquals("Hour Calculator Lite", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals("0:00", text(R.id.affich_output));
        assertEquals("0:00", text(R.id.affich_input));
        for (String key : "0 1 2 3 4 5 6 7 8 9 + - = C AC".split(" ")) {
            assertTrue(key, findButton(activity.getWindow().getDecorView(), key).isShown());
        }
    }
}
