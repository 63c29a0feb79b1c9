/*
 * Tests the lists of category videos served by the server replacement. It covers opening a
 * category from the grid, the banner and the drawer, a fetch overtaken by another one, an unknown
 * category, and tapping a card while offline. The shared list() helper waits until the adapter and
 * the laid-out children both reach the expected count, which also makes each view holder available
 * to name().
 */
package com.alberio.videostatus;

import static com.alberio.videostatus.AppSteps.chooseInDrawer;
import static com.alberio.videostatus.AppSteps.click;
import static com.alberio.videostatus.AppSteps.list;
import static com.alberio.videostatus.AppSteps.openCategory;
import static com.alberio.videostatus.AppSteps.setOnline;
import static com.alberio.videostatus.AppSteps.settle;
import static com.alberio.videostatus.AppSteps.shown;
import static com.alberio.videostatus.AppSteps.startMain;
import static com.alberio.videostatus.AppSteps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wfl.autolooppager.AutoLoopPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** A category's videos, fetched from the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Rule
    public final RunningServer server = new RunningServer();

    /**
     * findViewHolderForAdapterPosition returns a holder only for laid-out rows, so callers first
     * wait through list() for every entry to be laid out.
     */
    private static String name(RecyclerView list, int position) {
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) card.findViewById(R.id.tv_cat)).getText().toString();
    }

    @Test
    public void aGridCardListsTheCategorysEntries() throws Exception {
        MainActivity activity = startMain();
        // Card 0 is "Cute", the first title in the home grid's order.
        openCategory(activity, 0);

        assertTrue(shown(activity) instanceof VideoFragment);
        assertEquals("Cute", title(activity).toString());
        RecyclerView list = list(activity, 2);
        assertEquals("Little Smiles", name(list, 0));
        assertEquals("Puppy Play", name(list, 1));
        // array_cat_list is static. Its entries carry the image resource passed in for the
        // category, here aa.
        assertEquals(R.mipmap.aa, VideoFragment.array_cat_list.get(1).getImg());
        // The progress area is gone once the entries are shown.
        assertEquals(View.GONE, shown(activity).getView().findViewById(R.id.rl_pb).getVisibility());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Fragment cute = shown(activity);
        // Choosing _2 while Cute is shown keeps the same fragment instance and closes the drawer.
        chooseInDrawer(activity, R.id._2);
        settle(drawer);
        assertSame(cute, shown(activity));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void theBannerAndTheDrawerOpenTheirCategories() throws Exception {
        MainActivity activity = startMain();
        AutoLoopPager banner = activity.findViewById(R.id.autoPager);
        // The banner's first page opens "Punjabi", a category that is not among the grid's eight.
        click(banner.getChildAt(0));
        assertEquals("Punjabi", title(activity).toString());
        assertEquals("Village Fair", name(list(activity, 3), 2));

        chooseInDrawer(activity, R.id._1);
        assertEquals("Punjabi", title(activity).toString());

        // _9 opens Friendship, whose first entry comes from the server replacement.
        chooseInDrawer(activity, R.id._9);
        assertEquals("Friendship", title(activity).toString());
        assertEquals("School Bench", name(list(activity, 2), 0));
    }

    @Test
    public void aCategoryChosenDuringAnotherFetchListsOnlyItsOwnEntries() throws Exception {
        MainActivity activity = startMain();
        list(activity, 8);
        List<Runnable> fetches = new ArrayList<>();
        // AsyncTask bodies are collected instead of run, so the Cute and Friendship fetches are
        // both pending when they run in order below.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        openCategory(activity, 0);
        chooseInDrawer(activity, R.id._9);
        for (Runnable fetch : fetches) {
            fetch.run();
        }
        RecyclerView list = list(activity, 2);
        assertEquals("School Bench", name(list, 0));
        // Cute and Friendship each have 2 entries, so a count of 2 rather than 4 shows that Cute's
        // earlier fetch added nothing to Friendship's list.
        assertEquals(2, VideoFragment.array_cat_list.size());
    }

    @Test
    public void anUnknownCategoryListsNothing() throws Exception {
        MainActivity activity = startMain();
        // "no-such-category" is a key the server replacement does not know. list(activity, 0)
        // times out unless the adapter ends up with zero entries.
        activity.setvideos("Unknown", "no-such-category", R.mipmap.aa);
        list(activity, 0);
    }

    @Test
    public void withoutConnectionACardOnlyAlerts() throws Exception {
        MainActivity activity = startMain();
        RecyclerView grid = list(activity, 8);
        // The grid has already loaded, so only the tap happens offline.
        setOnline(false);
        click(grid.findViewHolderForAdapterPosition(0).itemView);

        // The tap shows the no-connection alert, and the app stays on home with its title
        // unchanged.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals("Video Status", title(activity).toString());
    }
}
