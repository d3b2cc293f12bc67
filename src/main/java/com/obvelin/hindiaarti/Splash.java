package com.obvelin.hindiaarti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shows a banner for three seconds, then replaces itself with the aarti list, MainActivity.
 */
public class Splash extends Activity {
    public PreferenceManager preferenceManager;
    public ProgressBar progressBar;
    public FrameLayout adContainer;
    public AdView adView;
    public Handler handler;

    public static void initBannerAd(Splash splash) {
        splash.loadBannerAd();
    }

    public final AdSize getAdSize() {
        //Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp, truncated; for example, a 720 px container at density 2.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public final void loadBannerAd() {
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        // This is a separate banner unit from the banner_id used by MainActivity.
        adView.setAdUnitId(getResources().getString(R.string.banner_id2));

        // Clearing the container keeps a repeated load from adding a second banner.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Step 2 - Determine the screen width to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();

        // Step 3 - Set the ad size.
        adView.setAdSize(adSize);

        // Step 4 - Create an ad request to load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 5 - Start loading the ad.
        adView.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        preferenceManager = (PreferenceManager)getApplicationContext();
        // Arms the ad timer so the first qualifying click or back press in MainActivity may show
        // an interstitial.
        preferenceManager.setAdTimer("true");

        progressBar = this.findViewById(R.id.barTimer);
        progressBar.setMax(1000);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load the initial banner ad once the container has been laid out.
        adContainer =  findViewById(R.id.ad_view_container);
        // Posting waits for layout so getAdSize sees the container's real width instead of 0.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                initBannerAd(Splash.this);
            }
        });

        // The 3000 ms delay sets how long the splash screen stays visible.
        handler =  new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(Splash.this, MainActivity.class);
                startActivity(i);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        // A splash left before the delay ends opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
