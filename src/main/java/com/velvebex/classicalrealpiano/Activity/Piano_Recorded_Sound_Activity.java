/*
 * Screen that lists saved recordings, plays one back note by note, and shows an adaptive banner
 * ad. Playback is driven by a single PlaybackRunnable posted on the activity's handler; it reads
 * and updates the shared fields playlist, currentIndex, savedIndex and isPlaying, and the list
 * adapter's isPlaying flag mirrors them. onPause records the position and stops, and loadSounds
 * runs a background task that prepares the SoundPlayer behind a progress dialog. Dismissing that
 * dialog restarts the step chain from the saved position. onBackPressed cancels pending steps and
 * clears the saved position, so the next start begins at the first note.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvebex.classicalrealpiano.R;
import com.velvebex.classicalrealpiano.views.TimeView;

import config.AppConstants;
import core.RecordedNote;
import core.Recorder;
import core.RecordingDbHelper;
import core.RecordingItem;
import core.SoundPlayer;

import java.util.Vector;

import util.DisplayUtils;
import app.RecordingAdapter;
import app.ui.handlers.RecordedSoundListAdapter;

public class Piano_Recorded_Sound_Activity extends Activity {
    /**
     * The process-wide SoundPlayer.instance, created and stored there in onCreate if it does not
     * exist yet.
     */
    public SoundPlayer soundBank;
    public Recorder recordingManager;
    public ListView recordingListView;
    public RecordingAdapter recordingAdapter;
    public TimeView timeView;
    public RecordingItem[] recordingItems;
    public RecordingDbHelper dbHelper;
    public RecordingItem currentPlayback;



    /**
     * Notes played in order by PlaybackRunnable; each note's time, compared with the next note's,
     * sets the delay between steps.
     */
    public Vector<RecordedNote> playlist = new Vector<>();
    public ImageView playButton;
    public ImageView pauseButton;
    public int soundMode;

    /**
     * Handler bound to the looper of the thread that constructs the activity; it runs
     * playbackRunnable and the stop tasks that runnable posts.
     */
    public final Handler handler = new Handler();

    /**
     * One shared instance, so removeCallbacks(playbackRunnable) cancels whichever step is pending
     * before a new one is posted.
     */
    public final PlaybackRunnable playbackRunnable = new PlaybackRunnable(this);

    /**
     * Index of the note last played; -1 means none yet, so the runnable's increment starts at 0.
     */
    public int currentIndex = -1;
    /**
     * Position kept across sound loading; onPause stores currentIndex here, and -1 makes the
     * resumed chain start at the first note.
     */
    public int savedIndex = -1;
    /**
     * Checked at the start of every playback step; false makes the next posted step return without
     * playing or reposting.
     */
    public boolean isPlaying = true;

    public FrameLayout adContainer;
    public AdView bannerAd;


    /**
     * super runs first; then pending steps are cancelled, the saved position cleared and the play
     * icon restored. Any exception, and an OutOfMemoryError, raised during this cleanup is printed
     * and swallowed.
     */
    public void onBackPressed() {
        super.onBackPressed();

        try {
            handler.removeCallbacks(playbackRunnable);
            savedIndex = -1;
            isPlaying = false;

            TimeView timeView = this.timeView;

            // The timer is stopped and reset only when it is running.
            if (timeView.isRunning) {
                timeView.stop();
                this.timeView.reset();
            }

            ImageView playButton = this.playButton;

            // Skipped when playButton has not been assigned.
            if (playButton != null) { playButton.setImageResource(R.drawable.ic_play); }

            this.recordingAdapter.isPlaying = false;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.recored_sound);
        AppConstants.recordedSoundOpen = true;
        SoundPlayer instance = SoundPlayer.instance;

        if (instance == null) {
            instance = new SoundPlayer();
            SoundPlayer.instance = instance;
        }

        this.soundBank = instance;
        // Mode passed to soundBank.prepare by SoundLoadTask.
        this.soundMode = 1002;
        this.timeView = this.findViewById(R.id.timeView1);
        this.recordingListView = this.findViewById(R.id.recordinglistView);
        this.findViewById(R.id.Iv_back_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View it) {
                Piano_Recorded_Sound_Activity.this.onBackPressed();
            }
        });
        this.dbHelper = new RecordingDbHelper(this);
        // Built after timeView is looked up, since the adapter receives that view.
        this.recordingAdapter = new RecordedSoundListAdapter(this, this, R.layout.recording_list_layout, this.timeView);
        this.recordingListView.setAdapter(this.recordingAdapter);

        // The banner is created in code and added to the container; its adaptive size must be set
        // before loadAd.
        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.ad_id_banner));
        adContainer.addView(bannerAd);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        DisplayMetrics display = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Pixels to dp: 1080 px at density 3.0 gives 360, the width given to the adaptive AdSize.
        int width = (int) (display.widthPixels / display.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width);

        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);

    }

    /**
     * Stores the current position in savedIndex and clears isPlaying, so any step already posted
     * exits without reposting. The timer is stopped but not reset, so its reading stays where
     * playback paused.
     */
    public void onPause() {
        this.savedIndex = this.currentIndex;
        this.isPlaying = false;
        this.timeView.stop();
        ImageView playButton = this.playButton;

        if (playButton != null) { playButton.setImageResource(R.drawable.ic_play); }

        this.recordingAdapter.isPlaying = false;
        super.onPause();
    }

    /**
     * The single null argument is not read by doInBackground.
     */
    public void loadSounds() {
        (new SoundLoadTask()).execute(new Object[1]);
    }

    /**
     * onPreExecute shows a non-cancelable progress dialog on the UI thread, doInBackground
     * prepares and loads the sounds off it, and onPostExecute dismisses the dialog, which fires
     * the dismiss listener that resumes playback.
     */
    public final class SoundLoadTask extends AsyncTask {
        public Object doInBackground(Object[] params) {
            // prepare runs before loadSounds, which is handed the progress dialog created in
            // onPreExecute.
            Piano_Recorded_Sound_Activity.this.soundBank.prepare(Piano_Recorded_Sound_Activity.this.soundMode);
            Piano_Recorded_Sound_Activity.this.soundBank.loadSounds(Piano_Recorded_Sound_Activity.this, this.progressDialog);
            return null;
        }

        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();
        }

        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(Piano_Recorded_Sound_Activity.this);
            ProgressDialog dialog = this.progressDialog;


            dialog.setTitle("Loading Sounds...");
            dialog.setMax(88);
            // Not cancelable, so Back cannot close it; only the dismiss in onPostExecute does.
            dialog.setCancelable(false);
            // Resume playback from the saved position once loading is done.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public final void onDismiss(DialogInterface dialogInterface) {
                    Piano_Recorded_Sound_Activity.this.isPlaying = true;
                    Piano_Recorded_Sound_Activity.this.timeView.start();
                    // With savedIndex 4 the next step plays note 5; with -1 it plays note 0.
                    Piano_Recorded_Sound_Activity.this.currentIndex = Piano_Recorded_Sound_Activity.this.savedIndex;
                    Handler handler = Piano_Recorded_Sound_Activity.this.handler;
                    final PlaybackRunnable runnable = Piano_Recorded_Sound_Activity.this.playbackRunnable;
                    // Removing before posting keeps one step chain running instead of two
                    // interleaved ones.
                    handler.removeCallbacks(runnable);
                    Piano_Recorded_Sound_Activity.this.handler.post(runnable);
                }
            });
            dialog.show();
            super.onPreExecute();
        }

        /**
         * Assigned in onPreExecute, which runs before doInBackground reads it.
         */
        public ProgressDialog progressDialog;
    }
}
