/*
 * Robolectric tests of aarti_Detail, opened as a user would open it, by tapping the first row of
 * MainActivity. They check its text, the keep-screen-on flag, audio focus, playback with the seek
 * bar and time labels, repeat, text size, the conch sound, sharing, and the release of players and
 * focus on back and destroy. Every track is given a 4 s length, so times and clicks are traced
 * against 4000 ms. An offered ad shows up as the shared ad-timer preference changing from "true",
 * set after setup, to "false".
 */
package com.obvelin.hindiaarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.obvelin.adapter.aartiinfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AartiDetailTest {
    private ActivityController<aarti_Detail> controller;
    private aarti_Detail detail;
    private aartiinfo row;
    private PreferenceManager app;

    @Before
    public void openTheFirstAartiFromTheList() {
        // The device knows each track's length: 4 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = list.preferenceManager;
        // With the timer off, the tap opens the detail at once instead of showing an interstitial
        // first.
        app.setAdTimer("false");
        list.listView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        row = (aartiinfo) intent.getSerializableExtra("aarti");
        // Robolectric only records the started intent, so the detail is built from it by hand.
        controller = Robolectric.buildActivity(aarti_Detail.class, intent).setup();
        detail = controller.get();
        // Armed after setup, so a later switch to "false" shows that the detail screen offered an
        // ad.
        app.setAdTimer("true");
    }

    @Test
    public void showsTheTitleAndTextKeepsTheScreenOnAndAsksForFocus() {
        assertEquals(row.name, detail.titleText.getText().toString());
        assertEquals(row.content, detail.contentText.getText().toString());
        assertEquals(detail.typeface, detail.contentText.getTypeface());
        assertTrue((detail.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        AudioManager audio = (AudioManager) detail.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(detail, shadowOf(audio).getLastAudioFocusRequest().listener);
        // The bar's maximum is the track's 4000 ms duration from the provider above.
        assertEquals(4000, detail.seekBar.getMax());
        assertEquals(detail.getString(R.string.banner_id), ((AdView) detail.adContainer.getChildAt(0)).adUnitId);
    }

    @Test
    public void playFollowsTheTrackAndPauseOffersAnAd() {
        detail.playButton.performClick();
        assertTrue(detail.mediaPlayer.isPlaying());
        // After 1500 ms of 4000, the position reads 00:01 and the remaining 2500 ms reads 00:02,
        // so both labels drop the part-second; a progress above 1400 leaves room for the update
        // step.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertIcon(R.drawable.ic_pause_round, detail.playButton);
        assertTrue(detail.seekBar.getProgress() > 1400);
        assertEquals("00:01", detail.positionText.getText().toString());
        assertEquals("00:02", detail.remainingText.getText().toString());

        detail.playButton.performClick();
        assertFalse(detail.mediaPlayer.isPlaying());
        assertIcon(R.drawable.ic_play_round, detail.playButton);
        // show() clears loaded, so false here means the second interstitial was shown.
        assertFalse(app.interstitialAd2.isLoaded());
        assertAdOffered();
    }

    @Test
    public void draggingTheSeekBarMovesPlayback() {
        detail.playButton.performClick();
        // Three-quarters of the width aims near 3000 ms of 4000; the check below asks only for
        // more than 2000, which leaves some slack.
        float x = detail.seekBar.getWidth() * 0.75f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            detail.seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
        }
        // Runs whatever the touches posted before the position is read.
        shadowOf(detail.getMainLooper()).idle();
        int position = detail.mediaPlayer.getCurrentPosition();
        // The player position must equal the bar's progress, so the two agree after the drag.
        assertTrue("position " + position, position > 2000 && position == detail.seekBar.getProgress());
    }

    @Test
    public void repeatTogglesItsIconAndLoopingAndTheEndWithoutRepeatOffersAnAd() {
        detail.repeatButton.performClick();
        assertIcon(R.drawable.ic_repeat_on, detail.repeatButton);
        assertTrue(detail.mediaPlayer.isLooping());
        detail.repeatButton.performClick();
        assertIcon(R.drawable.ic_repeat_off, detail.repeatButton);
        assertFalse(detail.mediaPlayer.isLooping());

        detail.playButton.performClick();
        // 4100 ms runs past the 4000 ms end; with repeat off, the track completes instead of
        // looping.
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(detail.mediaPlayer).getState());
        assertIcon(R.drawable.ic_play_round, detail.playButton);
        assertAdOffered();
    }

    @Test
    public void textSizeStepsByTwoPixelsWithin22And64() {
        for (int i = 0; i < 30; i++) {
            float before = detail.contentText.getTextSize();
            detail.increaseButton.performClick();
            // Each click adds 2 px until 64 and then changes nothing; 30 clicks cover the 21 steps
            // from 22 to 64, so the loop reaches the cap from any start in that range.
            assertEquals(before < 64 ? before + 2 : before, detail.contentText.getTextSize(), 0.01);
        }
        assertEquals(64, detail.contentText.getTextSize(), 0.01);
        for (int i = 0; i < 30; i++) {
            float before = detail.contentText.getTextSize();
            detail.decreaseButton.performClick();
            assertEquals(before > 22 ? before - 2 : before, detail.contentText.getTextSize(), 0.01);
        }
        assertEquals(22, detail.contentText.getTextSize(), 0.01);
    }

    @Test
    public void theShankhShowsItsAnimatedIconUntilItEnds() {
        detail.shankhButton.performClick();
        assertTrue(detail.shankhPlayer.isPlaying());
        assertIcon(R.drawable.ic_shankhanimate, detail.shankhButton);
        // The provider gives the conch the same 4000 ms, so 4100 ms reaches its end.
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);
        assertIcon(R.drawable.ic_shankh, detail.shankhButton);
    }

    @Test
    public void shareSendsTheTextAndTheStoreLink() {
        shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(row.content));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.obvelin.hindiaarti"));
    }

    @Test
    public void backStopsAndReleasesBothPlayersAndClosesTheScreen() {
        // Kept here because back sets both fields to null.
        MediaPlayer track = detail.mediaPlayer;
        MediaPlayer shankh = detail.shankhPlayer;
        detail.playButton.performClick();
        detail.onBackPressed();
        assertNull(detail.mediaPlayer);
        assertNull(detail.shankhPlayer);
        // END is the state a player reaches after release().
        assertEquals(State.END, shadowOf(track).getState());
        assertEquals(State.END, shadowOf(shankh).getState());
        assertTrue(((AdView) detail.adContainer.getChildAt(0)).paused);
        assertAdOffered();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void focusLossPausesOrStopsAndGainRestarts() {
        AudioManager audio = (AudioManager) detail.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        detail.playButton.performClick();
        // Both transient losses pause and a gain resumes; the full loss below stops playback, and
        // it stays stopped until play is pressed.
        for (int loss : new int[]{AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK}) {
            focus.onAudioFocusChange(loss);
            assertEquals(State.PAUSED, shadowOf(detail.mediaPlayer).getState());
            focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            assertTrue(detail.mediaPlayer.isPlaying());
        }
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(detail.mediaPlayer.isPlaying());
        detail.playButton.performClick();
        assertTrue(detail.mediaPlayer.isPlaying());
    }

    @Test
    public void destroyedWhilePlayingReleasesThePlayersAndTheFocus() {
        MediaPlayer track = detail.mediaPlayer;
        detail.playButton.performClick();
        // Drives the lifecycle in its real order while the track plays.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(track).getState());
        AudioManager audio = (AudioManager) detail.getSystemService(Context.AUDIO_SERVICE);
        // The focus given up is the one requested with the activity as its listener.
        assertEquals(detail, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    private void assertAdOffered() {
        // The timer is "true" after setup, so "false" means the screen offered an ad.
        assertEquals("false", app.getAdTimer());
    }

    private static void assertIcon(int drawable, ImageView button) {
        // Drawables are compared by the resource they were inflated from.
        assertEquals(drawable, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
