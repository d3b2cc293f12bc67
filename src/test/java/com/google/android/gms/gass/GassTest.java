/*
 * Runs three gass entry points under Robolectric and checks that they pass their inputs through
 * unchanged: the signals carry the ad unit, the query and the app package, the program keeps every
 * argument and the very same logger object, and a blocked-impression event is logged only once the
 * given looper runs.
 */
package com.google.android.gms.gass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.gass.internal.zzo;
import com.google.android.gms.internal.ads.zzbs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GassTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signalsCarryTheAdUnitAndQuery() {
        zzbs.zza signals = zzc.zzj(context, "unit-1", "q=aarti");
        assertEquals("unit-1", signals.adUnit);
        assertEquals("q=aarti", signals.query);
        // The package comes from the context, so it is the test app's own package.
        assertEquals("com.obvelin.hindiaarti", signals.packageName);
    }

    @Test
    public void programCarriesWhatItWasGiven() {
        AdShield2Logger logger = new AdShield2Logger();
        zzo program = zzd.zza(context, 7, "{\"config\":1}", "{\"response\":2}", "7.0", logger);
        assertEquals(7, program.version);
        assertEquals("{\"config\":1}", program.config);
        assertEquals("{\"response\":2}", program.experimentResponse);
        assertEquals("7.0", program.versionName);
        // assertSame checks identity, so a copy of the logger would fail.
        assertSame(logger, program.logger);
    }

    @Test
    public void blockedImpressionIsSentOnTheGivenLooper() {
        new zzf(context, Looper.getMainLooper()).zzgq("com.example.blocked");
        // Nothing is logged yet, which shows that the send is posted rather than run at once.
        assertTrue(ShadowLog.getLogsForTag("GassEventTask").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        String sent = ShadowLog.getLogsForTag("GassEventTask").get(0).msg;
        for (String part : new String[]{"com.obvelin.hindiaarti", "com.example.blocked", "BLOCKED_IMPRESSION", "BLOCKED_REASON_BACKGROUND"}) {
            assertTrue(sent, sent.contains(part));
        }
    }
}
