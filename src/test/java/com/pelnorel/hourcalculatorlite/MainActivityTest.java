/*
 * Robolectric tests that drive MainActivity only through its keypad buttons, located by their
 * visible labels, and then read the display views by id. Each test gets a fresh activity, built by
 * start from the package's launch intent. press turns a space-separated key string into clicks,
 * using findButton to search the view tree. text reads whichever display is under test. Clock
 * values are shown as h:mm, and a chain of keys is checked against the output, entry, operator
 * sign and history displays.
 */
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
        // This checks that the launcher's intent targets MainActivity, not only that some activity
        // started.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    }

    /** Clicks the keypad's buttons by their labels, separated by spaces. */
    private void press(String keys) {
        for (String key : keys.split(" ")) {
            // If no button has this label, findButton returns null and the call throws
            // NullPointerException, which fails the test. A false return means no click listener
            // ran, and the message names the key.
            assertTrue(key, findButton(activity.getWindow().getDecorView(), key).performClick());
        }
    }

    /**
     * Depth-first search in child order, so if two buttons share a label the first one found wins.
     */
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

    @Test
    public void digitsBuildTheEntryFromTheRightUpToSeven() {
        // Each digit shifts in from the right, with the last two digits as minutes: after 1, 2 and
        // 3 the entry is "1:23". The eighth key is ignored because the entry holds at most seven
        // digits.
        String[] shown = {"0:01", "0:12", "1:23", "12:34", "123:45", "1234:56", "12345:67", "12345:67"};
        for (int i = 0; i < shown.length; i++) {
            press(String.valueOf(i + 1));
            assertEquals(shown[i], text(R.id.affich_input));
        }
    }

    @Test
    public void additionCarriesMinutes() {
        // The minutes carry: 1:30 + 0:45 is 75 minutes, shown as 2:15. The history shows the first
        // operator applying to the starting 0:00.
        press("1 3 0 + 4 5 =");
        assertEquals("2:15", text(R.id.affich_output));
        assertEquals("0:00", text(R.id.affich_input));
        assertEquals("+", text(R.id.affich_signe));
        assertEquals("0:00 + 1:30= 1:30\n1:30 + 0:45= 2:15\n", text(R.id.layout_historique));
    }

    @Test
    public void subtractionBorrowsAnHourAndRefusesBelowZero() {
        press("2 1 5 - 3 0 =");
        assertEquals("1:45", text(R.id.affich_output));
        assertEquals("-", text(R.id.affich_signe));
        // 1:45 - 2:00 would be negative, so the output stays as it was, the entry is cleared and a
        // refusal line is logged.
        press("2 0 0 =");
        assertEquals("1:45", text(R.id.affich_output));
        assertEquals("0:00", text(R.id.affich_input));
        assertTrue(text(R.id.layout_historique).endsWith("2:15 - 0:30= 1:45\nNot allowed subtraction .\n"));
    }

    @Test
    public void eachOperatorAppliesThePendingOne() {
        // Each operator key finishes the pending operation: 1:00 + 0:30 = 1:30, then 1:30 - 0:15 =
        // 1:15.
        press("1 0 0 + 3 0 - 1 5 =");
        assertEquals("1:15", text(R.id.affich_output));
        press("- 1 5 + 1 0 =");
        assertEquals("1:10", text(R.id.affich_output));
    }

    @Test
    public void clearEmptiesTheEntryAndAllClearEverything() {
        // C drops only the 0:45 entry, and the pending + is kept, so "3 0 -" gives 1:00 + 0:30 =
        // 1:30.
        press("1 0 0 + 4 5 C");
        assertEquals("0:00", text(R.id.affich_input));
        assertEquals("1:00", text(R.id.affich_output));
        assertEquals("+", text(R.id.affich_signe));
        press("3 0 -");
        assertEquals("1:30", text(R.id.affich_output));

        press("AC");
        assertEquals("0:00", text(R.id.affich_output));
        assertEquals("0:00", text(R.id.affich_input));
        assertEquals("", text(R.id.layout_historique));
        assertEquals("", text(R.id.affich_signe));
        press("2 0 =");
        assertEquals("0:20", text(R.id.affich_output));
    }

    @Test
    public void aboutMenuOpensAboutWithVersion() {
        // Runs queued main-looper tasks before the toolbar menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("About", menu.findItem(R.id.action_about).getTitle().toString());
        assertTrue(menu.performIdentifierAction(R.id.action_about, 0));

        // Robolectric records the intent instead of starting the activity, so the test builds
        // AboutActivity from it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        assertEquals("\nEditor: SAMPLE SOFTWORKS\nVersion: 2.2",
                ((TextView) about.findViewById(R.id.affich_version)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.affich_texte)).getText().toString()
                .contains("add or subtract hours and minutes"));
    }

    @Test
    public void subtractionRules() {
        press("1 0 - 2 0 =");
        assertEquals("0:10", text(R.id.affich_output));
        assertTrue(text(R.id.layout_historique).endsWith("Not allowed subtraction .\n"));
        // The entry 99 counts as 99 minutes, so 3:00 - 99 minutes = 81 minutes = 1:21. Then 81 -
        // 76 = 5 minutes, shown as 0:05.
        press("AC 3 0 0 - 9 9 =");
        assertEquals("1:21", text(R.id.affich_output));
        press("1 1 6 =");
        assertEquals("0:05", text(R.id.affich_output));
    }
}
