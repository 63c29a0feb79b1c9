package com.alberio.videostatus.MyAppData;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alberio.videostatus.AppSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The interstitial step before each navigation, with the ad stand-in serving no ad. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts how many times the navigation callback has run.
     */
    private int reached;
    private final MyUtils.MyCallback navigation = new MyUtils.MyCallback() {
        @Override
        public void callbackCall() {
            reached++;
        }
    };

    @Before
    public void freshStart() {
        // MyUtils keeps static state across calls, so both the stored instance and the failure
        // count are reset here.
        MyUtils.exitapps();
        MyUtils.failCount = 0;
    }

    @Test
    public void everyNavigationGoesOnAndLoadingStopsAfterTwoFailures() {
        MyUtils.getInstance().loadintretial(navigation, context);
        // The callback runs within the call itself, before any load has finished.
        assertEquals(1, reached);
        // while the first load is under way
        MyUtils.getInstance().loadintretial(navigation, context);
        // A second call during the pending load still navigates, and idle then lets that load
        // fail, giving one toast.
        assertEquals(2, reached);
        AppSteps.idle();
        assertEquals(1, ShadowToast.shownToastCount());

        MyUtils.getInstance().loadintretial(navigation, context);
        AppSteps.idle();
        // The third call starts a second load, and its failure gives the second toast.
        assertEquals(3, reached);
        assertEquals(2, ShadowToast.shownToastCount());

        // two failures within 100 s: no further load, so no further failure
        MyUtils.getInstance().loadintretial(navigation, context);
        AppSteps.idle();
        assertEquals(4, reached);
        // The toast count stays at 2, showing that the fourth call started no load, while
        // navigation still went ahead.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Its looks like low network!", ShadowToast.getTextOfLatestToast());
    }
}
