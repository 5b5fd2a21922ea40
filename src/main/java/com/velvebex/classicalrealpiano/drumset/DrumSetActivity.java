/*
 * Runs a landscape, fullscreen drum pad where fifteen image views each play a sample that onCreate
 * preloads into a SoundPool, once per tap at full volume. A start and stop button pair records the
 * microphone into a new MediaStore audio entry through startRecording, with a RecordTimer ticking
 * each second in between. The stop button's enabled state marks a recording in progress, and
 * onDestroy reads it to stop and save that recording. A SongPickerPlayer is wired to the on-screen
 * controls and loads a song chosen in another activity through onActivityResult. An interstitial
 * ad, kept in a static field, is shown from the recordings button, and key presses are held back
 * while the app is pinned in lock task mode.
 */
package com.velvebex.classicalrealpiano.drumset;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.SessionCounter;
import app.ads.AdShowListener;
import app.ads.RecordTimer;
import app.songs.SongPickerPlayer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvebex.classicalrealpiano.R;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DrumSetActivity extends AppCompatActivity {

    /**
     * Holds the fifteen drum samples; created with a limit of two streams, so at most two hits
     * sound at once and a third stops one of the playing streams.
     */
    public SoundPool soundPool;
    public CountDownTimer recordTimer;

    public ImageView stopRecordButton;
    /**
     * Elapsed recording time; the stop button zeroes both so the next recording's count starts
     * from zero.
     */
    public int recordMinutes, recordSeconds;
    public MediaRecorder recorder;
    // The descriptor the recorder writes through; closed once the recording is stopped.
    public ParcelFileDescriptor recordDescriptor;
    public ImageView recordingButton;
    public File outputFile;
    public TextView timeText;
    public ImageView crashLeftView;
    /**
     * Each sound ID starts at -1 and is replaced in onCreate by the sample ID that SoundPool.load
     * returns; loading is asynchronous, so a tap before a sample finishes loading plays nothing.
     */
    public int crashLeftSoundId = -1;
    public ImageView rideRightView;
    public int rideRightSoundId = -1;
    public ImageView blockView;
    public int blockSoundId = -1;
    public ImageView bassLeftView;
    public int bassLeftSoundId = -1;
    public ImageView snareView;
    public int snareSoundId = -1;
    public ImageView bassRightView;
    public int bassRightSoundId = -1;
    public ImageView tambourineView;

    public int tambourineSoundId = -1;
    public ImageView hihatOpenView;
    public  int hihatOpenSoundId = -1;
    public ImageView crashRightView;
    public int crashRightSoundId = -1;
    public ImageView rideLeftView;
    public int rideLeftSoundId = -1;
    public ImageView bellLeftView;
    public int bellLeftSoundId = -1;
    public ImageView tomLeftView;
    public int tomLeftSoundId = -1;
    public ImageView tomCenterView;
    public int tomCenterSoundId = -1;
    public ImageView tomRightView;
    public int tomRightSoundId = -1;
    public ImageView bellRightView;
    public int bellRightSoundId = -1;

    /**
     * Set back to -1 together with the time fields when a recording stops.
     */
    public int lastElapsedSeconds = -1;

    public String fileName;
    public ImageView startRecordButton;
    public SongPickerPlayer songPlayer;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with an OK result loads a song; any other result goes straight to
        // the superclass.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String songUri = data.getStringExtra("song_uri");
            // Load the picked song into the player, stopping the current one first.
            songPlayer.ready = false;
            // The player goes back to idle through reset(), which setDataSource requires. If
            // setDataSource or prepare throws, the exception is only printed, and ready stays
            // false.
            if (songPlayer.player.isPlaying()) {
                songPlayer.player.stop();
            }
            songPlayer.player.reset();
            try {
                songPlayer.player.setDataSource(songUri);
                songPlayer.player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static, so an ad loaded by one instance of this screen is still seen by a later one; it
     * stays null until a load succeeds.
     */
    public static InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The counter is shared app state; each back press from this screen adds one before the
        // start screen is opened and this one finished.
        SessionCounter.count++;
        startActivity(new Intent(getApplicationContext(), Piano_Start_Activity.class));
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drumset);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Arguments are the stream limit, the music audio stream and a sample-rate quality of 0.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        crashLeftView = findViewById(R.id.crash_left);
        hihatOpenView = findViewById(R.id.hihat_open);
        crashRightView = findViewById(R.id.crash_right);
        rideLeftView = findViewById(R.id.ride_left);
        bellLeftView = findViewById(R.id.bell_left);
        tomLeftView = findViewById(R.id.tom_left);
        tomCenterView = findViewById(R.id.tom_center);
        tomRightView = findViewById(R.id.tom_right);
        bellRightView = findViewById(R.id.bell_right);
        rideRightView = findViewById(R.id.ride_right);
        blockView = findViewById(R.id.block);
        bassLeftView = findViewById(R.id.bass_left);
        snareView = findViewById(R.id.snare);
        bassRightView = findViewById(R.id.bass_reght);
        tambourineView = findViewById(R.id.tambourine);

        // Left and right pads of the same kind load the same raw resource twice, so each view
        // holds its own sample ID.
        crashLeftSoundId = soundPool.load(this, R.raw.crash1, 1);
        hihatOpenSoundId = soundPool.load(this, R.raw.hihat_open, 1);
        crashRightSoundId = soundPool.load(this, R.raw.crash1, 1);
        rideLeftSoundId = soundPool.load(this, R.raw.ride, 1);
        bellLeftSoundId = soundPool.load(this, R.raw.bell, 1);
        tomLeftSoundId = soundPool.load(this, R.raw.tom1, 1);
        tomCenterSoundId = soundPool.load(this, R.raw.tom2, 1);
        tomRightSoundId = soundPool.load(this, R.raw.tom3, 1);
        bellRightSoundId = soundPool.load(this, R.raw.bell, 1);
        rideRightSoundId = soundPool.load(this, R.raw.ride, 1);
        blockSoundId = soundPool.load(this, R.raw.block, 1);
        bassLeftSoundId = soundPool.load(this, R.raw.bass, 1);
        snareSoundId = soundPool.load(this, R.raw.snare, 1);
        bassRightSoundId = soundPool.load(this, R.raw.bass, 1);
        tambourineSoundId = soundPool.load(this, R.raw.tambourine, 1);

        new android.os.Handler(Looper.getMainLooper());

        // Wire the song player to its controls.
        View controlsView = findViewById(R.id.song_player_controls);
        songPlayer = new SongPickerPlayer(this);
        songPlayer.playButton = controlsView.findViewById(R.id.play);
        songPlayer.playButton.setOnClickListener(songPlayer.playClickListener);
        songPlayer.sliderButton = controlsView.findViewById(R.id.controls_slider);
        songPlayer.sliderButton.setOnClickListener(songPlayer.panelClickListener);
        controlsView.findViewById(R.id.btn_select_files).setOnClickListener(songPlayer.stopClickListener);
        songPlayer.panel = controlsView.findViewById(R.id.play_controls);
        // The panel's visibility flag is read from the layout so the player's toggle starts in
        // step with what is on screen.
        songPlayer.panelVisible = songPlayer.panel.getVisibility() == View.VISIBLE;
        timeText = findViewById(R.id.text);

        startRecordButton = findViewById(R.id.start_record);
        stopRecordButton = findViewById(R.id.stop_record);
        // The stop button stays disabled until a recording starts; its enabled state is what
        // onDestroy checks.
        stopRecordButton.setEnabled(false);
        stopRecordButton.setImageResource(R.drawable.ic_rec_stopdisable);
        recordingButton = findViewById(R.id.recording);

        // Set up the start record button.
        startRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While recording, the start and recordings buttons are disabled so a second
                // recording cannot begin over the first.
                startRecordButton.setEnabled(false);
                recordingButton.setEnabled(false);
                stopRecordButton.setEnabled(true);
                stopRecordButton.setImageResource(R.drawable.ic_rec_stop);
                try {
                    // mkdir creates only the last directory of the path, not missing parents, and
                    // its result is not checked.
                    File dir = new File(Piano_Start_Activity.drumDirectory);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // The name takes fourteen digits for month, day, year, hour, minute and
                    // second, so two recordings started in the same second get the same name.
                    DateFormat date = new SimpleDateFormat("MMddyyyyHHmmss");
                    String localDate = date.format(new Date());
                    fileName = "Drum_" + localDate + ".mp3";
                    outputFile = new File(dir, fileName);

                    startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The timer is given Long.MAX_VALUE milliseconds, so it never finishes by itself
                // and ticks every 1000 ms until the stop button cancels it; it starts even when
                // recording setup threw, since that exception is caught above.
                recordTimer = new RecordTimer(DrumSetActivity.this, Long.MAX_VALUE, 1000);
                recordTimer.start();

            }
        });

        // Set up the stop record button.
        stopRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // recordTimer is never null here, because this button is only enabled after a
                // start click, which creates the timer.
                recordTimer.cancel();
                startRecordButton.setEnabled(true);
                recordingButton.setEnabled(true);
                stopRecordButton.setEnabled(false);
                stopRecordButton.setImageResource(R.drawable.ic_rec_stopdisable);
                lastElapsedSeconds = -1;
                recordSeconds = 0;
                recordMinutes = 0;
                timeText.setText("00:00:00");
                if (recorder != null) {
                    try {
                        // stop() throws IllegalStateException when the recorder was never started.
                        // release() frees it, and startRecording builds a fresh MediaRecorder
                        // each time.
                        recorder.stop();
                        recorder.release();
                        // The descriptor is closed only after the recorder has stopped and been
                        // released, since the recorder writes through it until then.
                        recordDescriptor.close();
                    } catch (IllegalStateException | IOException e) {
                        e.printStackTrace();
                    }
                }
                // Asks the media scanner to index the file path built at start, with no MIME type
                // and no completion callback.
                if (outputFile != null) {
                    MediaScannerConnection.scanFile(DrumSetActivity.this,
                            new String[]{outputFile.toString()},
                            null,
                            null);
                }
            }
        });

        // Set up the recordings button.
        recordingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startRecordButton.setEnabled(true);
                recordingButton.setEnabled(true);
                stopRecordButton.setEnabled(false);
            }
        });


        crashLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Arguments: left and right volume 1, priority 0, loop 0 so the sample plays once,
                // and rate 1 for normal speed. Every pad below plays its sample the same way.
                soundPool.play(crashLeftSoundId, 1, 1, 0, 0, 1);
            }
        });

        hihatOpenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(hihatOpenSoundId, 1, 1, 0, 0, 1);
            }
        });

        crashRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(crashRightSoundId, 1, 1, 0, 0, 1);
            }
        });

        rideLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(rideLeftSoundId, 1, 1, 0, 0, 1);
            }
        });

        bellLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(bellLeftSoundId, 1, 1, 0, 0, 1);
            }
        });

        tomLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(tomLeftSoundId, 1, 1, 0, 0, 1);
            }
        });

        tomCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(tomCenterSoundId, 1, 1, 0, 0, 1);
            }
        });

        tomRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(tomRightSoundId, 1, 1, 0, 0, 1);
            }
        });

        bellRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(bellRightSoundId, 1, 1, 0, 0, 1);
            }
        });

        rideRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(rideRightSoundId, 1, 1, 0, 0, 1);
            }
        });

        blockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(blockSoundId, 1, 1, 0, 0, 1);
            }
        });

        bassLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(bassLeftSoundId, 1, 1, 0, 0, 1);
            }
        });

        snareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(snareSoundId, 1, 1, 0, 0, 1);
            }
        });

        bassRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(bassRightSoundId, 1, 1, 0, 0, 1);
            }
        });

        tambourineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(tambourineSoundId, 1, 1, 0, 0, 1);
            }
        });


        // This is the same view as recordingButton, and a view holds one click listener, so this
        // one takes the place of the listener set above. With an ad loaded the ad is shown;
        // otherwise the recordings screen is started directly.
        findViewById(R.id.recording).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity context = DrumSetActivity.this;
                if (interstitialAd != null)
                    interstitialAd.show(context);
                else {
                    try {
                        context.startActivity(new Intent(context, Activity_Records_Harmonium.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // A fresh ad is requested on each creation of the screen. Only success is handled, so
        // after a failed load the static field keeps whatever it held before, either an earlier ad
        // or null.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        InterstitialAd.load(DrumSetActivity.this,
                getString(R.string.ad_id_interstitial),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // The full-screen callback receives this activity, so what happens after
                        // the ad is shown or dismissed is handled there.
                        interstitialAd.setFullScreenContentCallback(new AdShowListener(DrumSetActivity.this));
                    }
                });

    }

    /**
     * Creates a new audio entry in MediaStore named by fileName under the drum directory, opens it
     * for writing, and points a fresh MediaRecorder at that descriptor. MediaRecorder needs its
     * steps in this order: source, output format, encoder, output file, then prepare and start; a
     * different order throws IllegalStateException. Every failure, such as a null URI from insert
     * or a failing prepare, is only printed, and the buttons and timer run as if recording had
     * started. fileName must already be set, which the start button does before calling here.
     */
    public void startRecording() {
        try {
            ContentResolver resolver = getApplicationContext().getContentResolver();

            Uri collection;
            // From Android Q on, the primary external volume URI is used; earlier versions use the
            // external audio content URI.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            ContentValues fileDetails = new ContentValues();
            fileDetails.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
            fileDetails.put(MediaStore.Audio.Media.RELATIVE_PATH, Piano_Start_Activity.drumDirectory);
            Uri uriSavedMusic = resolver.insert(collection, fileDetails);
            ParcelFileDescriptor pfd;
            pfd = getContentResolver().
                    openFileDescriptor(uriSavedMusic, "w");
            // With no descriptor, no recorder is built and the recorder field keeps its previous
            // value.
            if (pfd != null) {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // The container is 3GPP with AMR narrowband audio from the microphone.
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(pfd.getFileDescriptor());
                // The descriptor is kept in a field so the stop handler can close it once the
                // recorder is released; closing it sooner would cut off the recorder's writes.
                recordDescriptor = pfd;
                recorder.prepare();
                recorder.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the SoundPool can play nothing more; this screen creates a new pool on
        // each onCreate.
        soundPool.release();
        // A recording still running when the screen goes is stopped and saved as the stop button does.
        if (stopRecordButton.isEnabled()) {
            stopRecordButton.callOnClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ActivityManager activityManager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        // Outside lock task mode every key goes to the default handling.
        if (!activityManager.isInLockTaskMode()) {
            return super.onKeyDown(keyCode, event);
        }
        // While the app is pinned, a short key press only shows a hint and returns false, leaving
        // the key unhandled here.
        Toast.makeText(this, "Please Press Long To Unlock Screen", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A long press goes to the default onKeyDown handling, which lets the key through even in
        // lock task mode.
        return super.onKeyDown(keyCode, event);
    }

}
