/*
 * Shows one aarti from the intent: its decrypted title and text, an audio player with a seek bar
 * and elapsed and remaining time labels, a conch sound, text resizing, looping and sharing.
 * onCreate builds the views and both players and wires every listener. The play button toggles
 * mediaPlayer and posts updateSeekBar on the shared handler, which polls the position every 100 ms
 * and keeps isPaused and the play icon in step with it. Audio focus changes pause, stop or resume
 * playback. The back path releases the players and may show a full-page ad through showfullpagead,
 * gated by a timer flag on the application's PreferenceManager; onDestroy releases whatever is
 * still held and gives up audio focus.
 */
package com.obvelin.hindiaarti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvelin.adapter.aartiinfo;
import com.obvelin.util.SqlLiteDbHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the audio focus listener in onCreate, so focus changes reach
 * onAudioFocusChange for as long as the request is held.
 */
public class aarti_Detail extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Converts a pixel size back to sp by dividing by the scaled density, e.g. 46 px at a scaled
     * density of 2.0 gives 23 sp, which setTextSize(float) then turns back into 46 px.
     */
    public static float pixelsToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Starts true, so the first tap on the play button starts playback rather than pausing it.
     */
    public boolean isPaused = true;
    public boolean isRepeat = false;
    public Typeface typeface;
    public TextView contentText;
    public TextView titleText;
    public TextView positionText;
    public TextView remainingText;
    public ImageView playButton;
    public ImageView increaseButton;
    public ImageView decreaseButton;
    public ImageView repeatButton;
    /**
     * Both sizes hold pixel values read from getTextSize, not sp.
     */
    public float newTextSize = 0.0f;
    public float currentTextSize = 0.0f;
    public MediaPlayer mediaPlayer;
    public Handler handler = new Handler();
    public AudioManager audioManager;
    /**
     * Both are milliseconds read from the MediaPlayer; duration also becomes the seek bar maximum,
     * so seek bar progress is in milliseconds too.
     */
    public double currentPosition = 0.0d;
    public double duration = 0.0d;
    public SeekBar seekBar;
    public SqlLiteDbHelper dbHelper;
    public MediaPlayer shankhPlayer;
    public aartiinfo aarti;
    public PreferenceManager pref;
    public AdView mAdView;
    public ImageView shankhButton;
    public int audioResId = 0;

    public FrameLayout adContainer;
    public final AdSize getAdSize() {
//        Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width of the container in pixels; it is zero until the container has been laid out.
        float adWidthPixels = adContainer.getWidth();

//        If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Ad sizes are given in dp, e.g. a 1080 px container at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * Runs from a post on adContainer, so the container normally has its width by now and
     * getAdSize can use it instead of the screen width.
     */
    public final void loadBanner() {
        mAdView = new AdView(this);
//        Adaptive Ad

        String banner_id = getResources().getString(R.string.banner_id);
        mAdView.setAdUnitId(banner_id);

        // Clears any earlier banner so only the new AdView sits in the container.
        adContainer.removeAllViews();
        adContainer.addView(mAdView);

        AdSize adSize = getAdSize();

        mAdView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();


        mAdView.loadAd(adRequest);
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {
        // Both transient losses pause, permanent loss stops and prepares the player again, marked
        // paused, and gain restarts playback.
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (this.mediaPlayer == null) {
                    return;
                }
                this.mediaPlayer.pause();
                return;
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.stop();
                    try {
                        // A stopped MediaPlayer has to be prepared again before start can be
                        // called, so the later focus gain can resume it.
                        this.mediaPlayer.prepare();
                    } catch (IOException e) {
                        Log.e("Error", String.valueOf(e));
                    }
                    this.isPaused = true;
                    return;
                }
                return;
            } else if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                return;
            } else {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.start();
                    return;
                }
                return;
            }
        }
        // Reached only for AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, which is treated the same as a
        // transient loss.
        if (this.mediaPlayer == null) {
            return;
        }
        this.mediaPlayer.pause();
    }

    /**
     * Shared by the toolbar up arrow and the back key; setting both players to null here lets
     * onDestroy skip them and makes updateSeekBar stop reposting itself.
     */
    public void onBackClick() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.shankhPlayer != null) {
            this.shankhPlayer.stop();
            this.shankhPlayer.release();
            this.shankhPlayer = null;
        }
        if (mAdView != null) {
            mAdView.pause();
        }
        // Runs before finish so an interstitial can be shown on leaving the screen.
        showfullpagead();
        finish();
    }

    public void onBackPressed() {
        onBackClick();
        // onBackClick has already called finish, so this super call finishes an activity that is
        // already finishing.
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.detail_aarti);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        // The screen stays awake while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The application object must be a PreferenceManager, or this cast throws
        // ClassCastException.
        pref = (PreferenceManager) getApplicationContext();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until after layout, when adContainer has a real width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus changes for the music stream are delivered to onAudioFocusChange.
        this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        this.dbHelper = new SqlLiteDbHelper(this);
        // The intent must carry a serializable aartiinfo under this key; its audioFile, content
        // and name fields drive the rest of onCreate.
        this.aarti = (aartiinfo) getIntent().getSerializableExtra("aarti");
        this.typeface = Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.secure1));
        // The audio resource is looked up by name at runtime, so a file in res/raw must carry
        // exactly the audioFile value.
        this.audioResId = getResources().getIdentifier("" + this.aarti.audioFile, "raw", getPackageName());
        this.mediaPlayer = MediaPlayer.create(this, this.audioResId);
        this.shankhPlayer = MediaPlayer.create(this, R.raw.shankh);
        this.contentText = findViewById(R.id.tvContent);
        this.titleText = findViewById(R.id.text_title);
        this.positionText = findViewById(R.id.tvDuration);
        this.remainingText = findViewById(R.id.tvElapsed);
        this.playButton = findViewById(R.id.ivPlay);
        this.increaseButton = findViewById(R.id.ivInc);
        this.decreaseButton = findViewById(R.id.ivDec);
        this.repeatButton = findViewById(R.id.ivRepeate);
        this.shankhButton = findViewById(R.id.ivShankh);
        try {
            // DecryptData leaves its result in dbHelper.FinalString, so each call has to be
            // followed by its read before the next call overwrites it. Any exception is swallowed
            // and the views keep their layout text.
            this.dbHelper.DecryptData("qCM0jD7EOgb3uvXhGPWv/w==", "" + this.aarti.content);
            this.contentText.setText(this.dbHelper.FinalString);
            this.dbHelper.DecryptData("qCM0jD7EOgb3uvXhGPWv/w==", "" + this.aarti.name);
            this.titleText.setText(this.dbHelper.FinalString);
        } catch (Exception unused) {
        }
        this.contentText.setTypeface(this.typeface);
        this.titleText.setTypeface(this.typeface);
        // Read once here; remaining time and the seek bar maximum both come from this value.
        this.duration = this.mediaPlayer.getDuration();
        this.seekBar = findViewById(R.id.seek_bar);
        this.seekBar.setMax((int) this.duration);
        this.seekBar.setPadding(0, 0, 0, 0);
        // Returning false lets the seek bar still handle the touch itself; seekFromBar only seeks
        // while the player is playing.
        this.seekBar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                aarti_Detail.this.seekFromBar(view);
                return false;
            }
        });
        // Seeks only for user drags, so the progress set by updateSeekBar does not cause a seek
        // back to the same spot.
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    aarti_Detail.this.mediaPlayer.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Restores the still conch icon that shankhClickListener replaced with the animated one.
        this.shankhPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                aarti_Detail.this.shankhButton.setImageResource(R.drawable.ic_shankh);
            }
        });

        // A looping MediaPlayer does not report completion, so with repeat on this listener is not
        // called and no ad is shown.
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!isRepeat) {
                    showfullpagead();
                }
            }
        });
        this.playButton.setOnClickListener(this.playClickListener);
        this.increaseButton.setOnClickListener(this.increaseClickListener);
        this.decreaseButton.setOnClickListener(this.decreaseClickListener);
        this.repeatButton.setOnClickListener(this.repeatClickListener);
        this.shankhButton.setOnClickListener(this.shankhClickListener);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Also when the screen goes without the back path; a null mediaPlayer ends the refresh loop.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.shankhPlayer != null) {
            this.shankhPlayer.release();
            this.shankhPlayer = null;
        }
        // Gives up the focus requested in onCreate, so this activity stops receiving focus
        // changes.
        this.audioManager.abandonAudioFocus(this);
        super.onDestroy();
    }


    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // android.R.id.home is the toolbar up arrow.
        if (itemId != android.R.id.home) {
            // Shares the aarti text as plain text, followed by a store line built from this app's
            // package name.
            if (itemId == R.id.action_share) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                StringBuilder sb = new StringBuilder();
                sb.append(this.contentText.getText().toString());
                sb.append("\n\nDownload Aarti Sangrah in Hindi Here: \n https://play.google.com/store/apps/details?id=");
                sb.append(getApplicationContext().getPackageName());
                intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                intent.setType("text/plain");
                startActivity(intent);
            }
        } else {
            onBackClick();
        }
        // The result of the super call is returned for every item, including the two handled here.
        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Seek bar progress is in milliseconds, so it maps straight onto seekTo.
     */
    public final void seekFromBar(View view) {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.seekTo(((SeekBar) view).getProgress());
        }
    }


    /**
     * Toggles between start and pause using isPaused. Starting snaps the seek bar to the current
     * position at once, then leaves further updates to updateSeekBar; pausing also offers a
     * full-page ad.
     */
    public View.OnClickListener playClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (aarti_Detail.this.isPaused) {
                aarti_Detail.this.mediaPlayer.start();
                aarti_Detail.this.currentPosition = aarti_Detail.this.mediaPlayer.getCurrentPosition();
                aarti_Detail.this.seekBar.setProgress((int) aarti_Detail.this.currentPosition);
                // Starts the 100 ms refresh loop, which keeps reposting itself while mediaPlayer
                // is not null.
                aarti_Detail.this.handler.postDelayed(aarti_Detail.this.updateSeekBar, 100);
                aarti_Detail.this.playButton.setImageDrawable(aarti_Detail.this.getResources().getDrawable(R.drawable.ic_pause_round));
                aarti_Detail.this.isPaused = false;
                return;
            }
            aarti_Detail.this.mediaPlayer.pause();
            aarti_Detail.this.playButton.setImageDrawable(aarti_Detail.this.getResources().getDrawable(R.drawable.ic_play_round));
            aarti_Detail.this.isPaused = true;
            showfullpagead();
        }
    };

    public View.OnClickListener increaseClickListener = new View.OnClickListener() {

        public void onClick(View view) {
            // The bounds are in pixels, not sp; because the check comes before adding 2, the size
            // can end up just under 66 px, e.g. 63 becomes 65.
            if (aarti_Detail.this.contentText.getTextSize() < 64.0f) {
                aarti_Detail.this.currentTextSize = aarti_Detail.this.contentText.getTextSize();
                aarti_Detail.this.newTextSize = aarti_Detail.this.currentTextSize + 2.0f;
                aarti_Detail.this.contentText.setTextSize(aarti_Detail.this.newTextSize);
                // The last call sets the final size: newTextSize is converted to sp so that
                // setTextSize, which reads sp, gives exactly newTextSize pixels.
                aarti_Detail.this.contentText.setTextSize(aarti_Detail.pixelsToSp(aarti_Detail.this.getApplicationContext(), aarti_Detail.this.newTextSize));
            }
        }
    };

    /**
     * Holds the latest remaining-time label; updateSeekBar compares it with "00:00" to detect the
     * end of the track.
     */
    public String remainingTime = "00:00";
    public View.OnClickListener decreaseClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Stops shrinking once the size is 22 px or less; starting from 23 px one step gives
            // 21 px.
            if (aarti_Detail.this.contentText.getTextSize() > 22.0f) {
                aarti_Detail.this.currentTextSize = aarti_Detail.this.contentText.getTextSize();
                aarti_Detail.this.newTextSize = aarti_Detail.this.currentTextSize - 2.0f;
                aarti_Detail.this.contentText.setTextSize(aarti_Detail.this.newTextSize);
                aarti_Detail.this.contentText.setTextSize(aarti_Detail.pixelsToSp(aarti_Detail.this.getApplicationContext(), aarti_Detail.this.newTextSize));
            }
        }
    };

    public View.OnClickListener shankhClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Plays the conch sound without touching the main player; the completion listener in
            // onCreate resets the icon.
            aarti_Detail.this.shankhPlayer.start();
            aarti_Detail.this.shankhButton.setImageResource(R.drawable.ic_shankhanimate);
        }
    };

    // Refreshes the seek bar, time labels and play icon every 100 ms while the player exists
    public Runnable updateSeekBar = new Runnable() {
        @Override
        public void run() {
            // Once the player is released and set to null, nothing is reposted and the loop ends.
            if (aarti_Detail.this.mediaPlayer != null) {
                aarti_Detail.this.currentPosition = aarti_Detail.this.mediaPlayer.getCurrentPosition();
                aarti_Detail.this.seekBar.setProgress((int) aarti_Detail.this.currentPosition);
                // Splits the remaining milliseconds into minutes and leftover seconds, e.g.
                // duration 245000 and position 100000 give 145000 ms, 2 minutes and 145 - 120 = 25
                // seconds, so "02:25".
                aarti_Detail.this.remainingTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) (aarti_Detail.this.duration - aarti_Detail.this.currentPosition)), TimeUnit.MILLISECONDS.toSeconds((long) (aarti_Detail.this.duration - aarti_Detail.this.currentPosition)) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) (aarti_Detail.this.duration - aarti_Detail.this.currentPosition))));
                aarti_Detail.this.positionText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) aarti_Detail.this.currentPosition), TimeUnit.MILLISECONDS.toSeconds((long) aarti_Detail.this.currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) aarti_Detail.this.currentPosition))));
                aarti_Detail.this.remainingText.setText(aarti_Detail.this.remainingTime);
                // Reposted before the end-of-track check, so the loop keeps running through the
                // end of the track and any loop restart.
                aarti_Detail.this.handler.postDelayed(this, 100);
                // The label shows "00:00" when less than one second is left. With repeat on,
                // isPaused stays false because looping carries on; otherwise isPaused becomes true
                // so the next tap starts the track again. The seek bar is reset to zero either
                // way.
                if (aarti_Detail.this.remainingTime.equals("00:00")) {
                    if (aarti_Detail.this.isRepeat) {
                        aarti_Detail.this.playButton.setImageDrawable(aarti_Detail.this.getResources().getDrawable(R.drawable.ic_play_round));
                        aarti_Detail.this.isPaused = false;
                    } else {
                        aarti_Detail.this.playButton.setImageDrawable(aarti_Detail.this.getResources().getDrawable(R.drawable.ic_pause_round));
                        aarti_Detail.this.isPaused = true;
                    }
                    aarti_Detail.this.seekBar.setProgress(0);
                }
                // The icon is taken from isPaused on every tick, which replaces the icon set in
                // the end-of-track block just above.
                if (aarti_Detail.this.isPaused) {
                    aarti_Detail.this.playButton.setImageDrawable(aarti_Detail.this.getResources().getDrawable(R.drawable.ic_play_round));
                } else {
                    aarti_Detail.this.playButton.setImageDrawable(aarti_Detail.this.getResources().getDrawable(R.drawable.ic_pause_round));
                }
            }
        }
    };

    public View.OnClickListener repeatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (aarti_Detail.this.isRepeat) {
                aarti_Detail.this.isRepeat = false;
                aarti_Detail.this.repeatButton.setImageDrawable(aarti_Detail.this.getResources().getDrawable(R.drawable.ic_repeat_off));
            } else {
                aarti_Detail.this.isRepeat = true;
                aarti_Detail.this.repeatButton.setImageDrawable(aarti_Detail.this.getResources().getDrawable(R.drawable.ic_repeat_on));
            }
            // Looping on the MediaPlayer is what repeats the track; isRepeat only guides the icons
            // and the completion ad.
            aarti_Detail.this.mediaPlayer.setLooping(aarti_Detail.this.isRepeat);
        }
    };

    /**
     * Called on back, on pause and on completion without repeat. Any exception, for example from
     * an unset ad object, is caught and logged.
     */
    public void showfullpagead() {
        try {
            if (pref.getAdTimer().equals("true")) {
                // The flag is cleared and the timer rearmed before the loaded check, so the show
                // window is used up even when no ad is ready.
                pref.setAdTimer("false");
                pref.rearmAdTimer();
                if (pref.interstitialAd2.isLoaded()) {
                    pref.interstitialAd2.show();
                }
            }
            // Set on every call and replaces the earlier listener; once an ad is closed a new one
            // is requested, ready for the next show.
            pref.interstitialAd2.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    pref.interstitialAd2.loadAd(adRequest);
                }
            });
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e));
        }
    }
}
