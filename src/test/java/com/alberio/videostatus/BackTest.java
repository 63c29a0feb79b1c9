/*
 * Checks how the back button behaves in MainActivity. Back first closes an open drawer, then
 * returns from a category to home, and on home it shows a rating dialog whose positive button
 * opens the store page and whose negative button finishes the activity.
 */
package com.alberio.videostatus;

import static com.alberio.videostatus.AppSteps.openCategory;
import static com.alberio.videostatus.AppSteps.settle;
import static com.alberio.videostatus.AppSteps.shown;
import static com.alberio.videostatus.AppSteps.startMain;
import static com.alberio.videostatus.AppSteps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.DialogInterface;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Back in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {

    @Rule
    public final RunningServer server = new RunningServer();

    /**
     * Asserts that home is shown, presses back, and returns the newest dialog after checking it is
     * visible.
     */
    private static AlertDialog backOnHome(MainActivity activity) {
        assertTrue(shown(activity) instanceof HomeFragment);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backClosesTheDrawerThenReturnsHome() throws Exception {
        MainActivity activity = startMain();
        openCategory(activity, 1);
        assertEquals("Romantic", title(activity).toString());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        Fragment romantic = shown(activity);
        // With the drawer open, back only starts the closing slide, and settle then runs it to the
        // end.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // assertSame shows that the category fragment was not replaced while the drawer closed.
        assertSame(romantic, shown(activity));

        // With the drawer closed, back leaves the category and returns to home.
        activity.onBackPressed();
        AppSteps.idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals("Video Status", title(activity).toString());
    }

    @Test
    public void onTheHomeListBackAsksForARating() {
        MainActivity activity = startMain();
        AlertDialog dialog = backOnHome(activity);
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Rate This App", title.getText().toString());
        // The positive button starts a view intent for the store page and leaves the activity
        // running.
        AppSteps.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.alberio.videostatus",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        // Each back press on home shows a new dialog, and this one's negative button finishes the
        // activity.
        AppSteps.click(backOnHome(activity).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }
}
