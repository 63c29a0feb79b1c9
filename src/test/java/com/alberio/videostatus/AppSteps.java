package com.alberio.videostatus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Steps that the tests share: waiting for the app's background work, the connection, the drawer. */
public final class AppSteps {

    private AppSteps() {
    }

    /** Runs the main looper until the condition holds, while HTTP calls and AsyncTasks finish. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // A 15 s limit. The condition is checked once more after the last idle before the timeout
        // fails.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // The pause lets HTTP and background threads progress between passes of the looper.
            Thread.sleep(20);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Helper.isInternetOn reads as offline.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // the storage permission request; the tests look at what the app starts after it
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Chooses a drawer item as a tap on it does. */
    public static void chooseInDrawer(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Calls the listener directly, the way a tap on the item ends up doing.
        activity.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        idle();
    }

    /** Lets the drawer's slide run to its end, as the frames of its animation do. */
    public static void settle(DrawerLayout drawer) {
        // Moves the paused clock on by 1 s so the slide's scheduled frames run. computeScroll then
        // applies the final position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.mainfrm);
    }

    public static CharSequence title(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
    }

    /** The shown fragment's list, once its adapter holds the given number of entries. */
    public static RecyclerView list(final MainActivity activity, final int entries) throws Exception {
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(entries + " entries", () -> {
            list[0] = shown(activity).getView().findViewById(R.id.recycler);
            // Both counts are needed, because the adapter can hold the entries before layout has
            // made their views.
            return list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == entries
                    && list[0].getChildCount() == entries;
        });
        return list[0];
    }

    /** Taps the home grid's card at this index. */
    public static void openCategory(MainActivity activity, int index) throws Exception {
        // The home grid always has 8 cards. findViewHolderForAdapterPosition is null for a card
        // not laid out, so list() waits for all of them first.
        click(list(activity, 8).findViewHolderForAdapterPosition(index).itemView);
    }
}
