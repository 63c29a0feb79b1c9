/*
 * Covers the story and character screens that StoryActivity shows from the local database. Opening
 * either from the home drawer records an intent, and the test builds StoryActivity from it,
 * checking the action bar title and the two texts. The open and text helpers are static so
 * TextSizeTest can reuse them. Further cases cover an unknown id and a missing connection, which
 * is checked on both StoryActivity classes.
 */
package com.alberio.videostatus;

import static com.alberio.videostatus.AppSteps.chooseInDrawer;
import static com.alberio.videostatus.AppSteps.click;
import static com.alberio.videostatus.AppSteps.list;
import static com.alberio.videostatus.AppSteps.setOnline;
import static com.alberio.videostatus.AppSteps.startMain;
import static com.alberio.videostatus.AppSteps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Stories and characters from the local database, opened in StoryActivity. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    static StoryActivity open(Intent intent) {
        return Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
    }

    /**
     * The "type" extra picks STORY or CHARACTER and "Id" picks the row. For example, ("STORY", 1)
     * is the first story.
     */
    static StoryActivity open(String type, int id) {
        return open(new Intent().putExtra("type", type).putExtra("Id", id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storiesAreListedAndOpen() throws Exception {
        MainActivity main = startMain();
        chooseInDrawer(main, R.id.nav_story);
        assertEquals("Story", title(main).toString());
        // Position 1 is the second story in the list, and its item view is tapped next.
        RecyclerView stories = list(main, 3);
        TextView second = stories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cat);
        assertEquals("The Game of Dice", second.getText().toString());

        click(stories.findViewHolderForAdapterPosition(1).itemView);
        StoryActivity story = open(shadowOf(main).getNextStartedActivity());
        assertEquals("STORY", story.getSupportActionBar().getTitle().toString());
        assertEquals("The Game of Dice", text(story, R.id.txtTitle));
        assertTrue(text(story, R.id.txtStory).startsWith("Invited to a friendly game"));
    }

    @Test
    public void charactersAreListedInGroupsAndOpen() throws Exception {
        MainActivity main = startMain();
        chooseInDrawer(main, R.id.nav_character);
        assertEquals("Character", title(main).toString());
        RecyclerView groups = list(main, 3);
        String[] headers = {"Pandavas", "Kauravas", "Teachers"};
        // Expected item counts per group in list order: Pandavas 3, Kauravas 2, Teachers 1.
        int[] sizes = {3, 2, 1};
        for (int i = 0; i < 3; i++) {
            ViewGroup group = (ViewGroup) groups.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(headers[i], ((TextView) group.findViewById(R.id.txtHeader)).getText().toString());
            assertEquals(sizes[i], ((ViewGroup) group.findViewById(R.id.lltItems)).getChildCount());
        }
        ViewGroup pandavas = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lltItems);
        // Each character row is the name prefixed by a bullet and a space. Child 1 of the Pandavas
        // group is Bhima.
        assertEquals("\u25cf Bhima", ((TextView) pandavas.getChildAt(1)).getText().toString());

        click(pandavas.getChildAt(1));
        StoryActivity character = open(shadowOf(main).getNextStartedActivity());
        assertEquals("CHARACTER", character.getSupportActionBar().getTitle().toString());
        assertEquals("Bhima", text(character, R.id.txtTitle));
        assertTrue(text(character, R.id.txtStory).startsWith("The strongest of the brothers"));
    }

    @Test
    public void anUnknownIdLeavesTheTextsEmpty() {
        for (String type : new String[]{"STORY", "CHARACTER"}) {
            // An id of 99 matches no row of either type, so both texts stay empty instead of the
            // activity failing.
            StoryActivity activity = open(type, 99);
            assertEquals("", text(activity, R.id.txtTitle));
            assertEquals("", text(activity, R.id.txtStory));
        }
    }

    @Test
    public void withoutConnectionOnlyAlerts() {
        setOnline(false);
        Intent intent = new Intent().putExtra("type", "STORY").putExtra("Id", 1);
        // Both StoryActivity classes are checked with the same intent. Each must show an
        // AlertDialog and leave the title empty.
        for (Class<? extends AppCompatActivity> type : Arrays.asList(StoryActivity.class,
                com.ralralin.videostatus.StoryActivity.class)) {
            AppCompatActivity activity = Robolectric.buildActivity(type, intent).setup().get();
            assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals("", text(activity, R.id.txtTitle));
            // Dispatches a menu key while the dialog is up. The test only needs this not to throw.
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        }
    }
}
