/*
 * Shows a bottom-aligned, non-cancelable dialog with a single image button. Tapping the image
 * reports position 0 to the listener and then closes the dialog. Any other click that reaches
 * onClick closes it without notifying the listener.
 */
package com.ralralin.videostatus.MyAppData;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralralin.videostatus.R;

public class Loadingad extends AlertDialog implements android.view.View.OnClickListener {

    public Context context;
    public Dialog d;
    public ImageView iv_down;
    private final OnDialogClickListener listener;
    String message = "";

    public Loadingad(Context context,OnDialogClickListener listener, String message) {
        super(context);
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v_loadad);

        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Window window = getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(wlp);
        }catch (Exception e){e.printStackTrace();}

        // Back presses and outside taps are ignored, so the dialog closes only through onClick or
        // a dismiss call from code.
        setCancelable(false);

        // setOnClickListener below throws if v_loadad has no view with this id.
        iv_down = findViewById(R.id.iv_down);

        iv_down.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_down:
                listener.onDialogImageRunClick(0);
                break;
            default:
                break;
        }
        // Runs after the switch, so every click closes the dialog, and for iv_down only after the
        // listener has been called.
        Loadingad.this.dismiss();
    }


    public interface OnDialogClickListener {
        void onDialogImageRunClick(int positon);
    }
}
