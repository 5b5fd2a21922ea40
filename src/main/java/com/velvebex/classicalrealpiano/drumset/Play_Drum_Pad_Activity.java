/*
 * Runs a drum pad screen where fifteen pad images each play a sample from one SoundPool, a shared
 * MediaPlayer plays a song chosen on another screen, and a record button captures microphone
 * audio. onCreate loads the samples, wires the pads and builds a SongPlayerControls that sets the
 * player's listeners. onActivityResult then loads the picked song into that player, and the play
 * button can start it. Recording alternates on readyToRecord: one tap starts a recorder and the
 * up-counting timer, the next stops both, resets the display and has the file scanned. When an
 * interstitial ad loaded in onResume is present, it is shown in place of opening the song picker.
 */
package com.velvebex.classicalrealpiano.drumset;

import compat.KeyguardCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.R;
import com.velvebex.classicalrealpiano.Song.Song_Pinao_Activity;
import com.velvebex.classicalrealpiano.recording.Activity_Recording_Fragment_Activity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timer.DrumPadTimer;

public class Play_Drum_Pad_Activity extends AppCompatActivity {
    public File recordFile;
    public SoundPool soundPool;
    /**
     * Static, so one controls object is reachable from anywhere in the process. It is set in
     * onCreate and stays null until then. onActivityResult reads it to clear isSongPrepared.
     */
    @SuppressLint("StaticFieldLeak")
    public static SongPlayerControls songControls;
    public ImageView crashLeftPad,hihatOpenPad,crashRightPad,rideLeftPad,bellLeftPad,tomLeftPad,tomCenterPad,
            tomRightPad,bellRightPad,rideRightPad,blockPad,bassLeftPad,snarePad,bassRightPad,tambourinePad;
    /**
     * Each id stays -1 until onCreate assigns the value that SoundPool.load returns for that pad's
     * sample.
     */
    public int crashLeftSoundId = -1,rideRightSoundId = -1,blockSoundId = -1,
            bassLeftSoundId = -1,snareSoundId = -1,bassRightSoundId = -1,tambourineSoundId = -1;

    public int hihatOpenSoundId = -1,crashRightSoundId = -1,rideLeftSoundId = -1,bellLeftSoundId = -1,
            tomLeftSoundId = -1,tomCenterSoundId = -1,tomRightSoundId = -1,bellRightSoundId = -1;

    public TextView recordTimeText;
    public ImageView startRecordButton;
    public ImageView recordingButton;
    public ImageView selectFilesButton;
    /**
     * Created when the class loads and shared by every instance and by SongPlayerControls. A new
     * song is loaded into this same player through reset and setDataSource, never into a new
     * player.
     */
    public static final MediaPlayer songPlayer = new MediaPlayer();
    public MediaRecorder mediaRecorder;
    // The descriptor the MediaStore recorder writes through; closed once it is stopped.
    public ParcelFileDescriptor recordDescriptor;

    /**
     * Holds the resting DrumPadTimer first and the counting timer after startRecordTimer runs. The
     * stop tap and onBackPressed cancel whichever one is current.
     */
    public CountDownTimer recordTimer;
    public String recordFileName;
    /**
     * These three fields hold the elapsed recording time. The stop tap puts them back to -1, 0 and
     * 0.
     */
    public int recordSeconds = -1;
    public int recordMinutes;
    public int recordHours;
    /**
     * Static path that startRecording sets and stopRecording reads for its scan broadcast. It
     * stays null until the first recording starts.
     */
    public static String recordFilePath = null;

    public InterstitialAd interstitialAd;

