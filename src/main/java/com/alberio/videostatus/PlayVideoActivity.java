/*
 * Plays one video from the shared static list VideoFragment.array_cat_list, picked by the intent
 * extra "position" (default 0), and lists the entries below it through Customadapter. Setup runs
 * only when Helper reports a connection, so the player view may stay null, and the lifecycle
 * methods check for that. initView flags the current entry, fills the list, sets the title text
 * and initializes the player, which loads the video once ready. Tapping a row rechecks
 * connectivity and, inside the MyUtils.loadintretial callback, initializes the player again for
 * that row and moves the current flag. Full-screen changes switch orientation through
 * FullScreenManager and show or hide a pause action.
 */
package com.alberio.videostatus;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.alberio.videostatus.MyAppData.Helper;
import com.alberio.videostatus.MyAppData.MyUtils;

public class PlayVideoActivity extends AppCompatActivity {

    YouTubePlayerView youTubePlayerView;
    /**
     * Index into VideoFragment.array_cat_list given at launch; row clicks do not change it.
     */
    int position;
    Context context;

    TextView tv_currentplay;

    Customadapter.CatAdapterbigCallback cal;

    @Nullable
    private YouTubePlayer initializedYouTubePlayer;

    RecyclerView recyclerView;

    Customadapter adapter;

    private FullScreenManager fullScreenManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        fullScreenManager = new FullScreenManager(this);
        context =this;

        if (!Helper.isInternetOn(context)) {
            Helper.alert(context);
        } else {

           initView();

        }
    }


    public void initView(){

        position = getIntent().getIntExtra("position",0);
        tv_currentplay = findViewById(R.id.tv_currentplay);


        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));




        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registers the player view as a lifecycle observer so it follows this activity's
        // lifecycle events.
        getLifecycle().addObserver(youTubePlayerView);



        cal = new Customadapter.CatAdapterbigCallback() {
            @Override
            public void onItemClicked(int position) {


                if (!Helper.isInternetOn(PlayVideoActivity.this)) {
                   Helper.alert(PlayVideoActivity.this);
                } else {

                    MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                        @Override
                        public void callbackCall() {



                            // Each click runs initialize again with its own ready listener, which
                            // loads the clicked video.
                            youTubePlayerView.initialize(new YouTubePlayerInitListener() {
                                @Override
                                public void onInitSuccess(@NonNull final YouTubePlayer initializedYouTubePlayer) {
                                    initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                                        @Override
                                        public void onReady() {
                                            // Stores the player in the field so onPause can reach
                                            // it.
                                            PlayVideoActivity.this.initializedYouTubePlayer = initializedYouTubePlayer;

                                            String videoId = VideoFragment.array_cat_list.get(position).getVideo_id();
                                            initializedYouTubePlayer.loadVideo(videoId, 0);
                                        }
                                    });

                                    addFullScreenListenerToPlayer(initializedYouTubePlayer);

                                }
                            }, true);


                            tv_currentplay.setText(VideoFragment.array_cat_list.get(position).getTitle());


                            // Marks only the clicked entry as current; notifyDataSetChanged then
                            // redraws the rows with the new flags.
                            for (int j = 0; j < VideoFragment.array_cat_list.size(); j++) {
                                if (position == j) {
                                    VideoFragment.array_cat_list.get(j).setIscurrentclick(true);
                                } else {
                                    VideoFragment.array_cat_list.get(j).setIscurrentclick(false);
                                }
                            }

                            adapter.notifyDataSetChanged();

                        }


                    }, PlayVideoActivity.this);
                }


            }
        };




        // The same flagging runs for the launch index before the adapter is built, e.g. position 2
        // sets entry 2 true and every other entry false.
        for (int j = 0; j < VideoFragment.array_cat_list.size(); j++) {
            if (position == j) {
                VideoFragment.array_cat_list.get(j).setIscurrentclick(true);
            } else {
                VideoFragment.array_cat_list.get(j).setIscurrentclick(false);
            }
        }

        adapter = new Customadapter(this, VideoFragment.array_cat_list, cal,"");
        recyclerView.setAdapter(adapter);

        // The index must lie within the list; get throws otherwise, including on an empty list.
        tv_currentplay.setText(VideoFragment.array_cat_list.get(position).getTitle());


        youTubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer initializedYouTubePlayer) {
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        PlayVideoActivity.this.initializedYouTubePlayer = initializedYouTubePlayer;
                        String videoId = VideoFragment.array_cat_list.get(position).getVideo_id();
                        // loadVideo starts playback from second 0.
                        initializedYouTubePlayer.loadVideo(videoId, 0);
                    }
                });

                addFullScreenListenerToPlayer(initializedYouTubePlayer);
            }
        }, true);

    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // the player view is only set up when there was a connection at start
        if (youTubePlayerView != null) {
            youTubePlayerView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (initializedYouTubePlayer != null) {
            initializedYouTubePlayer.pause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);

        // the player may have different controls based on the screen orientation
        // dismissing the menu to avoid to force the user to interact with a previous controller.
        if (youTubePlayerView != null)
            youTubePlayerView.getPlayerUIController().getMenu().dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back while in full screen leaves full screen instead of closing the activity.
        if (youTubePlayerView != null && youTubePlayerView.isFullScreen())
            youTubePlayerView.exitFullScreen();
        else
            super.onBackPressed();
    }

    /**
     * Entering full screen locks landscape, hands the window to FullScreenManager and adds the
     * pause action; exiting reverses all three and locks portrait.
     */
    private void addFullScreenListenerToPlayer(final YouTubePlayer youTubePlayer) {
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenManager.enterFullScreen();
                addCustomActionToPlayer(youTubePlayer);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenManager.exitFullScreen();
                removeCustomActionFromPlayer();
            }
        });
    }



    /**
     * Custom action 1 shows a pause icon that pauses the given player when tapped.
     */
    private void addCustomActionToPlayer(final YouTubePlayer youTubePlayer) {
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_pause_36dp);
        youTubePlayerView.getPlayerUIController().setCustomAction1(icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (youTubePlayer != null)
                    youTubePlayer.pause();
            }
        });
    }

    private void removeCustomActionFromPlayer() {
        // Hides custom action 1 rather than replacing it.
        youTubePlayerView.getPlayerUIController().showCustomAction1(false);
    }

}
