/*
 * Tests the share, rate and more-apps drawer items. Each test opens the drawer, chooses the item,
 * lets the drawer close, and inspects the intent the activity started. choose() also controls
 * whether Robolectric treats intents as resolvable, so that the no-store-app case can be
 * reproduced.
 */
package com.alberio.videostatus;

import static com.alberio.videostatus.AppSteps.chooseInDrawer;
import static com.alberio.videostatus.AppSteps.settle;
import static com.alberio.videostatus.AppSteps.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Share, rate and more apps from the drawer, which then closes. */
@RunWith(RobolectricTestRunner.class)
public class DrawerActionsTest {

    /**
     * Returns the started intent, or null if startActivity failed.
     */
    private static Intent choose(int itemId, boolean withStoreApp) {
        MainActivity activity = startMain();
        // without it, an intent that no app takes fails as on a phone without a store app
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(!withStoreApp);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation so that choosing the item starts from an open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        chooseInDrawer(activity, itemId);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareOffersTheTextWithTheStoreLink() {
        // Share wraps an ACTION_SEND intent in a chooser, so the send intent is read from
        // EXTRA_INTENT.
        Intent chooser = choose(R.id.nav_share, true);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the text's ending, with the store link, is checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("Try now - https://play.google.com/store/apps/details?id=com.alberio.videostatus"));
    }

    @Test
    public void rateOpensTheStore() {
        Intent market = choose(R.id.nav_rate, true);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.alberio.videostatus", market.getDataString());
    }

    @Test
    public void rateWithoutAStoreAppSaysSo() {
        // No intent is recorded because the launch failed, and the app shows a toast instead.
        assertNull(choose(R.id.nav_rate, false));
        assertEquals("Google play store not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensTheDeveloperPage() {
        Intent page = choose(R.id.nav_more, true);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The developer id in the link has its space encoded as "+".
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", page.getDataString());
    }
}
