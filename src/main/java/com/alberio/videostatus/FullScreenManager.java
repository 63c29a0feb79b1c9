package com.alberio.videostatus;

import android.app.Activity;
import android.view.View;

/**
 * Hides the system bars while the player is in full screen and shows them again on exit.
 */
public class FullScreenManager {

    private final Activity activity;

    public FullScreenManager(Activity activity) {
        this.activity = activity;
    }

    public void enterFullScreen() {
        // With IMMERSIVE_STICKY, a swipe shows the bars briefly and they hide again without the
        // app acting.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void exitFullScreen() {
        // VISIBLE clears every flag set on entry.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
