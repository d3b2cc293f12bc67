/*
 * Lists the aartis read through SqlLiteDbHelper, shows an adaptive banner, and opens aarti_Detail
 * for a tapped row, sometimes showing an interstitial first. onCreate opens the database, attaches
 * the adapter and loads the list at once, while the banner waits for a post on its container so
 * that the container's width is known. Both interstitials live in the PreferenceManager
 * application object, whose adTimer string gates them: showing one sets it to "false", and
 * rearmAdTimer sets it back later. The banner pauses, resumes and is destroyed with the activity,
 * and onDestroy also closes both database helpers.
 */
package com.obvelin.hindiaarti;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvelin.adapter.aartiAdapter;
import com.obvelin.adapter.aartiinfo;
import com.obvelin.util.SqlLiteDbHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Null until loadAartiList runs; Gson also returns null for null or empty JSON text, and
     * AddAll would then throw on that null.
     */
    public ArrayList<aartiinfo> aartiList = null;
    public ListView listView;

    public aartiAdapter adapter;
    public SqlLiteDbHelper dbHelper;
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * The Application instance cast to its own class; it holds the interstitials and the ad timer,
     * which Splash also uses.
     */
    public PreferenceManager preferenceManager;

    /**
     * Static hop used by the Runnable posted in onCreate to start the banner load.
     */
    public static void initBannerAd(MainActivity mainActivity) {
        mainActivity.loadBannerAd();
    }

    /**
     * getAllValuesFromTable must return the table as JSON array text; the TypeToken gives Gson the
     * List<aartiinfo> element type that a plain class literal would lose to erasure.
     */
    public final void loadAartiList() {
        String JsonData = dbHelper.getAllValuesFromTable("aarti");
        Type collectionType = new TypeToken<List<aartiinfo>>(){}.getType();
        aartiList = new Gson().fromJson(JsonData,collectionType);
        adapter.AddAll(aartiList);
    }

    /**
     * Converts the container width to dp for the adaptive size: a 1080 px container at density
     * 2.75 gives 1080 / 2.75 = 392.7, which is cast down to 392.
     */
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

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public final void initDatabase() {
        dbHelper = new SqlLiteDbHelper(this);
        try {
            dbHelper.CopyDataBaseFromAsset();
            dbHelper.openDataBase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Needs adContainer to be set and laid out first for a true width, which onCreate ensures by
     * posting this call. Any earlier banner in the container is removed before the new one is
     * added.
     */
    public final void loadBannerAd() {
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));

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


    /**
     * Shared by the system Back key and the toolbar's up arrow: it pauses the banner, may show the
     * second interstitial, then finishes.
     */
    public void onBackClick() {
        if (adView != null) {
            adView.pause();
        }
        showfullpagead();
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClick();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The cast requires the application object to be a PreferenceManager; otherwise
        // ClassCastException ends onCreate.
        preferenceManager = (PreferenceManager)getApplicationContext();

        initDatabase();

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load the initial banner ad once the container has been laid out.
        adContainer =  findViewById(R.id.ad_view_container);
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                initBannerAd(MainActivity.this);
            }
        });

        listView = findViewById(R.id.list);
        adapter = new aartiAdapter(this);

        listView.setAdapter(adapter);
        // The adapter is attached before it has data; the notifyDataSetChanged in AddAll then
        // fills the list.
        loadAartiList();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {


                try {
                    // adTimer is "true" when an interstitial may show. Taking this branch sets it
                    // to "false" and rearms the timer even when no ad is loaded yet; in that case
                    // the detail screen opens at once.
                    if (preferenceManager.getAdTimer().equals("true")) {
                        preferenceManager.setAdTimer("false");
                        preferenceManager.rearmAdTimer();
                        // When the ad is shown, the onAdClosed listener set below opens the detail
                        // screen instead of this branch.
                        if (preferenceManager.interstitialAd.isLoaded()) {
                            preferenceManager.interstitialAd.show();
                        } else {
                            Intent intent = new Intent(MainActivity.this, aarti_Detail.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("aarti", adapter.getItem(position));
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    }
                    else {
                        Intent intent = new Intent(MainActivity.this, aarti_Detail.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("aarti", adapter.getItem(position));
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }

                    // The listener is replaced on every tap, so its closure holds the latest
                    // position; when the ad closes, it requests a fresh ad for the next show and
                    // opens the tapped aarti.
                    preferenceManager.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            preferenceManager.interstitialAd.loadAd(adRequest);

                            Intent intent= new Intent(MainActivity.this, aarti_Detail.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("aarti", adapter.getItem(position));

                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    });

                } catch (Exception ex2) {
                    Log.e("Error",String.valueOf(ex2));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Each helper is closed here, the activity's own and the adapter's, because each
        // initDatabase opened its own copy.
        dbHelper.close();
        adapter.dbHelper.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {

        boolean bCalled = false;
        if (item.getItemId() == android.R.id.home)
        {
            onBackClick();
            bCalled = true;
        }

        // Returning true marks the up arrow as handled; any other item goes to the superclass.
        return !bCalled ? super.onOptionsItemSelected(item) : true;
    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the AdView.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Uses the same gate as the list click, but for the second interstitial. Nothing waits for the
     * ad, so onBackClick finishes the activity whether or not an ad appears.
     */
    public void showfullpagead() {
        try {
            if (preferenceManager.getAdTimer().equals("true")) {
                preferenceManager.setAdTimer("false");
                preferenceManager.rearmAdTimer();
                if (preferenceManager.interstitialAd2.isLoaded()) {
                    preferenceManager.interstitialAd2.show();
                }
            }

            // Unlike the list's listener, this one opens no screen when the ad closes.
            preferenceManager.interstitialAd2.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    // Reload the second interstitial unit.
                    preferenceManager.interstitialAd2.loadAd(adRequest);
                }
            });
        } catch (Exception ex) {
            Log.e("Error", String.valueOf(ex));
        }
    }

}
