package com.alberio.videostatus.MyAppData;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MyUtils {
    static Date s_date = new Date();
    static Date e_date = new Date();
    static int failCount = 0;
    private static MyUtils mInstance;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    Loadingad loadingad;
    public MyCallback myCallback;


    public static MyUtils getInstance() {
        if (mInstance == null)
            mInstance = new MyUtils();

        return mInstance;
    }

    public static void exitapps() {
        mInstance = null;
    }

    public void loadintretial(MyCallback myCall, final Context context) {
        myCallback = myCall;
        e_date = new Date();
        long diffInMs = e_date.getTime() - s_date.getTime();
        long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs);
        if (mInterstitialAd == null || !mInterstitialAd.isLoaded()) {
            if (mInterstitialAd != null && mInterstitialAd.isLoading()) {
                Log.e("myad", "loading");
                if (myCallback != null)
                    myCallback.callbackCall();
                myCallback = null;
                return;
            } else {
                Log.e("myad", "time|unload");
            }
        }
        Log.e("myad diffInMs", diffInSec + "");
        if (failCount > 1 && diffInSec < 100) {
            Log.e("myad", "back");
            if (myCallback != null)
                myCallback.callbackCall();
            myCallback = null;
        } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            Log.e("myad", "show");
            if (diffInSec > 10) {
                showInterstitial();
            } else {
                if (myCallback != null)
                    myCallback.callbackCall();
                myCallback = null;
            }
        } else {
            if (myCallback != null)
                myCallback.callbackCall();
            myCallback = null;
            if (mInterstitialAd == null || !mInterstitialAd.isLoading()) {
                Log.e("myad", "load");
                if (adRequest == null) {
                    adRequest = new AdRequest.Builder().build();
                }
                if (mInterstitialAd == null) {
                    mInterstitialAd = new InterstitialAd(context);
                    String i_id = SharedPref.getString(context, "I_id", "");
                    mInterstitialAd.setAdUnitId(i_id);
                }
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {


                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.e("myad", "fail");
                        Log.e("error", errorCode + "");
                        if (loadingad != null)
                            loadingad.dismiss();
                        s_date = new Date();
                        failCount = failCount + 1;
                        if (myCallback != null)
                            myCallback.callbackCall();
                        myCallback = null;
                        Toast.makeText(context, "Its looks like low network!",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        if (loadingad != null)
                            loadingad.dismiss();
                        Log.e("myad", "succ");
                        s_date = new Date();
                        failCount = 0;
                        loadads();
                        if (myCallback != null)
                            myCallback.callbackCall();
                        myCallback = null;
                    }
                });
            }
        }
    }


    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void loadads() {
        if (mInterstitialAd != null) {
            try {
                mInterstitialAd.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface MyCallback {

        void callbackCall();
    }
}
