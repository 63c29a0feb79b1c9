/*
 * Drives the app from its launcher activity to MainActivity, waits for the home grid and the first
 * category's list to finish loading, and then prints their titles and captures screenshots.
 * One-element arrays carry values out of the polling lambdas, since a lambda cannot assign to a
 * local variable. Each wait runs the main looper through waitFor, so HTTP replies and their
 * callbacks can land between checks.
 */
package com.alberio.videostatus;

import static com.alberio.videostatus.AppSteps.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralin.videostatus.MyAppData.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.AppServer;

/**
 * The start command (mvn test -Dtest=AppStart, not part of the test run): starts the server
 * replacement and the app from its launcher under Robolectric, prints what the home screen and the
 * first category's screen show, and writes screenshots of both under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server starts before any activity, so the app's calls made during setup reach it.
        // The finally block stops it even if a wait times out.
        AppServer server = AppServer.start();
        try {
            final BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
            final Intent[] next = new Intent[1];
            // getNextStartedActivity removes and returns the intent the launcher started, or
            // returns null while none has been started yet.
            waitFor("MainActivity", () -> (next[0] = shadowOf(base).getNextStartedActivity()) != null);
            // Built from the captured intent, so MainActivity receives whatever the launcher put
            // into it.
            final MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
            final RecyclerView grid = main.findViewById(R.id.recycler);
            waitFor("the category grid", () -> shown(grid));
            System.out.println("Home screen: " + main.getSupportActionBar().getTitle());
            print(grid);
            screenshot(main, "target/home-screen.png");

            // Child 0 is the first card on screen, which is the first category.
            grid.getChildAt(0).performClick();
            final RecyclerView[] list = new RecyclerView[1];
            waitFor("the category's videos", () -> {
                // The fragment is looked up again on every poll because the click replaces the
                // shown fragment, and its list has no adapter until the fetch has set one.
                list[0] = main.getFragmentManager().findFragmentById(R.id.mainfrm).getView().findViewById(R.id.recycler);
                return list[0].getAdapter() != null && shown(list[0]);
            });
            System.out.println("Category screen: " + ((android.support.v7.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle());
            print(list[0]);
            screenshot(main, "target/category-screen.png");
        } finally {
            server.stop();
        }
    }

    /** Every card of the list is laid out and has its image. */
    private static boolean shown(RecyclerView recycler) {
        // Fails while fewer cards are laid out than the adapter holds. For example, 6 of 8 laid
        // out returns false, so every entry has to fit on screen.
        if (recycler.getChildCount() != recycler.getAdapter().getItemCount()) {
            return false;
        }
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Card images load asynchronously, so a card counts only once its image view has a
            // drawable.
            if (((ImageView) recycler.getChildAt(i).findViewById(R.id.iv_cat)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static void print(RecyclerView recycler) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            System.out.println("  " + ((TextView) recycler.getChildAt(i).findViewById(R.id.tv_cat)).getText());
        }
    }

    private static void screenshot(Activity activity, String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw()
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not affect the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
