/*
 * Checks StoryActivity's three text sizes, which are chosen from the toolbar menu. assertSizes
 * converts the expected sp values to pixels. checkedItem rebuilds the menu and returns the single
 * checked size item. The size chosen in one activity must carry over to the next one opened, even
 * for the other type. A second test checks that the up button and the back icon both finish the
 * activity.
 */
package com.alberio.videostatus;

import static com.alberio.videostatus.StoryTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** StoryActivity's text size, kept across openings, and its ways back. */
@RunWith(RobolectricTestRunner.class)
public class TextSizeTest {

    private static void assertSizes(StoryActivity activity, int title, int story) {
        // One sp in pixels for the current display. For example, 18 sp is 18 times this value, and
        // the 0.01 tolerance absorbs float rounding.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, activity.getResources().getDisplayMetrics());
        assertEquals(title * sp, ((TextView) activity.findViewById(R.id.txtTitle)).getTextSize(), 0.01);
        assertEquals(story * sp, ((TextView) activity.findViewById(R.id.txtStory)).getTextSize(), 0.01);
    }

    private static int checkedItem(StoryActivity activity) {
        // Rebuilds the menu so its checked state reflects the saved size. The loop fails if more
        // than one item is checked and returns 0 if none is.
        activity.invalidateOptionsMenu();
        AppSteps.idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        int checked = 0;
        for (int id : new int[]{R.id.menuSmall, R.id.menuMedium, R.id.menuLarge}) {
            if (menu.findItem(id).isChecked()) {
                assertEquals(0, checked);
                checked = id;
            }
        }
        return checked;
    }

    @Test
    public void sizesApplyAndAreKept() {
        StoryActivity first = open("STORY", 1);
        // The default is small: 18 sp title and 16 sp story. Each larger step adds 2 sp to both,
        // so medium is 20/18 and large is 22/20.
        assertSizes(first, 18, 16);
        assertEquals(R.id.menuSmall, checkedItem(first));

        shadowOf(first).clickMenuItem(R.id.menuLarge);
        assertSizes(first, 22, 20);
        shadowOf(first).clickMenuItem(R.id.menuMedium);
        assertSizes(first, 20, 18);

        // A fresh activity of the other type opens at medium, so the choice is kept beyond a
        // single activity.
        StoryActivity second = open("CHARACTER", 1);
        assertSizes(second, 20, 18);
        assertEquals(R.id.menuMedium, checkedItem(second));
    }

    @Test
    public void upAndTheBackIconGoBack() {
        StoryActivity up = open("STORY", 1);
        // Up and the back icon are checked in separate activities, since each one finishes its
        // activity.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());

        StoryActivity back = open("STORY", 1);
        back.findViewById(R.id.iv_back).performClick();
        assertTrue(back.isFinishing());
    }
}
