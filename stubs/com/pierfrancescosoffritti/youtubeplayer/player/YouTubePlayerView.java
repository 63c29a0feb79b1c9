// Stand-in for the YouTube player library's view (not served by any registry here). It renders
// no video: it shows the loaded video id, and a tap on it enters or leaves full screen, telling
// the full screen listeners.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {

    private final TextView screen;
    private final PlayerUIController playerUIController;
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private boolean fullScreen;
    private int normalHeight;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView customAction1 = new ImageView(context);
        customAction1.setVisibility(GONE);
        addView(customAction1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        playerUIController = new PlayerUIController(customAction1);
        // In this stub a tap on the view itself toggles full screen. In the library a tap shows
        // the controls, and full screen comes from the controls' button.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }
            }
        });
    }

    void show(String text) {
        screen.setText(text);
    }

    /** Hands a new player to the listener once this view runs on the main thread, then readies it. */
    public void initialize(final YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        // handleNetworkEvents is ignored here, while the library uses it to watch the network
        // connection.
        final YouTubePlayer player = new YouTubePlayer(this);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitSuccess(player);
                player.ready();
            }
        });
    }

    public void release() {
        fullScreenListeners.clear();
        show("");
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    private void enterFullScreen() {
        fullScreen = true;
        ViewGroup.LayoutParams params = getLayoutParams();
        normalHeight = params.height;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = normalHeight;
        setLayoutParams(params);
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }
}
