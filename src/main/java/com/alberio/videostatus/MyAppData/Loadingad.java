package com.alberio.videostatus.MyAppData;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alberio.videostatus.R;

public class Loadingad extends AlertDialog implements View.OnClickListener {


    public Context context;
    public ImageView iv_down;
    public Dialog d;
    String message = "";
    private final OnDialogClickListener listener;

    public Loadingad(Context context, final OnDialogClickListener listener, String message) {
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
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(wlp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setCancelable(false);
        iv_down = findViewById(R.id.iv_down);
        iv_down.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_down:
                listener.onDialogImageRunClick(0);
                break;
        }
        dismiss();
    }

    public interface OnDialogClickListener {
        void onDialogImageRunClick(int positon);
    }
}
