/*
 * Provides a process-wide singleton that paces interstitial ads. Each loadintretial call decides
 * whether to show a loaded ad, start loading one, or skip. The caller's MyCallback runs either at
 * once or later from the ad listener when the ad closes or fails to load. The static s_date marks
 * the last close or failure, and failCount counts failures in a row. Together they space out shown
 * ads by more than 10 s and stop loading within 100 s after repeated failures.
 */
package com.ralralin.videostatus.MyAppData;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alberio.videostatus.MyAppData.SharedPref;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MyUtils {

    public MyCallback myCallback;
    /**
     * Created lazily on the first getInstance call. There is no locking, so calls must come from
     * one thread for callers to share a single instance.
     */
    private static MyUtils mInstance = null;
    InterstitialAd mInterstitialAd;
    Loadingad loadingad;
    /**
     * Set at class load and reset on each ad close or load failure; diffInSec in loadintretial is
     * measured from it.
     */
    static Date s_date = new Date();
    static Date e_date = new Date();
    /**
     * Static, so it survives exitapps. onAdClosed resets it to zero, and each load failure raises
     * it by one.
     */
    static int failCount = 0;

    AdRequest adRequest;

    public static MyUtils getInstance() {
        if (mInstance == null) {
            mInstance = new MyUtils();
        }
        return mInstance;
    }

    /**
     * The next getInstance call builds a fresh instance with no ad object. The static dates and
     * failCount are kept.
     */
    public static void exitapps() {
        mInstance = null;
    }

    public void loadintretial(MyCallback myCall, final Context context) {
        myCallback = myCall;

        e_date = new Date();

        // For example, a failure 45 s before this call gives diffInSec 45.
        long diffInMs = e_date.getTime() - s_date.getTime();

        long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs);

        if (mInterstitialAd == null || !mInterstitialAd.isLoaded()) {
            // While a load is still in progress the caller continues at once, and no pacing, show
            // or load step runs.
            if (mInterstitialAd != null && mInterstitialAd.isLoading()) {
                Log.e("myad", "loading");

                if (myCallback != null) {
                    myCallback.callbackCall();
                }
                myCallback = null;
                return;
            }

            Log.e("myad", "time|unload");
        }

        Log.e("myad diffInMs", "" + diffInSec);


        // After two or more failures in a row, calls within 100 s of the last failure skip both
        // showing and loading. For example, failCount 2 with diffInSec 30 returns here, while
        // diffInSec 120 falls through.
        if (failCount > 1 && diffInSec < 100) {
            Log.e("myad", "back");
            if (myCallback != null) {
                myCallback.callbackCall();
            }
            myCallback = null;
        } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            Log.e("myad", "show");

            // A loaded ad is shown only if more than 10 s have passed since s_date; at exactly 10
            // s the caller simply continues. myCallback stays set so onAdClosed can run it.
            if (diffInSec >10) {
                showInterstitial();
            } else {
                if (myCallback != null) {
                    myCallback.callbackCall();
                }
                myCallback = null;
            }

        } else {

            // The caller is released before loading starts, so it never waits for a fresh ad.
            if (myCallback != null) {
                myCallback.callbackCall();
            }
            myCallback = null;

            if (mInterstitialAd == null || !mInterstitialAd.isLoading()) {
                Log.e("myad", "load");

                // Built once and reused by every later load, including loadads.
                if (adRequest == null) {
                    adRequest = new AdRequest.Builder()
                            .build();
                }

                // The ad unit id is read from SharedPref only when the ad object is created. A
                // later change to I_id is not used until exitapps resets the singleton.
                if (mInterstitialAd == null) {
                    mInterstitialAd = new InterstitialAd(context);

                    String i_id = SharedPref.getString(context, "I_id", "");
                    mInterstitialAd.setAdUnitId(i_id);
                }

                mInterstitialAd.loadAd(adRequest);

                // Each load pass attaches a new listener that replaces the previous one.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {




                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.e("myad", "fail");

                        Log.e("error", i + "");

                        if (loadingad != null) {
                            loadingad.dismiss();
                        }
                        // Restarts the 100 s window and raises failCount, which feeds the back-off
                        // check above.
                        s_date = new Date();
                        failCount = failCount + 1;
                        if (myCallback != null) {
                            myCallback.callbackCall();
                        }
                        myCallback = null;

                        Toast.makeText(context,"Its looks like low network!",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        if (loadingad != null) {
                            loadingad.dismiss();
                        }


                        Log.e("myad", "succ");
                        // Resets failCount, restarts the 10 s spacing and preloads the next ad
                        // before the waiting caller continues.
                        s_date = new Date();
                        failCount = 0;
                        loadads();
                        if (myCallback != null) {
                            myCallback.callbackCall();
                        }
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


    /**
     * Reloads with the saved request. It does nothing until a load pass in loadintretial has
     * created the ad object.
     */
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
        public void callbackCall();
    }
}
