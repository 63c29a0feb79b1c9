/*
 * Checks BaseActivity, the start screen, against AppServer started with chosen data, or with no
 * server or no connection at all. The server answers the settings request on another thread, so
 * the helpers poll with waitFor until a dialog or a started activity appears. Each test then
 * checks that the home is opened and the start screen finishes. A test that never starts a server
 * leaves the field null, and stopServer skips it.
 */
package com.alberio.videostatus;

import static com.alberio.videostatus.AppSteps.setOnline;
import static com.alberio.videostatus.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alberio.videostatus.MyAppData.SharedPref;
import com.ralralin.videostatus.MyAppData.BaseActivity;
import com.ralralin.videostatus.MyAppData.CheckNw;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

import server.AppServer;

/** The start screen fetches the app's settings from its server, then opens the home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Reads the whole server-data.json resource. The "\\A" delimiter only matches at the start of
     * input, so next() returns the entire file.
     */
    private static String data() {
        InputStream in = AppServer.class.getResourceAsStream("server-data.json");
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * The one-element array carries the result out of the lambda, because a lambda can only
     * capture effectively final locals.
     */
    private static Intent nextStarted(final BaseActivity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("the next screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void assertOpensMain(BaseActivity activity) throws Exception {
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Waits until the latest dialog is a CheckNw, then checks its message.
     */
    private static CheckNw dialog(String message) throws Exception {
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof CheckNw);
        CheckNw dialog = (CheckNw) ShadowDialog.getLatestDialog();
        assertEquals(message, dialog.tv_ly.getText().toString());
        return dialog;
    }

    @Test
    public void savesTheSettingsAndOpensMain() throws Exception {
        server = AppServer.start();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        assertOpensMain(activity);
        // Each ad id from the server's answer must be saved under its key. An empty default would
        // make a missing key fail the check.
        assertEquals("interstitial-id-local", SharedPref.getString(activity, "I_id", ""));
        assertEquals("banner-id-local", SharedPref.getString(activity, "B_id", ""));
        assertEquals("app-id-local", SharedPref.getString(activity, "M_id", ""));
    }

    @Test
    public void anotherVersionMarkedForUpdateAsksFirst() throws Exception {
        // Changes versionCode from 3 to 4 and sets isupdate to 1. Both replacements only match the
        // exact spacing used in the data file.
        server = AppServer.start(data().replace("\"versionCode\": \"3\"", "\"versionCode\": \"4\"")
                .replace("\"isupdate\": \"0\"", "\"isupdate\": \"1\""));
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CheckNw dialog = dialog("Can you want to update app?");

        // OK opens the store page but leaves the dialog showing. Only cancel goes on to the home.
        AppSteps.click(dialog.tv_ok);
        assertEquals("market://details?id=com.alberio.videostatus", nextStarted(activity).getDataString());
        assertTrue(dialog.isShowing());

        AppSteps.click(dialog.tv_cancel);
        assertOpensMain(activity);
    }

    @Test
    public void withoutConnectionTheDialogRetriesAfterThreeSeconds() throws Exception {
        setOnline(false);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CheckNw dialog = dialog("Internet connection is required!");
        // The connection dialog hides cancel, so retrying is the only way on.
        assertEquals(View.GONE, dialog.tv_cancel.getVisibility());

        setOnline(true);
        server = AppServer.start();
        AppSteps.click(dialog.tv_ok);
        // Nothing starts right after OK. Only after the looper advances three seconds does the
        // retry reach the server started above.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpensMain(activity);
    }

    @Test
    public void aFailedOrRefusedAnswerShowsReloadAndStillOpensMain() throws Exception {
        // No server runs yet, so the request fails. The screen still opens the home and shows the
        // reload icon.
        BaseActivity failed = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertOpensMain(failed);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.iv_reload).getVisibility());

        // Changing the package name in the data makes the answer belong to another app, and the
        // screen treats that like a failure.
        server = AppServer.start(data().replace("\"com.alberio.videostatus\"", "\"another.app\""));
        BaseActivity refused = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertOpensMain(refused);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.iv_reload).getVisibility());
    }
}
