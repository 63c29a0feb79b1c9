// Stand-in for the YouTube player library (not served by any registry here).
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {

    /** Called once the player can load videos. */
    public void onReady() {
    }
}
