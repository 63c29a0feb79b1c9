/*
 * Tests the home screen that MainActivity shows first: the title, the one-page banner, the grid of
 * eight category cards with their images, the storage permission request and the hidden ad area. A
 * second test starts the activity offline and expects only the alert, with no fragment and no
 * action bar.
 */
package com.alberio.videostatus;

import static com.alberio.videostatus.AppSteps.list;
import static com.alberio.videostatus.AppSteps.setOnline;
import static com.alberio.videostatus.AppSteps.shown;
import static com.alberio.videostatus.AppSteps.startMain;
import static com.alberio.videostatus.AppSteps.title;
import static com.alberio.videostatus.AppSteps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wfl.autolooppager.AutoLoopPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The drawer home with its banner and the grid of the eight categories. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void showsTheBannerAndTheEightCategories() throws Exception {
        final MainActivity activity = startMain();
        assertEquals("Video Status", title(activity).toString());
        assertTrue(shown(activity) instanceof HomeFragment);

        AutoLoopPager banner = activity.findViewById(R.id.autoPager);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner holds exactly one page.
        assertEquals(1, banner.getAdapter().getCount());

        final RecyclerView grid = list(activity, 8);
        String[] titles = new String[8];
        for (int i = 0; i < 8; i++) {
            final View card = grid.findViewHolderForAdapterPosition(i).itemView;
            titles[i] = ((TextView) card.findViewById(R.id.tv_cat)).getText().toString();
            // Card images load asynchronously, so the test waits for each one in turn rather than
            // checking once.
            waitFor("the image of card " + i, () -> ((ImageView) card.findViewById(R.id.iv_cat)).getDrawable() != null);
        }
        assertArrayEquals(new String[]{"Cute", "Romantic", "Gujarati", "Hollywood", "Horror", "Love", "Marathi",
                "Friendship"}, titles);

        // The permission request is still recorded even though startMain cleared the started
        // activities.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, asked);
        // the ad stand-in serves no banner, so its area is hidden
        assertEquals(View.GONE, activity.findViewById(R.id.rl_adview).getVisibility());
    }

    @Test
    public void withoutConnectionOnlyAlerts() {
        // Set before the activity is built, so its setup already sees no connection.
        setOnline(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Offline, the activity sets up neither the home fragment nor an action bar.
        assertNull(shown(activity));
        assertNull(activity.getSupportActionBar());
    }
}
