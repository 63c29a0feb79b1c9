/*
 * Drives the video flow on Robolectric. A home card tap only records an intent for
 * PlayVideoActivity, so each test builds that activity from the captured intent. The first two
 * tests start from startMain and call idle() after steps that post work to the main looper.
 * Results are read straight from views: the player view's first child holds the text for the
 * loaded video, and list cards are looked up by adapter position after scrolling.
 */
package com.alberio.videostatus;

import static com.alberio.videostatus.AppSteps.click;
import static com.alberio.videostatus.AppSteps.idle;
import static com.alberio.videostatus.AppSteps.list;
import static com.alberio.videostatus.AppSteps.openCategory;
import static com.alberio.videostatus.AppSteps.setOnline;
import static com.alberio.videostatus.AppSteps.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A video card opens the player with the category's other entries below it. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Starts AppServer before every test here, including the offline one, and stops it after.
     */
    @Rule
    public final RunningServer server = new RunningServer();

    /**
     * Returns the text of the player view's first child, which the tests compare with "Playing
     * <id>" or "Paused <id>".
     */
    private static String screen(YouTubePlayerView player) {
        return ((TextView) player.getChildAt(0)).getText().toString();
    }

    /**
     * RecyclerView only has holders for positions laid out on screen, so it scrolls and idles
     * first. Without that, findViewHolderForAdapterPosition gives null for an off-screen position
     * and the dereference throws.
     */
    private static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void playsTheTappedEntryAndSwitchesToAnother() throws Exception {
        MainActivity main = startMain();
        openCategory(main, 5);
        click(card(list(main, 3), 1));
        // getNextStartedActivity hands back the intent the tap recorded, and the test then checks
        // which activity it names.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());

        // setup() runs create, start and resume. The following idle() runs the posted player
        // initialization, so the activity has a player before any text is checked.
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        idle();
        PlayVideoActivity activity = controller.get();
        YouTubePlayerView player = activity.findViewById(R.id.youtube_player_view);
        RecyclerView others = activity.findViewById(R.id.recyclerView);
        assertEquals("Love", ((TextView) activity.findViewById(R.id.tv_currentplay)).getText().toString());
        assertEquals("Playing love-photos", screen(player));
        // The entry being played keeps its slot in the list but is hidden: position 1 is GONE
        // while position 0 shows the first title.
        assertEquals(View.GONE, card(others, 1).getVisibility());
        assertEquals("Two Umbrellas 1", ((TextView) card(others, 0).findViewById(R.id.tvName)).getText().toString());

        // Tapping the third card switches the video. Afterwards the hidden slot moves from
        // position 1 to position 2, and position 1 is visible again.
        click(card(others, 2).findViewById(R.id.card_base));
        idle();
        assertEquals("Playing love-road", screen(player));
        assertEquals(View.VISIBLE, card(others, 1).getVisibility());
        assertEquals(View.GONE, card(others, 2).getVisibility());

        // Pausing the activity pauses the player, and its text keeps the id that was last loaded.
        controller.pause();
        assertEquals("Paused love-road", screen(player));
    }

    @Test
    public void fullScreenTurnsToLandscapeAndBackLeavesItFirst() throws Exception {
        MainActivity main = startMain();
        openCategory(main, 0);
        click(card(list(main, 2), 0));
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        YouTubePlayerView player = activity.findViewById(R.id.youtube_player_view);

        // A tap on the player view enters full screen. The activity answers by asking for
        // landscape and showing the player's second child, the custom action image.
        click(player);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, player.getChildAt(1).getVisibility());

        // The first back press only leaves full screen and returns to portrait without finishing.
        // The second back press finishes the activity.
        activity.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.GONE, player.getChildAt(1).getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Offline, the activity is built with no intent and then turned to landscape. The test fails
     * if either step throws or if back does not finish the activity.
     */
    @Test
    public void withoutConnectionTurningAndBackStillWork() {
        setOnline(false);
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class).setup();
        // Copies the current configuration so that only the orientation differs.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}
