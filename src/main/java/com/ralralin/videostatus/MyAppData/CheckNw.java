/*
 * Shows a bottom-aligned, non-cancelable dialog with a message and reports button presses to a
 * listener: 0 for OK and 1 for Cancel. Case-sensitive substring checks on the message choose the
 * button labels. A message containing "update" also keeps the dialog open after OK.
 */
package com.ralralin.videostatus.MyAppData;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralralin.videostatus.R;

public class CheckNw extends AlertDialog implements android.view.View.OnClickListener {

    public Activity hostActivity;
    public Dialog d;
    public TextView tv_ok, tv_ly, tv_cancel;
    /**
     * onClick calls this listener without a null check, so a null listener fails on the first
     * press.
     */
    private final OnDialogClickListener listener;
    String message = "";

    public CheckNw(Activity hostActivity,OnDialogClickListener listener, String message) {
        super(hostActivity);
        this.hostActivity = hostActivity;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v_checknwdialog);

        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            Window window = getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(wlp);
        }catch (Exception e){e.printStackTrace();}

        // Back presses and outside taps do nothing, so the dialog closes only through its buttons
        // or through code calling dismiss.
        setCancelable(false);

        tv_ok = findViewById(R.id.tv_ok);
        tv_ly = findViewById(R.id.tv_ly);
        tv_cancel = findViewById(R.id.tv_cancel);

        // Selecting the text view is what starts a marquee scroll when its layout uses marquee
        // ellipsizing.
        tv_ly.setSelected(true);

        tv_ly.setText(message);

        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // For example, "Can you want to update app?" takes this branch, while "Internet connection
        // is required!" matches neither check and keeps the layout's own labels and visibility.
        if(message.contains("update")){
           tv_ok.setText("Yes");
           tv_cancel.setText("No");
           tv_cancel.setVisibility(View.VISIBLE);
        }
        else if(message.contains("exit")){
            tv_ok.setText("Yes");
            tv_cancel.setText("No");
            tv_cancel.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            case R.id.tv_cancel:
                listener.onDialogImageRunClick(1);
                CheckNw.this.dismiss();
                break;
            // BaseActivity's offline message contains no "update", so that dialog closes after OK
            // while its retry runs.
            case R.id.tv_ok:
                    listener.onDialogImageRunClick(0);
                    // the update dialog stays open so the user cannot skip it
                    if(!message.contains("update")) {
                        CheckNw.this.dismiss();
                    }
                break;
            default:
                break;
        }

    }


    public interface OnDialogClickListener {
        void onDialogImageRunClick(int positon);
    }
}
