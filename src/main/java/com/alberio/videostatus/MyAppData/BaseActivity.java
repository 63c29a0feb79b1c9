package com.alberio.videostatus.MyAppData;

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
import com.alberio.videostatus.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {
    AppPojo appPojo;
    Acallback acallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        appPojo = new AppPojo();
        checknwbs();
        findViewById(R.id.iv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                checknwbs();
            }
        });
    }

    public void checknwbs() {
        if (!Helper.isInternetOn(BaseActivity.this)) {
            CheckNw checknw = new CheckNw(BaseActivity.this, new CheckNw.OnDialogClickListener() {
                @Override
                public void onDialogImageRunClick(int positon) {
                    showpb();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checknwbs();

                        }
                    }, 3000);
                }
            }, "Internet connection is required!");
            checknw.show();
        } else {
            getappdetails();
        }
    }

    public void getappdetails() {
        showpb();
        ApiInterfaceAppData request = ApiInterfaceAppData.AppCreator.newFullTeamService();
        Call<Object> call = request.getapps("YOUR_API_KEY",
                getPackageName());
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    String jsonBody = new Gson().toJson(response.body());
                    try {
                        String Record = new JSONObject(jsonBody).getString("Record");
                        JSONObject jo_data = new JSONObject(Record);
                        appPojo = new Gson().fromJson(jo_data.toString(), AppPojo.class);
                        SharedPref.setString(BaseActivity.this, "I_id", appPojo.getInterId());
                        SharedPref.setString(BaseActivity.this, "B_id", appPojo.getBannerId());
                        SharedPref.setString(BaseActivity.this, "M_id", appPojo.getAppId());
                        MobileAds.initialize(BaseActivity.this, appPojo.getAppId());
                        MyUtils.getInstance().loadintretial(new MyUtils.MyCallback() {
                            @Override
                            public void callbackCall() {
                            }
                        }, BaseActivity.this);
                        int vc = 3;
                        int appvc = Integer.parseInt(appPojo.getVersionCode());
                        String isupdate = appPojo.getIsupdate();
                        if (appvc != vc && isupdate.equals("1")) {
                            CheckNw checkNw = new CheckNw(BaseActivity.this, new CheckNw.OnDialogClickListener() {
                                @Override
                                public void onDialogImageRunClick(int positon) {
                                    if (positon == 0) {
                                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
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
                            checkNw.show();
                        } else {
                            load_cat_list();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        load_cat_list();
                    }
                } else {
                    hidepb();
                    findViewById(R.id.iv_reload).setVisibility(View.VISIBLE);
                    load_cat_list();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                hidepb();
                findViewById(R.id.iv_reload).setVisibility(View.VISIBLE);
                load_cat_list();
            }
        });
    }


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

    public void load_cat_list() {
        Intent mainIntent = new Intent(BaseActivity.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }


    public interface Acallback {
        public void getapp(String response);
    }
}
