/*
 * Robolectric tests of Splash. It arms the ad timer, shows a progress bar of 1000 steps and a
 * loaded banner for banner_id2, and opens MainActivity and finishes exactly at 3 s, while a splash
 * left earlier starts nothing.
 */
package com.obvelin.hindiaarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void armsTheAdTimerShowsItsBannerAndOpensTheListAfterThreeSeconds() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("true", splash.preferenceManager.getAdTimer());
        assertEquals(1000, splash.progressBar.getMax());
        AdView banner = (AdView) splash.adContainer.getChildAt(0);
        assertEquals(splash.getString(R.string.banner_id2), banner.adUnitId);
        assertTrue(banner.loaded);

        // 2900 ms is 100 ms short of the delay, so nothing has started yet.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // 2900 + 100 reaches 3000 ms, when MainActivity is started.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingBeforeThreeSecondsOpensNothing() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // The full 3 s passes after destroy; no activity may start once the screen is gone.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
