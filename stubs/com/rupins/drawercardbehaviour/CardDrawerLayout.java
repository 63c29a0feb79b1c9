// Stand-in for the card drawer widget (not served by any registry here): a DrawerLayout that,
// as a drawer slides open, scales its content down and gives it an elevation and round corners,
// each set for the drawer's gravity.
package com.rupins.drawercardbehaviour;

import android.content.Context;
import android.graphics.Outline;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

public class CardDrawerLayout extends DrawerLayout {

    private final SparseArray<float[]> settings = new SparseArray<>();

    public CardDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                LayoutParams params = (LayoutParams) drawerView.getLayoutParams();
                float[] setting = setting(params.gravity);
                View content = getChildAt(0);
                float scale = 1f - (1f - setting[0]) * slideOffset;
                content.setScaleX(scale);
                content.setScaleY(scale);
                content.setElevation(setting[2] * slideOffset);
                final float radius = setting[1] * slideOffset;
                content.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                content.setClipToOutline(radius > 0);
            }
        });
    }

    /** scale, radius and elevation for a gravity; the content stays as it is by default */
    private float[] setting(int gravity) {
        int key = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float[] setting = settings.get(key);
        if (setting == null) {
            setting = new float[]{1f, 0f, 0f};
            settings.put(key, setting);
        }
        return setting;
    }

    public void setViewScale(int gravity, float scale) {
        setting(gravity)[0] = scale;
    }

    public void setRadius(int gravity, float radius) {
        setting(gravity)[1] = radius;
    }

    public void setViewElevation(int gravity, float elevation) {
        setting(gravity)[2] = elevation;
    }
}
