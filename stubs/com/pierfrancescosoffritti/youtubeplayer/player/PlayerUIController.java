// Stand-in for the YouTube player library (not served by any registry here): the player's
// controls, of which the stand-in has the menu and one custom action button.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class PlayerUIController {

    private final YouTubePlayerMenu menu = new YouTubePlayerMenu();
    private final ImageView customAction1;

    PlayerUIController(ImageView customAction1) {
        this.customAction1 = customAction1;
    }

    public YouTubePlayerMenu getMenu() {
        return menu;
    }

    public void setCustomAction1(Drawable icon, View.OnClickListener clickListener) {
        customAction1.setImageDrawable(icon);
        customAction1.setOnClickListener(clickListener);
        showCustomAction1(true);
    }

    public void showCustomAction1(boolean show) {
        customAction1.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