    /**
     * True while idle. The start tap sets it to false and the stop tap sets it back to true.
     * onDestroy checks it to decide whether a recording must be stopped.
     */
    public  Boolean readyToRecord = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the one openSongPicker uses, and the result is expected to carry
        // the song's location as the "song_uri" string extra.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            SongPlayerControls controls = songControls;
            String songUri = data.getStringExtra("song_uri");
            // Only the prepared listener in SongPlayerControls sets this to true again, so until
            // preparing succeeds the play button shows the not-ready toast.
            controls.isSongPrepared=false;
            if (songPlayer.isPlaying()){
                songPlayer.stop();
            }
            // reset returns the player to its idle state, which setDataSource needs, whether it
            // was stopped, paused or never used.
            songPlayer.reset();
            try {
                songPlayer.setDataSource(songUri);
                songPlayer.prepare();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drumset);

        // On API 27 and above, the lock-screen behaviour is set through activity methods. Older
        // releases get the same effect from window flags. Both branches keep the screen on and
        // fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Log.d("ContentValues", "onCreate: set window flags for API level > 27");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(KEYGUARD_SERVICE);
            KeyguardCompat.requestDismissKeyguard(keyguardManager, this);
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            Log.d("ContentValues", "onCreate: onCreate:set window flags for API level < 27");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // At most two samples sound at once. A further play call while two are sounding stops one
        // of them.
        soundPool = new SoundPool(2, AudioManager. STREAM_MUSIC, 0);

        try {
            // Stored in recordTimer so startRecordTimer can cancel it before replacing it. A
            // failure here is only logged, which leaves recordTimer null.
            recordTimer = new DrumPadTimer(this);
            recordTimer.start();
        }
        catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

        crashLeftPad = findViewById(R.id.crash_left);
        hihatOpenPad = findViewById(R.id.hihat_open);
        crashRightPad = findViewById(R.id.crash_right);
        rideLeftPad = findViewById(R.id.ride_left);
        bellLeftPad = findViewById(R.id.bell_left);
        tomLeftPad = findViewById(R.id.tom_left);
        tomCenterPad = findViewById(R.id.tom_center);
        tomRightPad = findViewById(R.id.tom_right);
        bellRightPad = findViewById(R.id.bell_right);
        rideRightPad = findViewById(R.id.ride_right);
        blockPad = findViewById(R.id.block);

        bassLeftPad = findViewById(R.id.bass_left);
        snarePad = findViewById(R.id.snare);
        bassRightPad = findViewById(R.id.bass_reght);
        tambourinePad = findViewById(R.id.tambourine);

        // Each load call returns a separate id, even when the same resource is loaded twice. For
        // example, crash1 is loaded for both crash pads, and bell, ride and bass are each loaded
        // for two pads.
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

        new Handler(Looper.getMainLooper());


        View playerView = findViewById(R.id.song_player_controls);
        // The constructor registers the prepared, error and completion listeners on the static
        // songPlayer. If a later instance is created, its constructor replaces these listeners
        // with its own.
        SongPlayerControls controls = new SongPlayerControls(this);
        controls.playButton = playerView.findViewById(R.id.play);
        controls.playButton.setOnClickListener(controls.playClickListener);
        controls.playControls = playerView.findViewById(R.id.play_controls);
        songControls = controls;

        recordTimeText = findViewById(R.id.recordtime);
        startRecordButton = findViewById(R.id.start_record);
        recordingButton= findViewById(R.id.recording);

