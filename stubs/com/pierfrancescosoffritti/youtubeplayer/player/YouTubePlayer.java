// Stand-in for the YouTube player library (not served by any registry here). It plays nothing:
// it shows on its view which video id is loaded and whether it is paused.
package com.pierfrancescosoffritti.youtubeplayer.player;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {

    private final YouTubePlayerView view;
    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    private String videoId;

    YouTubePlayer(YouTubePlayerView view) {
        this.view = view;
    }

    public void addListener(AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
    }

    void ready() {
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }

    /**
     * startSeconds is ignored here; the real player starts from it.
     */
    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        view.show("Playing " + videoId);
    }

    public void pause() {
        if (videoId != null) {
            view.show("Paused " + videoId);
        }
    }
}
