package com.alberio.videostatus.MyAppData;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alberio.videostatus.R;

public class CheckNw extends AlertDialog implements View.OnClickListener {


    public Dialog d;
    public TextView tv_ok, tv_ly, tv_cancel;
    public Activity hostActivity;
    String message = "";
    private final OnDialogClickListener listener;

    public CheckNw(Activity hostActivity, final OnDialogClickListener listener, String message) {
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
        tv_ok = findViewById(R.id.tv_ok);
        tv_ly = findViewById(R.id.tv_ly);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ly.setSelected(true);
        tv_ly.setText(message);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        if (message.contains("update")) {
            tv_ok.setText("Yes");
            tv_cancel.setText("No");
            tv_cancel.setVisibility(View.VISIBLE);
        } else if (message.contains("exit")) {
            tv_ok.setText("Yes");
            tv_cancel.setText("No");
            tv_cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_cancel:
                listener.onDialogImageRunClick(1);
                dismiss();
                break;

            case R.id.tv_ok:
                listener.onDialogImageRunClick(0);
                if (!message.contains("update")) {
                    dismiss();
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
