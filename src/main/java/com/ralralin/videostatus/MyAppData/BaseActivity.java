/*
 * Acts as the entry screen: it waits for connectivity, fetches app settings from the server, and
 * then hands off to MainActivity. While offline, a CheckNw dialog offers a retry that re-checks 3
 * seconds later. Once online, getappdetails posts the package name and parses the Record object
 * into an AppPojo. It stores the ad ids in SharedPref, initialises MobileAds and preloads an
 * interstitial through MyUtils. It then either shows an update prompt or moves on. Every completed
 * request path, including failures and parse errors, ends in load_cat_list, except choosing Yes on
 * the update prompt.
 */
package com.ralralin.videostatus.MyAppData;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.alberio.videostatus.MainActivity;
import com.alberio.videostatus.MyAppData.AppPojo;
import com.alberio.videostatus.MyAppData.Helper;
import com.alberio.videostatus.MyAppData.SharedPref;
import com.ralralin.videostatus.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

    Acallback acallback;

    public static interface Acallback {
        public void getapp(String s);
    }

    /**
     * Starts as an empty AppPojo and is replaced by the parsed server record in getappdetails.
     */
    AppPojo appPojo = new AppPojo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        checknwbs();

        // The reload button hides itself and restarts the connectivity check. getappdetails makes
        // it visible when the request fails.
        findViewById(R.id.iv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                checknwbs();
            }
        });

    }

    /**
     * Repeats until the device is online. Each press of the dialog button shows the progress bar,
     * waits 3 seconds and checks again, showing a fresh dialog if the device is still offline.
     */
    public void checknwbs() {
        if (!Helper.isInternetOn(this)) {
            CheckNw cdd = new CheckNw(this, new CheckNw.OnDialogClickListener() {
                @Override
                public void onDialogImageRunClick(int positon) {
                    showpb();
                    // A Handler created here is tied to the current UI thread's looper, so the
                    // delayed re-check also runs on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            checknwbs();

                        }
                    }, 3000);

                }
            }, "Internet connection is required!");
            cdd.show();
        } else {

            getappdetails();

        }
    }

    public void getappdetails() {

        showpb();

        //creating retrofit object
        ApiInterfaceAppData request = ApiInterfaceAppData.AppCreator.newFullTeamService();

        Call<Object> call = request.getapps("YOUR_API_KEY", getPackageName());

        // enqueue runs the request in the background, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the view and dialog calls inside are allowed.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {

                    // With an Object target, Gson yields maps and lists rather than JSON text, so
                    // the body is serialised back to a string to be read with org.json.
                    String jsonBody = new Gson().toJson(response.body());

                    try {
                        // The text of the Record field is parsed as a second JSON object. A
                        // missing key or bad text throws JSONException, which sends the user
                        // straight to MainActivity.
                        String Record = new JSONObject(jsonBody).getString("Record");
                        final JSONObject jo_data = new JSONObject(Record);

                        appPojo = new Gson().fromJson(jo_data.toString(), AppPojo.class);

                        // MyUtils reads I_id from SharedPref when it first creates its
                        // interstitial, so these writes must come before loadintretial below.
                        SharedPref.setString(BaseActivity.this, "I_id", appPojo.getInterId());
                        SharedPref.setString(BaseActivity.this, "B_id", appPojo.getBannerId());
                        SharedPref.setString(BaseActivity.this, "M_id", appPojo.getAppId());

                        MobileAds.initialize(BaseActivity.this, appPojo.getAppId());


                        // Starts an interstitial load ahead of time. The callback is empty because
                        // nothing here waits on it.
                        MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {


                            @Override
                            public void callbackCall() {


                            }
                        }, BaseActivity.this);

                        int appvc = 3;

                        int appvc_api = Integer.parseInt(appPojo.getVersionCode());
                        String isupdate = appPojo.getIsupdate();

                        // The prompt appears only when the server's version code differs from the
                        // local value 3 and isupdate is "1". For example, server code 4 with
                        // isupdate "0" goes straight to MainActivity.
                        if (appvc != appvc_api && isupdate.equals("1")) {
                            CheckNw cdd = new CheckNw(BaseActivity.this, new CheckNw.OnDialogClickListener() {
                                @Override
                                public void onDialogImageRunClick(int positon) {

                                    // Position 0 is Yes, which opens the store listing and does
                                    // not leave this screen. Position 1 is No, which continues
                                    // into the app.
                                    if (positon == 0) {
                                        final String appPackageName = getPackageName();
                                        // The market: scheme needs an app that can handle it. If
                                        // none exists, ActivityNotFoundException is thrown and the
                                        // web listing is opened instead.
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                    } else {
                                        load_cat_list();
                                    }

                                }
                            }, "Can you want to update app?");
                            cdd.show();
                        } else {
                            load_cat_list();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        load_cat_list();
                    }


                } else {
                    // On an HTTP error the app still continues to MainActivity. The reload button
                    // is shown, but this activity finishes right after.
                    hidepb();
                    findViewById(R.id.iv_reload).setVisibility(View.VISIBLE);
                    load_cat_list();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A network failure takes the same route as an HTTP error and continues into the
                // app.
                hidepb();
                findViewById(R.id.iv_reload).setVisibility(View.VISIBLE);
                load_cat_list();
            }
        });
    }

    /**
     * The try/catch absorbs any failure finding or updating the progress bar, such as a
     * NullPointerException when the layout has no pb_bs.
     */
    public void showpb() {
        try {
            findViewById(R.id.pb_bs).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hidepb() {
        try {
            findViewById(R.id.pb_bs).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * finish() removes this screen, so pressing Back in MainActivity does not return here.
     */
    public void load_cat_list() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }
}