        selectFilesButton = findViewById(R.id.btn_select_files);
        selectFilesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a song is playing, this button stops the song instead of opening the
                // picker.
                if (songPlayer.isPlaying()) {
                    songPlayer.stop();
                    // A stopped player must be prepared again before it can start.
                    songControls.isSongPrepared = false;
                    songControls.playButton.setImageResource(R.drawable.ic_play);
                } else {
                    // interstitialAd is filled only by the load callback in onResume, so until an
                    // ad arrives the picker opens directly.
                    if (interstitialAd != null) {
                        interstitialAd.show(Play_Drum_Pad_Activity.this);
                    }else{


                        openSongPicker();
                    }
                }
            }
        });

        startRecordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The first tap takes this branch, and the return at the end keeps it from
                    // falling through to the stop code below.
                    if (readyToRecord) {
                        try {
                            readyToRecord = false;
                            startRecordButton.setImageResource(R.drawable.ic_rec_stop );
                            startRecording(Play_Drum_Pad_Activity.this);

                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            {

                                try {
                                    File file = new File(Piano_Start_Activity.drumPadDirectory);
                                    if (!file.exists()) {
                                        file.mkdir();
                                    }
                                    // In this pattern "MM" is the month, "dd" the day, "yy" a
                                    // two-digit year and "HH" a 24-hour hour.
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MM dd yy HHmmss");
                                    // The name has two spaces after "DrumPad", and the formatted
                                    // time contains more spaces. The same name is used for
                                    // recordFile and as the MediaStore DISPLAY_NAME.
                                    recordFileName = "DrumPad  " + dateFormat.format(new Date()) + ".mp3";
                                    recordFile = new File(file, recordFileName);
                                    // This builds and starts a second MediaRecorder writing into
                                    // the MediaStore entry and stores it in mediaRecorder,
                                    // releasing the one set by startRecording first.
                                    saveRecordingToMediaStore();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The counting timer starts even if the directory or MediaStore
                                // steps above failed, since their catch only logs.
                                startRecordTimer();
                            }
                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // The second tap lands here. The flag is flipped and the display is cleared
                    // before the recorder is stopped.
                    readyToRecord = true;
                    recordTimer.cancel();
                    startRecordButton.setImageResource(R.drawable.ic_playstop);
                    recordTimeText.setText("00:00:00");
                    recordSeconds = -1;
                    recordMinutes = 0;
                    recordHours = 0;
                    // On success, stopRecording stops, releases and nulls mediaRecorder, so the
                    // check below then skips. It runs only when stopRecording failed before
                    // clearing the field, for example when recordFilePath is null.
                    stopRecording();
                    if (mediaRecorder != null) {
                        try {
                            // stop throws IllegalStateException on a recorder that never started.
                            // That exception is caught here so release still runs.
                            mediaRecorder.stop();
                            mediaRecorder.reset();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        mediaRecorder.release();

                    }

                    // Makes the file under Piano_Start_Activity.drumPadDirectory visible to media apps. The
                    // path is passed as a string, so the file need not exist yet for the call.
                    if (recordFile != null) {
                        MediaScannerConnection.scanFile(Play_Drum_Pad_Activity.this, new String[]{recordFile.toString()},
                                null, null);
                    }
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            }

        });

        recordingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startRecordButton.setEnabled(true);
                recordingButton.setEnabled(true);

            }
        });

        crashLeftPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // The arguments give full volume on both channels, priority 0, no repeat (loop 0)
                // and normal playback rate (1.0). The returned stream id is not kept.
                soundPool.play(crashLeftSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });

        hihatOpenPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(hihatOpenSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });
        crashRightPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(crashRightSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });
        rideLeftPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(rideLeftSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });
        bellLeftPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(bellLeftSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });
        tomLeftPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(tomLeftSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });
        tomCenterPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(tomCenterSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });
        tomRightPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(tomRightSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });
        bellRightPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(bellRightSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });
        rideRightPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(rideRightSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });

        blockPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(blockSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });

        bassLeftPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(bassLeftSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });

        snarePad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(snareSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });

        bassRightPad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(bassRightSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });

        tambourinePad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(tambourineSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });

        // This is the same view as recordingButton, so the listener set here is the one that
        // handles its taps and opens the recordings screen.
        findViewById(R.id.recording).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecordings();

            }
        });

    }

    /**
     * Uses request code 0, which onActivityResult matches. Any failure is rethrown as a
     * RuntimeException rather than logged.
     */
    public void openSongPicker(){
        try {
            Intent pickerIntent = new Intent(getApplicationContext(),
                    Song_Pinao_Activity.class);
            startActivityForResult(pickerIntent, 0);
        } catch(OutOfMemoryError | Exception e){
            throw new RuntimeException(e);
        }
    }
    /**
     * A failure to open the recordings screen is only logged.
     */
    private void openRecordings() {
        try {
            Intent i = new Intent(Play_Drum_Pad_Activity.this, Activity_Recording_Fragment_Activity.class);
            startActivity(i);
        }catch (NoSuchMethodError | OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, taking the activity whose mediaRecorder field it fills. It records microphone audio
     * as 3GPP with AMR narrowband encoding into the public Music/DrumPad folder. The file name
     * there is "DrumPad_" followed by the current millisecond count.
     */
    public static void startRecording(Play_Drum_Pad_Activity activity) {
        try {
            activity.mediaRecorder = new MediaRecorder();
            Toast.makeText(activity.getApplicationContext(), "Recording started",Toast.LENGTH_SHORT).show();

            File drumPadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "DrumPad");
            if (!drumPadFolder.exists()) {
                drumPadFolder.mkdirs();
            }
            recordFilePath = new File(drumPadFolder, "DrumPad_" + System.currentTimeMillis() + ".mp3").getPath();
            activity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            activity.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            activity.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            activity.mediaRecorder.setOutputFile(recordFilePath);
            try {
                // A failed prepare is only logged. The start call that follows then throws on the
                // unprepared recorder, and the outer catch logs that too.
                activity.mediaRecorder.prepare();
            } catch (IOException e) {
                Log.e("TAG", "prepare() failed");
            }
            activity.mediaRecorder.start();
        }
        catch (NoSuchMethodError | OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }
    public void startRecordTimer() {


        // Counts up rather than down. With a Long.MAX_VALUE duration onFinish is never reached,
        // and onTick fires every 1000 ms. The first tick fires right at start, turning
        // recordSeconds from -1 to 0, so the display begins at 00:00:00. The timer it replaces
        // (the resting DrumPadTimer) is cancelled so it no longer resets the display.
        recordTimer.cancel();
        recordTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                recordSeconds++;
                // Worked example: ticks 1 to 60 take recordSeconds from -1 to 59. Tick 61 makes it
                // 60, which turns into minute 1 and second 0, so the display shows 00:01:00.
                if (recordSeconds == 60) {
                    recordMinutes++;
                    recordSeconds = 0;
                }
                // Hours are never capped. Past 99 they print with three digits, because %02d only
                // pads short values.
                if (recordMinutes == 60) {
                    recordHours++;
                    recordMinutes = 0;
                }
                // %02d pads each part to at least two digits, so 5 seconds prints as 05.
                recordTimeText.setText(String.format("%02d",recordHours)
                        + ":" + String.format("%02d", recordMinutes)
                        + ":" + String.format("%02d", recordSeconds));
            }

            @Override
            public void onFinish() {

            }
        };
        recordTimer.start();
    }
    /**
     * Creates a MediaStore audio entry named recordFileName and records into it through a file
     * descriptor. The entry goes into the primary external volume on Android 10 and later, and
     * into the legacy external audio table on older releases. Any failure is only logged.
     */
    public void saveRecordingToMediaStore() {
        try {
            ContentResolver resolver = getApplicationContext().getContentResolver();
            Uri audioCollection;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                audioCollection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                audioCollection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            ContentValues audioDetails = new ContentValues();
            audioDetails.put(MediaStore.Audio.Media.DISPLAY_NAME, recordFileName);
            audioDetails.put(MediaStore.Audio.Media.RELATIVE_PATH, Piano_Start_Activity.drumPadDirectory);
            // insert returns the new row's content URI, which is then opened in write mode ("w")
            // for the recorder.
            Uri audioContentUri = resolver.insert(audioCollection, audioDetails);
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(audioContentUri, "w");
            if (pfd != null) {
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                }
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mediaRecorder.setOutputFile(pfd.getFileDescriptor());
                // The descriptor is kept open for as long as the recorder writes. stopRecording
                // closes it after the recorder stops.
                recordDescriptor = pfd;
                mediaRecorder.prepare();
                mediaRecorder.start();
            }
        }catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * The scan broadcast for recordFilePath and the success toast come before the recorder is
     * stopped. If recordFilePath is null, new File throws before the stop, and the catch leaves
     * mediaRecorder set for the caller's own cleanup.
     */
    public void stopRecording() {
        try {
            Intent intent =
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(recordFilePath));
            intent.setData(uri);
            this.sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Save Successfully",Toast.LENGTH_SHORT).show();


            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
            recordDescriptor.close();
        }
        catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Holds the play button, the play controls view and the prepared flag. It keeps that flag in
     * step with the static songPlayer through the player's listeners.
     */
    public static final class SongPlayerControls {
        public final Activity activity;

        public ImageView playButton;
        public View playControls;
        /**
         * True only between the player's prepared callback and the next error, completion or stop
         * from the select button.
         */
        public boolean isSongPrepared = false;
        public SongPlayerControls(Activity activity) {
            this.activity = activity;
            MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playButton.setImageResource(R.drawable.ic_play);
                    isSongPrepared = false;
                    // Returning false tells MediaPlayer the error was not handled, so the
                    // completion listener below is also called.
                    return false;
                }
            };

            MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    playButton.setImageResource(R.drawable.ic_play);
                    // After a song ends the flag stays false, so it must be picked again before
                    // play works.
                    isSongPrepared = false;
                }
            };

            MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    isSongPrepared = true;
                }
            };
            songPlayer.setOnPreparedListener(onPreparedListener);
            songPlayer.setOnErrorListener(onErrorListener);
            songPlayer.setOnCompletionListener(onCompletionListener);
        }

        public final View.OnClickListener playClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback. A playing song is paused. Otherwise play starts only if the
                // song is prepared, and shows a toast if it is not.
                if (songPlayer.isPlaying()) {
                    pauseSong();
                    playButton.setImageResource(R.drawable.ic_play);
                } else {

                    if (isSongPrepared) {
                        songPlayer.start();
                        playButton.setImageResource(R.drawable.ic_playpause);
                    } else {
                        Toast.makeText(activity,"Song not ready or selected!",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        private void pauseSong() {
            songPlayer.pause();
        }


    }
    /**
     * A new ad is requested on each resume. Only a successful load replaces interstitialAd, so a
     * failed load leaves the field as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new AdContentCallback(Play_Drum_Pad_Activity.this));
                    }
                });

    }

    /**
     * super.onBackPressed finishes the activity first. Then the current timer is cancelled and the
     * start screen opens with a scene transition. Errors are rethrown as RuntimeException.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        try {
            recordTimer.cancel();

            startActivity(new Intent(getApplicationContext(), Piano_Start_Activity.class),
                    ActivityOptions.makeSceneTransitionAnimation(Play_Drum_Pad_Activity.this).toBundle());
        } catch (OutOfMemoryError | Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * soundPool is released, and if a recording is still running the stop tap's code is run
     * through callOnClick.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
        // A recording still running when the screen goes is stopped and saved as the stop tap does.
        if (!readyToRecord) {
            startRecordButton.callOnClick();
        }
    }
    /**
     * In lock task mode every key press is refused with a toast, and returning false leaves the
     * key unhandled. Otherwise the normal handling applies.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        ActivityManager activityManager = (ActivityManager) getSystemService( Context.ACTIVITY_SERVICE );
        if( activityManager.isInLockTaskMode() ){
            Toast.makeText(Play_Drum_Pad_Activity.this , "Please Press Long To Unlock Screen", Toast.LENGTH_SHORT).show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A long press is passed to the normal key-down handling of the superclass, bypassing the lock
     * task check in onKeyDown above.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }
}
