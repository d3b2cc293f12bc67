/*
 * Application object that, once per process, starts loading two interstitial ads and opens the
 * hindiaarti_pref preferences. It also keeps the in-memory adTimer flag that activities check
 * before showing an interstitial, and rearmAdTimer turns that flag back to "true" thirty seconds
 * later.
 */
package com.obvelin.hindiaarti;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PreferenceManager extends Application {

    public SharedPreferences preferences;
    public SharedPreferences.Editor prefEditor;
    public InterstitialAd interstitialAd;
    public InterstitialAd interstitialAd2;

    public PreferenceManager instance;

    /**
     * Kept only in memory, not in preferences; it starts null, so getAdTimer returns null until
     * Splash sets it.
     */
    public String adTimer;
    public String getAdTimer() {
        return adTimer;
    }

    public void setAdTimer(String value){
        adTimer = value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        instance=this;

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.fullpage2));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getResources().getString(R.string.fullpage1));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAd2.loadAd(adRequest2);

        preferences = getSharedPreferences("hindiaarti_pref", Context.MODE_PRIVATE);
        prefEditor = preferences.edit();
        prefEditor.apply();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void rearmAdTimer() {
        // new Handler() binds to the calling thread's looper, so a main-thread caller gets the
        // reset run on the main thread.
        Handler handler =  new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                instance.setAdTimer("true");
            }
        }, 30000);
    }
}
