/*
 * Robolectric tests of MainActivity: its list must match the database table aarti row for row,
 * SqlLiteDbHelper must return every row and column, and a tap or back must follow the shared ad
 * timer. With the timer "true", a tap shows the loaded interstitial first, opens the detail only
 * when that ad closes and arms the timer again 30 s later; with it "false", the detail opens at
 * once.
 */
package com.obvelin.hindiaarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.obvelin.adapter.aartiinfo;
import com.obvelin.util.SqlLiteDbHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private PreferenceManager app;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = activity.preferenceManager;
    }

    @Test
    public void listsOneRowPerAartiWithItsImageAndStoredTitle() throws Exception {
        // Read through the activity's own helper, so the list and the table come from the same
        // open database.
        JSONArray rows = new JSONArray(activity.dbHelper.getAllValuesFromTable("aarti"));
        assertEquals(3, activity.listView.getAdapter().getCount());
        assertEquals(rows.length(), activity.listView.getAdapter().getCount());
        for (int i = 0; i < rows.length(); i++) {
            View row = activity.adapter.getView(i, null, activity.listView);
            // art_img holds a drawable name; getIdentifier turns it into a resource id, or into 0
            // if no drawable has that name.
            int image = activity.getResources().getIdentifier(rows.getJSONObject(i).getString("art_img"),
                    "drawable", activity.getPackageName());
            ImageView icon = row.findViewById(R.id.ivGods);
            assertEquals(image, shadowOf(icon.getDrawable()).getCreatedFromResId());
            TextView title = row.findViewById(R.id.text_view);
            assertEquals(rows.getJSONObject(i).getString("art_title"), title.getText().toString());
        }
        assertEquals(activity.getString(R.string.banner_id), ((AdView) activity.adContainer.getChildAt(0)).adUnitId);
    }

    @Test
    public void getAllValuesFromTableGivesEveryRowAndColumn() throws Exception {
        SqlLiteDbHelper helper = new SqlLiteDbHelper(activity);
        // A separate helper, run in the required order: copy, then open.
        helper.CopyDataBaseFromAsset();
        helper.openDataBase();
        JSONArray rows = new JSONArray(helper.getAllValuesFromTable("aarti"));
        assertEquals(3, rows.length());
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            assertEquals(5, row.length());
            for (String column : new String[]{"art_id", "art_file", "art_title", "art_desc", "art_img"}) {
                assertFalse(row.getString(column).isEmpty());
            }
        }
        assertEquals("2", rows.getJSONObject(1).getString("art_id"));
        // Ids come back as strings because the helper reads every value as text.
        assertEquals("shiv_aarti", rows.getJSONObject(1).getString("art_file"));
    }

    @Test
    public void aTapShowsALoadedAdFirstAndOpensTheDetailWhenItIsClosed() {
        app.setAdTimer("true");
        assertTrue(app.interstitialAd.isLoaded());
        click(1);
        assertFalse(app.interstitialAd.isLoaded());
        // No detail yet: opening it waits for the ad to close.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("false", app.getAdTimer());

        // Runs the posted onAdClosed, after which the detail is opened and the next ad is loaded.
        shadowOf(activity.getMainLooper()).idle();
        assertDetailOpenedFor(1);
        assertTrue(app.interstitialAd.isLoaded());

        // 30 s later the timer is armed again.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("true", app.getAdTimer());
    }

    @Test
    public void aTapOpensTheDetailAtOnceWhileTheTimerIsOff() {
        app.setAdTimer("false");
        click(2);
        assertDetailOpenedFor(2);
        assertTrue(app.interstitialAd.isLoaded());
    }

    @Test
    public void backPausesTheBannerOffersAnAdAndClosesTheList() {
        app.setAdTimer("true");
        activity.onBackPressed();
        assertTrue(((AdView) activity.adContainer.getChildAt(0)).paused);
        // show() clears loaded, so false means the back press showed the second interstitial.
        assertFalse(app.interstitialAd2.isLoaded());
        assertEquals("false", app.getAdTimer());
        assertTrue(activity.isFinishing());
    }

    private void click(int position) {
        // The position doubles as the id; the clicked view is null.
        activity.listView.performItemClick(null, position, position);
    }

    private void assertDetailOpenedFor(int position) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(aarti_Detail.class.getName(), intent.getComponent().getClassName());
        aartiinfo row = (aartiinfo) intent.getSerializableExtra("aarti");
        assertEquals(activity.adapter.getItem(position).id, row.id);
        // A second null shows that the tap started only one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
