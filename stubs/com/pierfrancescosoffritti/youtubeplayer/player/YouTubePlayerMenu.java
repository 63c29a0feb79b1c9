// Stand-in for the YouTube player library (not served by any registry here): the stand-in
// player has no menu, so there is nothing to dismiss.
package com.pierfrancescosoffritti.youtubeplayer.player;

public class YouTubePlayerMenu {

    public void dismiss() {
    }
}
