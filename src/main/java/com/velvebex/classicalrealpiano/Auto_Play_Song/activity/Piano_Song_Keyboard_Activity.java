/*
 * Runs a full-screen play-along piano screen with 37 keys (22 white, 15 black) and a tune loaded
 * from an XML resource in onResume; applySettings rebuilds the size, label and image of each key
 * from shared preferences. The play button starts a background thread that walks notes minNote to
 * maxNote of currentTune. For each note it plays a sound through PlaybackController, highlights
 * the key through UI-thread runnables and appends the note name to expectedKeys. The check button
 * compares that text with playedKeys, and createResultDialog stores a star level per title.
 * onTouch tracks up to five pointers by id and, on moves, finds the key under each with findKeyAt,
 * using the same dp geometry applySettings lays out. Other controls record microphone audio into a
 * MediaStore entry with a running clock and play a picked song file through the static songPlayer;
 * state sits in static fields so helper runnables and threads elsewhere share it, and
 * stopRequested ends the play thread.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.Activity.PressStateRunnable;
import com.velvebex.classicalrealpiano.R;
import com.velvebex.classicalrealpiano.Song.Song_Pinao_Activity;
import com.velvebex.classicalrealpiano.recording.Activity_Recording_Fragment_Activity;

import compat.KeyguardCompat;

import config.AppConstants;

import engine.HapticFeedback;
import engine.PlaybackController;
import engine.TuneRepository;

import keyboard.KeyPressThread;
import keyboard.NoteCounterRunnable;
import keyboard.ReleaseInitialKeyRunnable;
import keyboard.ReleaseKeyRunnable;
import keyboard.ScrollToTagRunnable;
import keyboard.SessionTimer;
import keyboard.TuneGroupClickListener;

import music.AudioPlayer;
import music.Tune;
import music.TuneNote;


import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * onClick serves the back, choose-tune, play-tune and check buttons. onProgressChanged serves both
 * noteSeekBar and volumeSeekBar, told apart by view id. onTouch serves every key ImageButton.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Piano_Song_Keyboard_Activity
        extends Activity
        implements View.OnClickListener,
                SeekBar.OnSeekBarChangeListener,
                View.OnTouchListener {
    // Keyboard size in pixels, set at the end of applySettings from 1254 dp times keySizeScale;
    // the same width is given to notesLayout.
    public static int keyboardHeight;
    // Width counterpart of keyboardHeight; 1254 dp is 22 white keys of 57 dp each.
    public static int keyboardWidth;
    // Text color of white-key labels, read from Key_Note_Names_Textcolor; black-key labels are
    // always white.
    public static int noteNameTextColor = Color.DKGRAY;
    // Selects the white and black drawable pair in the switch at the end of applySettings; 0 and
    // any unknown value use the default pair.
    public static int keyTheme;
    // Label style: 0 labels only the white C keys, and 1 to 4 choose letter, note, solfege or
    // alternate text. During playback it also decides how each note is written into expectedKeys.
    public static int noteNameIdx = 1;
    // Percent playback speed. Each note's hold and gap are scaled by 100 / playAlongSpeed, so 200
    // halves every wait and 50 doubles it.
    public static int playAlongSpeed = 100;
    // Percent from Play_Along_Volume, divided by 100 to give the playSound volume; 100 gives 1.0f.
    public static int playAlongVolume = 100;
    // Filled once from getTitles(0), and only when it is null or empty, so it survives activity
    // recreation.
    public static String[] allTuneTitles;
    // Height in pixels of the black keys, shared between their layout in applySettings and the
    // vertical hit test in findKeyAt.
    public static float blackKeyHeight;
    // Multiplier on every dp size of keys, label margins and layout width; parsed from the
    // Key_Size preference string, so a non-numeric value throws.
    public static float keySizeScale = 1.0f;
    // Level name handed to HapticFeedback.setLevel in applySettings.
    public static String hapticLevel = "MEDIUM";
    // Horizontal gap in pixels between the screen and window positions of notesLayout, recomputed
    // on each layout and subtracted from raw touch x in findKeyAt.
    public static int notesLayoutOffset;
    // Index into instrumentGroups. It picks the title list and the resource map in onResume, and
    // group 1 looks tunes up by number rather than by position.
    public static int keyGroupIdx;
    // Note count of currentTune; the initial 400 holds only until onResume parses a tune.
    public static int totalNotes = 400;
    // Last note of the play range, 1-based and inclusive. onResume resets it to totalNotes, and a
    // successful check raises it by up to five.
    public static int maxNote = 400;
    // The one thread at a time that moves songSeekBar with songPlayer.
    public static Thread progressThread;
    // Notes of the range reached by the play thread. It is counted before the stop check and later
    // scores createResultDialog.
    public static int notesPlayed;
    // First note of the play range, 1-based; the play thread reads notes.get(minNote - 1), so it
    // must stay at least 1.
    public static int minNote = 1;
    // Position of the current title in tuneTitles, reset to 0 wherever it is found out of range.
    public static int tuneTitleIdx;
    // When false, scrollToTag leaves the keyboard where it is.
    public static boolean autoScroll = true;
    // With highlightAllNotes every played note presses its key. Otherwise only note 1 does, and
    // only when highlightFirstNote is set.
    public static boolean highlightAllNotes = true;
    public static boolean highlightFirstNote;
    // True while the play thread runs; a second tap on the play button then requests a stop
    // instead of starting another thread.
    public static boolean tunePlaying;
    // When true, the play thread posts a NoteCounterRunnable with each note index.
    public static boolean showNoteCounter = true;
    // When true, onPause and onStop leave playback running; applySettings resets it to false.
    public static boolean keepPlaying;
    // Polled once per note by the play thread. The stop paths set it; the thread clears it when it
    // ends, and applySettings clears it too.
    public static boolean stopRequested;
    // Labels that createKeyLabel added to notesLayout, kept so applySettings can remove them
    // before building new ones.
    public static ArrayList<TextView> keyLabels;
    public static Resources resources;
    public static SharedPreferences prefs;
    public static AudioPlayer audioPlayer;
    // Tune parsed in onResume and read by the play thread and its log line.
    public static Tune currentTune;
    // Titles of the selected group, indexed by tuneTitleIdx; createResultDialog builds the star
    // preference key from the current one.
    public static String[] tuneTitles;
    public static ImageView volumeIcon;
    public static ImageView selectFilesButton;
    public static TextView songNameText;
    // Shows songPlayer's position; onStopTrackingTouch passes its progress to seekTo.
    public static SeekBar songSeekBar;
    public static SeekBar volumeSeekBar;
    // The seek_bar view. Its fraction scrolls notesLayout in onProgressChanged, and scrollToTag
    // moves it.
    public static SeekBar noteSeekBar;
    // Set when an interstitial loads in onResume. While it is null, the options button calls
    // launchPendingActivity directly.
    public static InterstitialAd interstitialAd;
    // Play button wrapper created in onCreate; onActivityResult loads the picked song through it.
    public static PlayControls songPlayerControls;
    // Labels of the group dialog, in the order of keyGroupIdx and of the branches in onResume.
    public static final String[] instrumentGroups =
            new String[]{
                "All",
                "Favorites",
                "Rock Riffs",
                "Hindi Song",
                "Movie, TV and Game Themes",
                "Classical Song ",
                "New Added",
                "Kids Easy"
            };
    // One MediaPlayer shared by every instance of this screen and by PlayControls. Each listener
    // set on it replaces the previous one.
    public static final MediaPlayer songPlayer = new MediaPlayer();
    // Path built by startRecording; stopRecording broadcasts a media scan for it.
    public static String recordingPath = null;
    // Set when the picker is opened and cleared when it returns.
    public static boolean launchedSongPicker = false;

    // Play-tune button image, switched between playIcon and pressedPlayIcon by the play thread.
    public ImageView playTuneImage;
    public FrameLayout adContainer;
    public AdView bannerAd;
    public TextView recTimeText;
    public Intent intent;
    // Instance from PlaybackController.getInstance. Stop paths call the static stopAll only when
    // it is non-null, and the play thread plays each note through it.
    public PlaybackController soundPlayer;
    public TuneRepository tuneRepository;
    // SessionTimer started in onCreate and cancelled before leaving for settings, the song picker
    // or the recordings list.
    public CountDownTimer timer;
    // Editor on the default preferences; volume changes commit Play_Along_Volume through it.
    public SharedPreferences.Editor prefsEditor;
    public AudioManager audioManager;
    // Recording clock parts advanced by startRecordingTimer; mSecond starts at -1 so that the
    // first tick shows 00:00:00.
    public int mMinute;
    public int mHour;
    // Clock timer of the current recording; the record button cancels it when recording stops.
    public CountDownTimer cTimer = null;
    // Current MediaRecorder. startRecording creates one, startRecordingToStorage replaces it, and
    // stopRecording nulls it.
    public MediaRecorder recorder;
    // File under recordingDirectory that the media scanner is pointed at when recording stops.
    public File recordFile;
    // Display name of the MediaStore entry, built by the record button before
    // startRecordingToStorage reads it.
    public String fileName;
    public ImageButton keyBottomC;
    public ImageButton keyBottomD;
    public ImageButton keyBottomE;
    public ImageButton keyBottomF;
    public ImageButton keyBottomG;
    public ImageButton keyBottomA;
    public ImageButton keyBottomB;
    public ImageButton keyBottomCSharp;
    public ImageButton keyBottomDSharp;
    public ImageButton keyBottomFSharp;
    public ImageButton keyBottomGSharp;
    public ImageButton keyBottomASharp;
    public ImageButton keyMiddleC;
    public ImageButton keyMiddleD;
    public ImageButton keyMiddleE;
    public ImageButton keyMiddleF;
    public ImageButton keyMiddleG;
    public ImageButton keyMiddleA;
    public ImageButton keyMiddleB;
    public ImageButton keyMiddleCSharp;
    public ImageButton keyMiddleDSharp;
    public ImageButton keyMiddleFSharp;
    public ImageButton keyMiddleGSharp;
    public ImageButton keyMiddleASharp;
    public ImageButton keyHighC;
    public ImageButton keyHighD;
    public ImageButton keyHighE;
    public ImageButton keyHighF;
    public ImageButton keyHighG;
    public ImageButton keyHighA;
    public ImageButton keyHighB;
    public ImageButton keyHighCSharp;
    public ImageButton keyHighDSharp;
    public ImageButton keyHighFSharp;
    public ImageButton keyHighGSharp;
    public ImageButton keyHighASharp;
    public ImageButton keyDoubleHighC;
    // Play-tune icons loaded once in onCreate and swapped while a tune plays.
    public Drawable pressedPlayIcon;
    public Drawable playIcon;
    public Runnable scrollRunnable;
    public Runnable minNoteRunnable;
    public Runnable maxNoteDownRunnable;
    public Runnable maxNoteUpRunnable;
    public Handler handler;
    public HapticFeedback haptics;
    public ImageView btnRecord;
    // Key names separated by commas, each written as a space, the name and a comma. The check
    // button strips the trailing comma from both buffers and compares them exactly.
    public StringBuffer playedKeys = new StringBuffer();
    public StringBuffer expectedKeys = new StringBuffer();
    public float lastTouchX = 0.0f;
    // Key last pressed by each pointer id from 0 to 4; pointers with higher ids are not tracked.
    public View pointer0Key = null;
    public View pointer1Key = null;
    public View pointer2Key = null;
    public View pointer3Key = null;
    public View pointer4Key = null;
    // Time of the last move handled by onTouch, used for its 32 ms spacing.
    public long lastMoveTime = 0L;
    // Repost delay of the handler runnables created in onCreate.
    public final long handlerDelayMs = 50L;
    // Relative layout that holds every key and label; it is scrolled horizontally by noteSeekBar.
    public RelativeLayout notesLayout = null;
    public int mSecond = -1;
    // Recording state; the record button toggles between the stop and start paths on it.
    public boolean recording = false;
    // Last volume seek bar progress, in stream index units rather than percent.
    public int savedVolume = 0;
    public int pendingKeyIndex = -1;

    // Builds a path named "Piano Song <timestamp>.mp3" in the public Music/Piano Song folder,
    // stores it in recordingPath, and starts a MediaRecorder on the microphone in 3GPP/AMR-NB to
    // that path. Every failure is caught and printed.
    @SuppressLint("WrongConstant")
    public static void startRecording(Piano_Song_Keyboard_Activity activity) {
        try {
            activity.recorder = new MediaRecorder();
            Toast.makeText(activity.getApplicationContext(), "Recording started", Toast.LENGTH_SHORT).show();
            // mkdirs creates the folder and any missing parents, so later recordings reuse it.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Piano Song");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The quoted ' ' is a literal space, so three spaces separate the date part from the
            // time part.
            String timestamp = new SimpleDateFormat("dd MM yy ' ' HH mm ss").format(new Date());
            StringBuilder name = new StringBuilder();
            name.append("Piano Song ");
            name.append(timestamp);
            name.append(".mp3");
            // Set before the recorder is configured, so stopRecording has a path even when a later
            // step fails.
            recordingPath = (new File(file, name.toString())).getPath();
            activity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            activity.recorder.setOutputFile(recordingPath);
            // A failed prepare is only logged. start is still called, and what it throws lands in
            // the outer catch.
            try {
                activity.recorder.prepare();
            } catch (IOException unused) {
                Log.e("TAG", "prepare() failed");
            }
            activity.recorder.start();
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Starts the thread unless an earlier one still follows the song.
    public static void startProgressThread(Thread thread) {
        // A new thread replaces the field only when none was stored or the stored one has ended;
        // otherwise the passed thread is dropped without starting.
        if (progressThread == null || !progressThread.isAlive()) {
            progressThread = thread;
            thread.start();
        }
    }

    // Builds the screen in a fixed order. Views and listeners come first, then resources, the tune
    // repository and keyLabels, which applySettings needs, then the seek bar threads, the song
    // player listeners and the banner ad.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start time for the duration logged at the end of onCreate.
        long onCreateStarted = System.currentTimeMillis();
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.piano_song__keyboard_activity);

        // From API 27 the lock-screen behaviour comes from activity methods and a keyguard dismiss
        // request; older versions get it from window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Log.d("ContentValues", "onCreate: set window flags for API level > 27");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardCompat.requestDismissKeyguard(keyguardManager, this);
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            Log.d("ContentValues", "onCreate: onCreate:set window flags for API level < 27");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Runs for the whole visit. The buttons that leave the screen cancel it.
        timer = new SessionTimer(this).start();

        // settings and prefs refer to the same default preferences; both names are used below.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

        songNameText = findViewById(R.id.songname);
        volumeIcon = findViewById(R.id.vol);
        songNameText.setSelected(true);
        AnimationUtils.loadAnimation(this, R.anim.blink);
        soundPlayer = PlaybackController.getInstance(this);
        // HapticFeedback is created once per process, and its stored level is applied only then.
        // applySettings sets the level again on every call.
        if (HapticFeedback.instance == null) {
            HapticFeedback.instance = new HapticFeedback(this);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            if (sharedPreferences.contains("Key_Haptic_Feedback")) {
                HapticFeedback.setLevel(sharedPreferences.getString("Key_Haptic_Feedback", "Very Light"));
            }
        }
        // Every key shares this activity's onTouch, so pressed state and pointer tracking run in
        // one place.
        haptics = HapticFeedback.instance;
        keyBottomC = this.findViewById(R.id.bottom_c);
        keyBottomD = this.findViewById(R.id.bottom_d);
        keyBottomE = this.findViewById(R.id.bottom_e);
        keyBottomF = this.findViewById(R.id.bottom_f);
        keyBottomG = this.findViewById(R.id.bottom_g);
        keyBottomA = this.findViewById(R.id.bottom_a);
        keyBottomB = this.findViewById(R.id.bottom_b);
        keyMiddleC = this.findViewById(R.id.middle_c);
        keyMiddleD = this.findViewById(R.id.middle_d);
        keyMiddleE = this.findViewById(R.id.middle_e);
        keyMiddleF = this.findViewById(R.id.middle_f);
        keyMiddleG = this.findViewById(R.id.middle_g);
        keyMiddleA = this.findViewById(R.id.middle_a);
        keyMiddleB = this.findViewById(R.id.middle_b);
        keyHighC = this.findViewById(R.id.high_c);
        keyHighD = this.findViewById(R.id.high_d);
        keyHighE = this.findViewById(R.id.high_e);
        keyHighF = this.findViewById(R.id.high_f);
        keyHighG = this.findViewById(R.id.high_g);
        keyHighA = this.findViewById(R.id.high_a);
        keyHighB = this.findViewById(R.id.high_b);
        keyDoubleHighC = this.findViewById(R.id.double_high_c);
        keyBottomCSharp = this.findViewById(R.id.bottom_c_s);
        keyBottomDSharp = this.findViewById(R.id.bottom_d_s);
        keyBottomFSharp = this.findViewById(R.id.bottom_f_s);
        keyBottomGSharp = this.findViewById(R.id.bottom_g_s);
        keyBottomASharp = this.findViewById(R.id.bottom_a_s);
        keyMiddleCSharp = this.findViewById(R.id.middle_c_s);
        keyMiddleDSharp = this.findViewById(R.id.middle_d_s);
        keyMiddleFSharp = this.findViewById(R.id.middle_f_s);
        keyMiddleGSharp = this.findViewById(R.id.middle_g_s);
        keyMiddleASharp = this.findViewById(R.id.middle_a_s);
        keyHighCSharp = this.findViewById(R.id.high_c_s);
        keyHighDSharp = this.findViewById(R.id.high_d_s);
        keyHighFSharp = this.findViewById(R.id.high_f_s);
        keyHighGSharp = this.findViewById(R.id.high_g_s);
        keyHighASharp = this.findViewById(R.id.high_a_s);
        // All 37 keys, white and black, share this activity's onTouch listener.
        keyBottomC.setOnTouchListener(this);
        keyBottomD.setOnTouchListener(this);
        keyBottomE.setOnTouchListener(this);
        keyBottomF.setOnTouchListener(this);
        keyBottomG.setOnTouchListener(this);
        keyBottomA.setOnTouchListener(this);
        keyBottomB.setOnTouchListener(this);
        keyMiddleC.setOnTouchListener(this);
        keyMiddleD.setOnTouchListener(this);
        keyMiddleE.setOnTouchListener(this);
        keyMiddleF.setOnTouchListener(this);
        keyMiddleG.setOnTouchListener(this);
        keyMiddleA.setOnTouchListener(this);
        keyMiddleB.setOnTouchListener(this);
        keyHighC.setOnTouchListener(this);
        keyHighD.setOnTouchListener(this);
        keyHighE.setOnTouchListener(this);
        keyHighF.setOnTouchListener(this);
        keyHighG.setOnTouchListener(this);
        keyHighA.setOnTouchListener(this);
        keyHighB.setOnTouchListener(this);
        keyDoubleHighC.setOnTouchListener(this);
        keyBottomCSharp.setOnTouchListener(this);
        keyBottomDSharp.setOnTouchListener(this);
        keyBottomFSharp.setOnTouchListener(this);
        keyBottomGSharp.setOnTouchListener(this);
        keyBottomASharp.setOnTouchListener(this);
        keyMiddleCSharp.setOnTouchListener(this);
        keyMiddleDSharp.setOnTouchListener(this);
        keyMiddleFSharp.setOnTouchListener(this);
        keyMiddleGSharp.setOnTouchListener(this);
        keyMiddleASharp.setOnTouchListener(this);
        keyHighCSharp.setOnTouchListener(this);
        keyHighDSharp.setOnTouchListener(this);
        keyHighFSharp.setOnTouchListener(this);
        keyHighGSharp.setOnTouchListener(this);
        keyHighASharp.setOnTouchListener(this);
        // These four buttons are handled by onClick below.
        findViewById(R.id.back_arrow_view).setOnClickListener(this);
        findViewById(R.id.choose_tune_button).setOnClickListener(this);
        findViewById(R.id.play_tune_button).setOnClickListener(this);
        findViewById(R.id.check_button).setOnClickListener(this);
        // Stops tune playback, cancels the session timer, resets the clock and stores the settings
        // intent in the intent field. A loaded interstitial is shown instead of starting that
        // intent here.
        findViewById(R.id.options_button)
                .setOnClickListener(
                        (View view) -> {
                            // The play thread reads this flag at its next note and leaves its
                            // loop.
                            stopRequested = true;
                            if (soundPlayer != null) {
                                PlaybackController.stopAll();
                            }
                            timer.cancel();

                            // The clock goes back to 0 here, while the record button's stop path
                            // resets mSecond to -1.
                            mSecond = 0;
                            mMinute = 0;
                            try {
                                intent =
                                        new Intent(
                                                getApplicationContext(),
                                                Piano_Keyboard_Setting_Activity.class);

                                if (interstitialAd != null) {
                                    interstitialAd.show(this);
                                } else {
                                    // without a loaded ad, go straight to the pending activity
                                    launchPendingActivity();
                                }
                            } catch (ActivityNotFoundException e) {
                                throw new RuntimeException(e);
                            } catch (NullPointerException e) {
                                throw new RuntimeException(e);
                            } catch (RuntimeException rException) {
                                throw new RuntimeException(rException);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });

        try {
            // create also installs PlayControls' prepared, error and completion listeners on
            // songPlayer.
            songPlayerControls =
                    PlayControls.create(this, this.findViewById(R.id.song_player_controls));
            selectFilesButton = this.findViewById(R.id.btn_select_files);
            selectFilesButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same button stops a playing song. When nothing is playing, it
                            // opens the song picker with request code 0, which onActivityResult
                            // handles. Until the picker returns, launchPendingActivity opens the
                            // picker instead of the stored intent.
                            if (songPlayer.isPlaying()) {
                                // A stopped MediaPlayer must be prepared again before it can
                                // start, so prepared is cleared along with the stop.
                                songPlayer.stop();
                                songPlayerControls.prepared = false;
                                selectFilesButton.setImageResource(R.drawable.ic_play);
                            } else {
                                // The session timer stops before leaving for the picker.
                                timer.cancel();
                                // Set before the picker starts; onActivityResult clears it for any
                                // result.
                                launchedSongPicker = true;
                                try {
                                    startActivityForResult(
                                            new Intent(
                                                    getApplicationContext(),
                                                    Song_Pinao_Activity.class),
                                            0);
                                } catch (ActivityNotFoundException e) {
                                    throw new RuntimeException(e);
                                } catch (NullPointerException e) {
                                    throw new RuntimeException(e);
                                } catch (OutOfMemoryError error) {
                                    throw new RuntimeException(error);
                                } catch (RuntimeException rException) {
                                    throw new RuntimeException(rException);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    });
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

        // Both seek bars are read from the layout here; the volume bar reports to
        // onProgressChanged.
        volumeSeekBar = this.findViewById(R.id.volumeSeekBar);
        songSeekBar = this.findViewById(R.id.songSeekBar);
        // STREAM_MUSIC is the stream this screen controls through both the seek bar and the
        // hardware keys.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The seek bar uses the music stream's own index range. A saved Play_Along_Volume percent
        // then replaces the current volume as the starting position.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume((AudioManager.STREAM_MUSIC)));
        volumeSeekBar.setProgress((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (settings.contains("Play_Along_Volume")) {
            String lastSelectedVolumePercent = prefs.getString("Play_Along_Volume", "100");
            // Integer math turns the percent into an index: a saved "60" with a stream maximum of
            // 15 gives 60 * 15 / 100 = 9. setProgress then reaches onProgressChanged, which
            // applies that volume.
            volumeSeekBar.setProgress(Integer.parseInt(lastSelectedVolumePercent) * volumeSeekBar.getMax() / 100);
        }
        // Editor of the same preferences, kept for the volume handlers to commit through.
        prefsEditor = settings.edit();
        volumeSeekBar.setOnSeekBarChangeListener(this);

        SeekBar mSeekRecorder = this.findViewById(R.id.seek_bar);
        btnRecord = this.findViewById(R.id.record);
        recTimeText = this.findViewById(R.id.rectime);
        new Handler(Looper.getMainLooper());
        // Toggles mute on AppConstants.isMuted. Unmuting asks for index 60 with UI and sound
        // flags, then reads the actual stream volume back into the seek bar.
        volumeIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppConstants.isMuted) {
                            try {
                                volumeIcon.setImageResource(R.drawable.ic_volume_up);
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 60, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                                AppConstants.isMuted = Boolean.FALSE;
                                // setProgress fires onProgressChanged when the value changes. That
                                // updates savedVolume and commits the percent before the next line
                                // writes it again.
                                volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                                prefsEditor.putString("Play_Along_Volume", "" + savedVolume * 100 / volumeSeekBar.getMax());
                                prefsEditor.commit();

                            } catch (OutOfMemoryError | RuntimeException e) {
                                throw new RuntimeException(e);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                        } else {
                            try {
                                if (!AppConstants.isMuted) {
                                    // Muting sets the stream to 0 and mirrors the real value into
                                    // the seek bar, which again passes through onProgressChanged.
                                    volumeIcon.setImageResource(R.drawable.ic_volume_mute);
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                                    volumeSeekBar.setProgress((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));
                                    prefsEditor.putString("Play_Along_Volume", "" + savedVolume * 100 / volumeSeekBar.getMax());
                                    prefsEditor.commit();
                                    AppConstants.isMuted = Boolean.TRUE;
                                }
                            } catch (OutOfMemoryError | RuntimeException e) {
                                throw new RuntimeException(e);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                        }
                    }
                });

        ((ImageView) this.findViewById(R.id.nfiles)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The session timer stops before the recordings list opens with a
                            // scene transition.
                            timer.cancel();
                            intent = new Intent(getApplicationContext(), Activity_Recording_Fragment_Activity.class);
                            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(Piano_Song_Keyboard_Activity.this).toBundle());
                        } catch (ActivityNotFoundException e) {
                            throw new RuntimeException(e);
                        } catch (NullPointerException e) {
                            throw new RuntimeException(e);
                        } catch (RuntimeException e) {
                            throw new RuntimeException(e);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });

        // Toggles recording. Either way the blink animation starts first, and the stop path clears
        // it again.
        btnRecord.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Animation mAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink1);
                        btnRecord.startAnimation(mAnimation);
                        try {
                            if (recording) {
                                // Stop path: cancel the clock, reset it to -1 so the next
                                // recording starts at 00:00:00, and show zeros.
                                btnRecord.clearAnimation();
                                cTimer.cancel();
                                mSecond = -1;
                                mMinute = 0;
                                mHour = 0;
                                recTimeText.setText("00:00:00");
                                // stopRecording nulls recorder only when it finishes, so the block
                                // below runs only if it threw partway.
                                stopRecording();
                                if (recorder != null) {
                                    try {
                                        recorder.stop();
                                        recorder.reset();
                                    } catch (IllegalStateException ise) {
                                        ise.printStackTrace();
                                    }
                                }
                                // Passes the file to the media scanner so media apps can list it.
                                if (recordFile != null) {
                                    MediaScannerConnection.scanFile(
                                            Piano_Song_Keyboard_Activity.this,
                                            new String[]{recordFile.toString()},
                                            null,
                                            null);
                                }
                                recording = false;
                                return;
                            }
                            // startRecording sets recordingPath, which stopRecording later scans;
                            // startRecordingToStorage then writes a second entry through the
                            // MediaStore.
                            startRecording(Piano_Song_Keyboard_Activity.this);
                            try {
                                // mkdir creates only the last folder; a missing parent leaves it
                                // absent, and the MediaStore insert below does not use this
                                // folder.
                                File recordingDir = new File(Piano_Start_Activity.recordingDirectory);
                                if (!recordingDir.exists()) {
                                    recordingDir.mkdir();
                                }
                                SimpleDateFormat dateFormat =
                                        new SimpleDateFormat("dd_MM_yy ' ' HH mm ss");
                                // The quoted ' ' adds a literal space, so fields of the date are
                                // joined by underscores and the time is set off by three spaces.
                                fileName = "paino song " + dateFormat.format(new Date()) + ".mp3";
                                recordFile = new File(recordingDir, fileName);
                                startRecordingToStorage();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The clock and flag are set even when the recorder steps above
                            // failed, since their failures are caught inside those methods.
                            startRecordingTimer();
                            recording = true;
                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // noteSeekBar is the static name other code uses for the seek_bar view found above.
        noteSeekBar = mSeekRecorder;
        mSeekRecorder.setOnSeekBarChangeListener(this);
        // resources must be set before applySettings, which converts every dp size with its
        // display metrics.
        resources = getResources();
        TuneRepository repository;
        // Lazy singleton guarded by the class lock, so concurrent first calls share one
        // repository.
        synchronized (TuneRepository.class) {
            if (TuneRepository.instance == null) {
                TuneRepository.instance = new TuneRepository(this);
            }
            repository = TuneRepository.instance;
        }
        tuneRepository = repository;

        // Statics outlive the activity, so titles are fetched only when missing or empty; onResume
        // refreshes tuneTitles for the chosen group.
        if (allTuneTitles == null || allTuneTitles.length == 0) {
            allTuneTitles = repository.getTitles(0);
        }
        if (tuneTitles == null || tuneTitles.length == 0) {
            tuneTitles = tuneRepository.getTitles(0);
        }

        // keyLabels must be a list before applySettings removes old labels by iterating it.
        notesLayout = findViewById(R.id.notes_layout);
        notesLayout.measure(
                View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        keyLabels = new ArrayList<TextView>();

        // After each layout pass, the absolute difference between the screen x and the window x of
        // notesLayout becomes notesLayoutOffset. Both are 0 when the window starts at the screen
        // edge.
        notesLayout.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(
                            View v,
                            int left,
                            int top,
                            int right,
                            int bottom,
                            int oldLeft,
                            int oldTop,
                            int oldRight,
                            int oldBottom) {

                        int[] notesLayoutLocation = new int[2];
                        notesLayout.getLocationOnScreen(notesLayoutLocation);
                        int[] notesLayoutLocationInWindow = new int[2];
                        notesLayout.getLocationInWindow(notesLayoutLocationInWindow);
                        notesLayoutOffset =
                                Math.abs(notesLayoutLocation[0] - notesLayoutLocationInWindow[0]);
                    }
                });

        // Makes the hardware volume keys change the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Runs only after notesLayout, keyLabels, tuneRepository, resources and noteSeekBar exist,
        // since it uses all of them.
        applySettings();
        long started = System.currentTimeMillis();
        new PrefsInitThread(started).start();

        // Icons swapped by the play thread: pressedPlayIcon while it runs, playIcon once it ends.
        playIcon = ContextCompat.getDrawable(this, R.drawable.ic_play);
        pressedPlayIcon = ContextCompat.getDrawable(this, R.drawable.ic_playpause);
        playTuneImage = findViewById(R.id.play_tune_button);
        handler = new Handler();
        minNoteRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        if (minNote >= 1 && minNote < maxNote) {
                            minNote++;
                            throw null;
                        }
                        handler.postDelayed(minNoteRunnable, handlerDelayMs);
                    }
                };

        scrollRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        handler.postDelayed(scrollRunnable, handlerDelayMs);
                    }
                };

        handler = new Handler();
        maxNoteUpRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        if (maxNote < totalNotes && maxNote >= minNote) {
                            maxNote++;
                            throw null;
                        }
                        handler.postDelayed(maxNoteUpRunnable, handlerDelayMs);
                    }
                };
        maxNoteDownRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        if (minNote >= 1 && minNote < maxNote) {
                            maxNote--;
                            throw null;
                        }
                        handler.postDelayed(maxNoteDownRunnable, handlerDelayMs);
                    }
                };

        long onCreateEnded = System.currentTimeMillis();
        Log.v("songkeyboard", "timeForOnCreate - " + (onCreateEnded - onCreateStarted));
        // Only one progress thread runs at a time; startProgressThread drops this one if an
        // earlier thread is still alive.
        startProgressThread(new ProgressUpdater());
        songSeekBar.setOnTouchListener(new NoOpTouchListener());
        // Each progress change tries to start a PlaybackProgressThread, which runs only when no
        // earlier progress thread is alive.
        songSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(
                            SeekBar seekBar, int position, boolean fromUser) {
                        startProgressThread(new PlaybackProgressThread());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // A touch while no tune is playing shows a hint.
                        if (!tunePlaying) {
                            Toast.makeText(Piano_Song_Keyboard_Activity.this, "No song selected", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // MediaPlayer.seekTo takes milliseconds, so the bar's progress is read as
                        // a position in milliseconds.
                        songPlayer.seekTo(seekBar.getProgress());
                    }
                });

        // songPlayer holds one completion listener, so this replaces the one that
        // PlayControls.create installed above.
        songPlayer.setOnCompletionListener(
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        // The hint is skipped while a tune is playing.
                        if (tunePlaying) {
                            return;
                        }
                        Toast.makeText(Piano_Song_Keyboard_Activity.this, "No song selected", Toast.LENGTH_SHORT).show();
                    }
                });

        // The banner is created in code and added to the container; its size is chosen in
        // loadBannerAd.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            bannerAd = new AdView(this);
            // The ad unit id comes from a string resource.
            bannerAd.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(bannerAd);

            loadBannerAd();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    // Re-reads settings, selects the tune by group and title, parses its notes from XML, resets
    // the note range and buffers, and requests an interstitial. onResume also follows onCreate, so
    // each visit starts with a fresh tune.
    @Override
    public final void onResume() {
        Log.v("songkeyboard", "onResume called");
        super.onResume();
        // Hides the status and navigation bars; the sticky flag lets them reappear briefly on a
        // swipe and hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        long starttime = System.currentTimeMillis();
        // applySettings also resets the playback flags and reloads tuneTitles for the stored
        // group.
        applySettings();
        tuneTitles = tuneRepository.getTitles(keyGroupIdx);
        // An index stored for a longer list is reset to the first title.
        if (tuneTitleIdx >= tuneTitles.length) tuneTitleIdx = 0;

        String tuneTitle = tuneTitles[tuneTitleIdx];
        songNameText.setText(tuneTitle);

        // pick the tune resources of the selected group
        Map tuneResources = TuneRepository.allTunes;
        // Groups 0 and 1 read allTunes, and groups 2 to 7 read their own maps. An index above 7
        // also stays on allTunes.
        if (keyGroupIdx != 0 && keyGroupIdx != 1) {
            if (keyGroupIdx == 2) {
                tuneResources = TuneRepository.rockRiffTunes;
            } else if (keyGroupIdx == 3) {
                tuneResources = TuneRepository.hindiTunes;
            } else if (keyGroupIdx == 4) {
                tuneResources = TuneRepository.movieTunes;
            } else if (keyGroupIdx == 5) {
                tuneResources = TuneRepository.classicalTunes;
            } else if (keyGroupIdx == 6) {
                tuneResources = TuneRepository.newTunes;
            } else if (keyGroupIdx == 7) {
                tuneResources = TuneRepository.kidsTunes;
            }
        }
        // Favorites look up the tune number of the title; other groups use the 1-based position,
        // so tuneTitleIdx 4 in group 3 reads hindiTunes.get(5). A missing key fails when the null
        // Integer is unboxed.
        int tuneResId = (Integer) tuneResources.get(
                keyGroupIdx == 1 ? tuneRepository.getTuneNumber(tuneTitle) : tuneTitleIdx + 1);

        // read the title and notes of the tune from its XML resource
        ArrayList tuneNotes = new ArrayList<>();
        // getXml returns a parser over the compiled XML resource.
        XmlPullParser parser = tuneRepository.context.getResources().getXml(tuneResId);
        String parsedTitle = null;
        try {
            // The first next() moves off START_DOCUMENT. Each pass then handles a start tag and
            // advances, until END_DOCUMENT.
            parser.next();
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                // A "tune" tag gives the title and each "note" tag adds a TuneNote from its name
                // and duration; all other tags are skipped.
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if ("tune".equals(tagName)) {
                        parsedTitle = parser.getAttributeValue(null, "title");
                    } else if ("note".equals(tagName)) {
                        tuneNotes.add(new TuneNote(parser.getAttributeValue(null, "name"),
                                parser.getAttributeValue(null, "duration")));
                    }
                }
                parser.next();
            }
        } catch (Exception e) {
            // keep what was read up to the failure
        }
        // A tune with no notes is still built, which makes totalNotes and maxNote 0.
        currentTune = new Tune(parsedTitle, tuneNotes);
        // The note range starts out as the whole tune, from 1 to totalNotes.
        totalNotes = currentTune.notes.size();
        maxNote = totalNotes;
        minNote = 1;
        // Both buffers are emptied so that a check after switching tunes finds nothing to compare.
        expectedKeys = new StringBuffer();
        playedKeys = new StringBuffer();
        long endtime = System.currentTimeMillis();
        Log.v("songkeyboard", "timeForOnResume - " + (endtime - starttime));

        AdRequest adRequest = new AdRequest.Builder().build();

        // A new interstitial is requested on every resume; the loaded one replaces the static
        // reference and gets its full-screen callback.
        InterstitialAd.load(
                this,
                getString(R.string.ad_id_interstitial),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(InterstitialAd ad) {
                        // The last loaded ad wins; the options button shows whichever is stored.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(Piano_Song_Keyboard_Activity.this));
                    }
                });
    }

    // Opens the song picker if it was launched from this screen and has not returned; otherwise
    // starts the intent stored by the options button. Failures from the picker are rethrown, while
    // failures from the stored intent are only logged.
    public final void launchPendingActivity() {
        // launchedSongPicker is set only by the select-files button and cleared in
        // onActivityResult.
        if (launchedSongPicker) {
            try {
                startActivityForResult(
                        new Intent(getApplicationContext(), Song_Pinao_Activity.class), 0);
            } catch (ActivityNotFoundException e) {
                throw new RuntimeException(e);
            } catch (NullPointerException e) {
                throw new RuntimeException(e);
            } catch (OutOfMemoryError e) {
                throw new RuntimeException(e);
            } catch (RuntimeException rException) {
                throw new RuntimeException(rException);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            try {
                // This branch starts the intent stored by the options button.
                startActivity(intent);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (RuntimeException rException) {
                rException.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Copies the preferences into the static settings, then rebuilds the keyboard. It removes old
    // labels, sizes notesLayout and each key, adds new labels, sets the key images and scrolls.
    // onCreate and onResume both call it, so setting changes apply on return to the screen.
    public final void applySettings() {
        // Playback flags are reset first, since the settings screen can be reached in the middle
        // of a tune.
        tunePlaying = false;
        stopRequested = false;
        keepPlaying = false;

        // update size of keys and labels based on selected scale
        keySizeScale = Float.parseFloat(prefs.getString("Key_Size", "1.0"));
        noteNameIdx = prefs.getInt("Key_Note_Names_Idx", 2);
        keyTheme = prefs.getInt("Key_Note_Names_Theme", 0);
        noteNameTextColor = prefs.getInt("Key_Note_Names_Textcolor", Color.DKGRAY);
        playAlongVolume = Integer.parseInt(prefs.getString("Play_Along_Volume", "100"));
        playAlongSpeed = Integer.parseInt(prefs.getString("Play_Along_Speed", "100"));
        highlightFirstNote = prefs.getBoolean("Highlight_First_Note", false);
        highlightAllNotes = prefs.getBoolean("Highlight_All_Notes", true);
        autoScroll = prefs.getBoolean("Autoscroll", true);
        hapticLevel = prefs.getString("Key_Haptic_Feedback", "Very Light");
        showNoteCounter = prefs.getBoolean("Note_Counter", true);
        // Title and group positions come from preferences, so each visit restores the last choice.
        tuneTitleIdx = prefs.getInt("Tune_Titles_Idx", 0);
        keyGroupIdx = prefs.getInt("Key_Group_Idx", 0);

        // Applies the level read above to the shared HapticFeedback.
        HapticFeedback.setLevel(hapticLevel);
        // The title list follows the group; an index past its end falls back to 0.
        tuneTitles = tuneRepository.getTitles(keyGroupIdx);
        if (tuneTitleIdx >= tuneTitles.length) tuneTitleIdx = 0;

        float scale = keySizeScale;

        // Labels from the previous call are removed here, before new ones are added below.
        for (TextView view : keyLabels) {
            notesLayout.removeViewInLayout(view);
        }
        // The layout gets 1254 dp times scale in width, which is 22 white keys of 57 dp, and a
        // fixed 540 pixels in height.
        notesLayout.setLayoutParams(
                new LinearLayout.LayoutParams(
                        (int)
                                TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 1254.0f * scale, resources.getDisplayMetrics()),
                        540));

        // create the keyboard from images, labels and layout
        float whiteKeyWidth =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 57 * scale, resources.getDisplayMetrics());
        // At scale 1.0 and density 2, white keys are 114 px wide, black keys 74 px wide and keys
        // 400 px tall.
        float blackKeyWidth =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 37 * scale, resources.getDisplayMetrics());
        float keyHeight =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 200 * scale, resources.getDisplayMetrics());

        // Screen height less 34 dp, the same 34 dp that findKeyAt takes as the top of the black
        // keys.
        float heightAvailableForTuneKeyboard =
                resources.getDisplayMetrics().heightPixels
                        - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, resources.getDisplayMetrics());

        // black keys take 60% of the key height
        if (heightAvailableForTuneKeyboard < keyHeight) {
            // Example: a 360 px high screen at density 2 leaves 360 - 68 = 292 px, which is less
            // than 400. Black keys then get 0.6 * 292 = 175.2 px, later cast to 175.
            blackKeyHeight = heightAvailableForTuneKeyboard * 0.6f;
        } else blackKeyHeight = 0.6f * keyHeight;

        // These negative margins pull each black key left over the right edge of the white key it
        // sits beside. The five letter values repeat in every octave and match the offsets in
        // findKeyAt.
        float bottomKeyMarginCSharp =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, -21 * scale, resources.getDisplayMetrics());
        float bottomKeyMarginDSharp =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, -15 * scale, resources.getDisplayMetrics());
        float bottomKeyMarginFSharp =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, -23 * scale, resources.getDisplayMetrics());
        float bottomKeyMarginGSharp =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, -18 * scale, resources.getDisplayMetrics());
        float bottomKeyMarginASharp =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, -12 * scale, resources.getDisplayMetrics());

        // Black-key text size in sp. Its number is also reused as a dp value for the white label
        // left margin, 12 dp at scale 1.
        float blackKeyTextSize = scale * 12.0f;
        float whiteKeyLabelLeftMargin =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, blackKeyTextSize, resources.getDisplayMetrics());
        float whiteKeyLabelBottomMargin =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 22f * scale, resources.getDisplayMetrics());
        float blackKeyLabelBottomMargin =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 25f * scale, resources.getDisplayMetrics());
        float blackKeyLabelLeftMargin =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f * scale, resources.getDisplayMetrics());
        // White labels are twice the size of black labels: 24 sp against 12 sp at scale 1.
        float whiteKeyTextSize = scale * 24.0f;

        // The first white key has no anchor rule, so it sits at the left edge. Its label gets a
        // null anchor for the same reason.
        keyBottomC.setLayoutParams(
                new RelativeLayout.LayoutParams((int) whiteKeyWidth, (int) keyHeight));
        createKeyLabel(
                keyBottomC,
                null,
                "c3",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        // Each white key is placed RIGHT_OF the one before, which chains all 22 into one row.
        RelativeLayout.LayoutParams buttonLeftDLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.bottom_c);
        keyBottomD.setLayoutParams(buttonLeftDLayoutParams);
        createKeyLabel(
                keyBottomD,
                keyBottomC,
                "d3",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonLeftELayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.bottom_d);
        keyBottomE.setLayoutParams(buttonLeftELayoutParams);
        createKeyLabel(
                keyBottomE,
                keyBottomD,
                "e3",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonLeftFLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.bottom_e);
        keyBottomF.setLayoutParams(buttonLeftFLayoutParams);
        createKeyLabel(
                keyBottomF,
                keyBottomE,
                "f3",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonLeftGLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.bottom_f);
        keyBottomG.setLayoutParams(buttonLeftGLayoutParams);
        createKeyLabel(
                keyBottomG,
                keyBottomF,
                "g3",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRightALayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.bottom_g);
        keyBottomA.setLayoutParams(buttonRightALayoutParams);
        createKeyLabel(
                keyBottomA,
                keyBottomG,
                "a3",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRightBLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.bottom_a);
        keyBottomB.setLayoutParams(buttonRightBLayoutParams);
        createKeyLabel(
                keyBottomB,
                keyBottomA,
                "b3",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        // Middle octave: same chain, continuing right of bottom_b.
        RelativeLayout.LayoutParams buttonRight1CLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.bottom_b);
        keyMiddleC.setLayoutParams(buttonRight1CLayoutParams);
        createKeyLabel(
                keyMiddleC,
                keyBottomB,
                "c4",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight1DLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.middle_c);
        keyMiddleD.setLayoutParams(buttonRight1DLayoutParams);
        createKeyLabel(
                keyMiddleD,
                keyMiddleC,
                "d4",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight1ELayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.middle_d);
        keyMiddleE.setLayoutParams(buttonRight1ELayoutParams);
        createKeyLabel(
                keyMiddleE,
                keyMiddleD,
                "e4",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight1FLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.middle_e);
        keyMiddleF.setLayoutParams(buttonRight1FLayoutParams);
        createKeyLabel(
                keyMiddleF,
                keyMiddleE,
                "f4",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight1GLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.middle_f);
        keyMiddleG.setLayoutParams(buttonRight1GLayoutParams);
        createKeyLabel(
                keyMiddleG,
                keyMiddleF,
                "g4",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight1ALayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.middle_g);
        keyMiddleA.setLayoutParams(buttonRight1ALayoutParams);
        createKeyLabel(
                keyMiddleA,
                keyMiddleG,
                "a4",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight1BLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.middle_a);
        keyMiddleB.setLayoutParams(buttonRight1BLayoutParams);
        createKeyLabel(
                keyMiddleB,
                keyMiddleA,
                "b4",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        // High octave: continues right of middle_b.
        RelativeLayout.LayoutParams buttonRight2CLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.middle_b);
        keyHighC.setLayoutParams(buttonRight2CLayoutParams);
        createKeyLabel(
                keyHighC,
                keyMiddleB,
                "c5",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight2DLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.high_c);
        keyHighD.setLayoutParams(buttonRight2DLayoutParams);
        createKeyLabel(
                keyHighD,
                keyHighC,
                "d5",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight2ELayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.high_d);
        keyHighE.setLayoutParams(buttonRight2ELayoutParams);
        createKeyLabel(
                keyHighE,
                keyHighD,
                "e5",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight2FLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.high_e);
        keyHighF.setLayoutParams(buttonRight2FLayoutParams);
        createKeyLabel(
                keyHighF,
                keyHighE,
                "f5",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight2GLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.high_f);
        keyHighG.setLayoutParams(buttonRight2GLayoutParams);
        createKeyLabel(
                keyHighG,
                keyHighF,
                "g5",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight2ALayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.high_g);
        keyHighA.setLayoutParams(buttonRight2ALayoutParams);
        createKeyLabel(
                keyHighA,
                keyHighG,
                "a5",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        RelativeLayout.LayoutParams buttonRight2BLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.high_a);
        keyHighB.setLayoutParams(buttonRight2BLayoutParams);
        createKeyLabel(
                keyHighB,
                keyHighA,
                "b5",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        // The last white key closes the row right of high_b.
        RelativeLayout.LayoutParams buttonRight3CLayoutParams =
                keyLayoutParams((int) whiteKeyWidth, (int) keyHeight, RelativeLayout.RIGHT_OF, R.id.high_b);
        keyDoubleHighC.setLayoutParams(buttonRight3CLayoutParams);
        createKeyLabel(
                keyDoubleHighC,
                keyHighB,
                "c6",
                whiteKeyTextSize,
                true,
                (int) whiteKeyLabelLeftMargin,
                (int) whiteKeyLabelBottomMargin);

        // labels for the black keys
        RelativeLayout.LayoutParams blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        // Each black key gets its own params object, because a RelativeLayout keeps rules and
        // margins per view.
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.bottom_c);
        // Only the left margin is set; the top stays 0, so black keys hang from the top of the
        // row.
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginCSharp, 0, 0, 0);
        keyBottomCSharp.setLayoutParams(blackKeyButtonLayoutParams);
        // A black label's left margin is the key's margin plus 10 dp, so at scale 1 this one sits
        // at -21 + 10 = -11 dp and lands inside the black key.
        createKeyLabel(
                keyBottomCSharp,
                keyBottomC,
                "C3",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginCSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // D Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.bottom_d);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginDSharp, 0, 0, 0);
        keyBottomDSharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyBottomDSharp,
                keyBottomD,
                "D3",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginDSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // F Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.bottom_f);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginFSharp, 0, 0, 0);
        keyBottomFSharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyBottomFSharp,
                keyBottomF,
                "F3",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginFSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // G Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.bottom_g);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginGSharp, 0, 0, 0);
        keyBottomGSharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyBottomGSharp,
                keyBottomG,
                "G3",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginGSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // A Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        // Same pattern: the A sharp key is anchored right of bottom_a with its -12 dp margin.
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, (R.id.bottom_a));
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginASharp, 0, 0, 0);
        keyBottomASharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyBottomASharp,
                keyBottomA,
                "A3",
                blackKeyTextSize,
                false,
                (int) blackKeyLabelLeftMargin + (int) bottomKeyMarginASharp,
                (int) blackKeyLabelBottomMargin);

        // C Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.middle_c);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginCSharp, 0, 0, 0);
        keyMiddleCSharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyMiddleCSharp,
                keyMiddleC,
                "C4",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginCSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // D Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.middle_d);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginDSharp, 0, 0, 0);
        keyMiddleDSharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyMiddleDSharp,
                keyMiddleD,
                "D4",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginDSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // F Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.middle_f);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginFSharp, 0, 0, 0);
        keyMiddleFSharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyMiddleFSharp,
                keyMiddleF,
                "F4",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginFSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // G Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.middle_g);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginGSharp, 0, 0, 0);
        keyMiddleGSharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyMiddleGSharp,
                keyMiddleG,
                "G4",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginGSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // A Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.middle_a);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginASharp, 0, 0, 0);
        keyMiddleASharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyMiddleASharp,
                keyMiddleA,
                "A4",
                blackKeyTextSize,
                false,
                (int) blackKeyLabelLeftMargin + (int) bottomKeyMarginASharp,
                (int) blackKeyLabelBottomMargin);

        // C Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.high_c);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginCSharp, 0, 0, 0);
        keyHighCSharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyHighCSharp,
                keyHighC,
                "C5",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginCSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // D Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.high_d);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginDSharp, 0, 0, 0);
        keyHighDSharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyHighDSharp,
                keyHighD,
                "D5",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginDSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // F Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.high_f);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginFSharp, 0, 0, 0);
        keyHighFSharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyHighFSharp,
                keyHighF,
                "F5",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginFSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // G Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.high_g);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginGSharp, 0, 0, 0);
        keyHighGSharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyHighGSharp,
                keyHighG,
                "G5",
                blackKeyTextSize,
                false,
                (int) bottomKeyMarginGSharp + (int) blackKeyLabelLeftMargin,
                (int) blackKeyLabelBottomMargin);

        // A Sharp
        blackKeyButtonLayoutParams =
                new RelativeLayout.LayoutParams((int) blackKeyWidth, (int) blackKeyHeight);
        blackKeyButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.high_a);
        blackKeyButtonLayoutParams.setMargins((int) bottomKeyMarginASharp, 0, 0, 0);
        keyHighASharp.setLayoutParams(blackKeyButtonLayoutParams);
        createKeyLabel(
                keyHighASharp,
                keyHighA,
                "A5",
                blackKeyTextSize,
                false,
                (int) blackKeyLabelLeftMargin + (int) bottomKeyMarginASharp,
                (int) blackKeyLabelBottomMargin);

        // Matches the width given to notesLayout above.
        keyboardWidth =
                Float.valueOf(
                                TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        1254 * keySizeScale,
                                        resources.getDisplayMetrics()))
                        .intValue();
        // Fixed at 500 dp times scale, independent of the black key height chosen above.
        keyboardHeight =
                Float.valueOf(
                                TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        keySizeScale * 500.0f,
                                        resources.getDisplayMetrics()))
                        .intValue();

        int whiteKeyResource;
        int blackKeyResource;
        // keyTheme 0 and any value outside 1 to 6 take the default pair.
        switch (keyTheme) {
            case 1:
                whiteKeyResource = R.drawable.white_key_statustheme1;
                blackKeyResource = R.drawable.black_key_statustheme1;
                break;
            case 2:
                whiteKeyResource = R.drawable.white_key_statustheme2;
                blackKeyResource = R.drawable.black_key_statustheme2;
                break;
            case 3:
                whiteKeyResource = R.drawable.white_key_statustheme3;
                blackKeyResource = R.drawable.black_key_statustheme3;
                break;
            case 4:
                whiteKeyResource = R.drawable.white_key_statustheme4;
                blackKeyResource = R.drawable.black_key_statustheme4;
                break;
            case 5:
                whiteKeyResource = R.drawable.white_key_statustheme5;
                blackKeyResource = R.drawable.black_key_statustheme5;
                break;
            case 6:
                whiteKeyResource = R.drawable.white_key_status;
                blackKeyResource = R.drawable.black_key_status1;
                break;
            case 0:
            default:
                whiteKeyResource = R.drawable.white_key_status01;
                blackKeyResource = R.drawable.black_key_status01;
                break;
        }
        // Images are set only after every key has its layout params.
        setKeyImages(whiteKeyResource, blackKeyResource);
        // At scale 0.5 or less, tag 1 scrolls to the start; otherwise tag 0 scrolls to the middle.
        scrollToTag(keySizeScale <= 0.5 ? 1 : 0);
    }

    // adds the note label of a piano key to the notes layout; text and margins come from the arguments
    public final void createKeyLabel(
            ImageButton keyImageButton,
            ImageButton relativeToImageButton,
            String keyName,
            float textSize,
            boolean isWhiteKey,
            int leftMargin,
            int bottomMargin) {
        // With noteNameIdx 0, only names containing a lowercase c get a label, which means the
        // white C keys only (as notes, "C4"); black keys are named in upper case. Indices 1 to 4
        // choose letter, note, solfege or alternate text. Any other index leaves the text null.
        if (noteNameIdx != 0 || keyName.contains("c")) {
            // White keys are named in lower case and black keys in upper case, so the lowercase-c
            // test above matches only white C keys.
            String noteNameOrLabel;
            int srcIndex = noteNameIdx;
            // Index 1 gives the letter label forced to lower case; index 0 shares index 2's note
            // label with the C-only filter.
            if (srcIndex == 1) noteNameOrLabel = TuneNote.toLetterLabel(keyName).toLowerCase();
            else if (srcIndex == 2 || srcIndex == 0) noteNameOrLabel = TuneNote.toNoteLabel(keyName);
            else if (srcIndex == 3) noteNameOrLabel = TuneNote.toSolfegeLabel(keyName);
            else if (srcIndex == 4) noteNameOrLabel = TuneNote.toAlternateLabel(keyName);
            else noteNameOrLabel = null;

            // A new TextView is made on each call; applySettings removes the old ones through
            // keyLabels.
            TextView labelTextView = new TextView(this);
            labelTextView.setText(noteNameOrLabel);
            // setTextSize(float) takes sp, so labels scale with the user's font size as well as
            // with keySizeScale.
            labelTextView.setTextSize(textSize);
            labelTextView.setTypeface(Typeface.MONOSPACE);

            // Only white labels take the chosen color, and only they shrink for solfege.
            if (isWhiteKey) {
                labelTextView.setTextColor(noteNameTextColor);
                if (noteNameIdx == 3) {
                    labelTextView.setTextSize(textSize * .75f);
                    // The compound assignment casts back to int, so a 24 px margin becomes 14 px
                    // for labels that contain "Sol".
                    if (noteNameOrLabel.contains("Sol")) leftMargin *= 0.6; // reduce space for 'Sol'
                }
            } else labelTextView.setTextColor(Color.WHITE);

            RelativeLayout.LayoutParams labelLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Only left and bottom margins are set, measured from the anchor and the key bottom.
            labelLayoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
            // Aligning with the key's bottom edge and adding the bottom margin raises the label a
            // fixed distance above the bottom of the key.
            labelLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, keyImageButton.getId());

            // Without an anchor, the left margin counts from the layout's left edge.
            if (relativeToImageButton != null)
                labelLayoutParams.addRule(RelativeLayout.RIGHT_OF, relativeToImageButton.getId());

            labelTextView.setLayoutParams(labelLayoutParams);
            // The label is added to the same layout as the keys, so it scrolls with them.
            notesLayout.addView(labelTextView);
            // Recorded here so the next applySettings call can remove it.
            keyLabels.add(labelTextView);
        }
    }

    // Layout params of a key of the given size, placed against the anchor view by the given rule.
    public static RelativeLayout.LayoutParams keyLayoutParams(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }

    // Width in dp is widthPixels / density, for example 1080 / 2.75 = 392 after the cast. The
    // adaptive banner size is then chosen for that width and the current orientation.
    public final AdSize getAdSize() {
        int adWidth;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // The cast truncates, so the requested width never exceeds the screen.
            adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        } catch (Exception e) {
            e.printStackTrace();
            // Width 0 is passed on when the display metrics cannot be read.
            adWidth = 0;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Sets the adaptive size before loading; all failures are caught and printed.
    public final void loadBannerAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            bannerAd.setAdSize(adSize);
            bannerAd.loadAd(adRequest);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // finds the key under a screen position; black keys of an octave are checked before its white keys
    public final View findKeyAt(float rawX, float rawY, int scrollX) {
        // Raw screen x becomes notesLayout content x by adding the scroll and removing
        // notesLayoutOffset. Raw 100 with scroll 500 and offset 0 gives 600.
        int x = Float.valueOf(rawX).intValue() + scrollX - notesLayoutOffset;
        int y = Float.valueOf(rawY).intValue();
        // Black keys cover y from 34 dp down to 34 dp plus blackKeyHeight; white keys are matched
        // on x alone.
        float blackKeyTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, resources.getDisplayMetrics());
        // Example at density 2: black keys cover y 68 to 68 + 175.2 px when blackKeyHeight is
        // 175.2.
        float blackKeyBottom = blackKeyHeight + blackKeyTop;
        float keyX = x;

        // Example at density 2 and scale 1 with x = 600: G sharp spans 534 to 608 px, so a y
        // inside the black band returns bottom_g_s. A lower y falls through to the white A check,
        // which covers 570 to 684 px.
        if (isOnBlackKey(keyX, y, -21, 1, blackKeyTop, blackKeyBottom)) return findViewById(R.id.bottom_c_s);
        if (isOnBlackKey(keyX, y, -15, 2, blackKeyTop, blackKeyBottom)) return findViewById(R.id.bottom_d_s);
        if (isOnBlackKey(keyX, y, -23, 4, blackKeyTop, blackKeyBottom)) return findViewById(R.id.bottom_f_s);
        if (isOnBlackKey(keyX, y, -18, 5, blackKeyTop, blackKeyBottom)) return findViewById(R.id.bottom_g_s);
        if (isOnBlackKey(keyX, y, -12, 6, blackKeyTop, blackKeyBottom)) return findViewById(R.id.bottom_a_s);
        // White indices 0 to 6 are the bottom octave, each 57 dp times scale wide.
        if (isOnWhiteKey(keyX, 0)) return findViewById(R.id.bottom_c);
        if (isOnWhiteKey(keyX, 1)) return findViewById(R.id.bottom_d);
        if (isOnWhiteKey(keyX, 2)) return findViewById(R.id.bottom_e);
        if (isOnWhiteKey(keyX, 3)) return findViewById(R.id.bottom_f);
        if (isOnWhiteKey(keyX, 4)) return findViewById(R.id.bottom_g);
        if (isOnWhiteKey(keyX, 5)) return findViewById(R.id.bottom_a);
        if (isOnWhiteKey(keyX, 6)) return findViewById(R.id.bottom_b);

        // Black offsets repeat in each octave, with the white index moved on by 7.
        if (isOnBlackKey(keyX, y, -21, 8, blackKeyTop, blackKeyBottom)) return findViewById(R.id.middle_c_s);
        if (isOnBlackKey(keyX, y, -15, 9, blackKeyTop, blackKeyBottom)) return findViewById(R.id.middle_d_s);
        if (isOnBlackKey(keyX, y, -23, 11, blackKeyTop, blackKeyBottom)) return findViewById(R.id.middle_f_s);
        if (isOnBlackKey(keyX, y, -18, 12, blackKeyTop, blackKeyBottom)) return findViewById(R.id.middle_g_s);
        if (isOnBlackKey(keyX, y, -12, 13, blackKeyTop, blackKeyBottom)) return findViewById(R.id.middle_a_s);
        if (isOnWhiteKey(keyX, 7)) return findViewById(R.id.middle_c);
        if (isOnWhiteKey(keyX, 8)) return findViewById(R.id.middle_d);
        if (isOnWhiteKey(keyX, 9)) return findViewById(R.id.middle_e);
        if (isOnWhiteKey(keyX, 10)) return findViewById(R.id.middle_f);
        if (isOnWhiteKey(keyX, 11)) return findViewById(R.id.middle_g);
        if (isOnWhiteKey(keyX, 12)) return findViewById(R.id.middle_a);
        if (isOnWhiteKey(keyX, 13)) return findViewById(R.id.middle_b);

        if (isOnBlackKey(keyX, y, -21, 15, blackKeyTop, blackKeyBottom)) return findViewById(R.id.high_c_s);
        if (isOnBlackKey(keyX, y, -15, 16, blackKeyTop, blackKeyBottom)) return findViewById(R.id.high_d_s);
        if (isOnBlackKey(keyX, y, -23, 18, blackKeyTop, blackKeyBottom)) return findViewById(R.id.high_f_s);
        if (isOnBlackKey(keyX, y, -18, 19, blackKeyTop, blackKeyBottom)) return findViewById(R.id.high_g_s);
        if (isOnBlackKey(keyX, y, -12, 20, blackKeyTop, blackKeyBottom)) return findViewById(R.id.high_a_s);
        if (isOnWhiteKey(keyX, 14)) return findViewById(R.id.high_c);
        if (isOnWhiteKey(keyX, 15)) return findViewById(R.id.high_d);
        if (isOnWhiteKey(keyX, 16)) return findViewById(R.id.high_e);
        if (isOnWhiteKey(keyX, 17)) return findViewById(R.id.high_f);
        if (isOnWhiteKey(keyX, 18)) return findViewById(R.id.high_g);
        if (isOnWhiteKey(keyX, 19)) return findViewById(R.id.high_a);
        if (isOnWhiteKey(keyX, 20)) return findViewById(R.id.high_b);

        // Index 21 is the last white key; any x beyond it gets id 0.
        return findViewById(isOnWhiteKey(keyX, 21) ? R.id.double_high_c : 0);
    }

    // a black key starts at offset dp to the left of the white key edge at keyIndex and is 37 dp wide
    private boolean isOnBlackKey(float keyX, int y, float offset, float keyIndex, float top, float bottom) {
        // Both bounds are converted from dp each call, so they follow keySizeScale and density.
        float scale = keySizeScale;
        // Example: offset -21 and index 1 at scale 1 span 36 dp up to 73 dp, left-inclusive and
        // right-exclusive.
        if (!(keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                scale * offset + 57 * scale * keyIndex, resources.getDisplayMetrics()))) {
            return false;
        }
        if (!(keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                37 * scale + (offset * scale + 57 * scale * keyIndex), resources.getDisplayMetrics()))) {
            return false;
        }
        // Unlike x, the y range includes both ends.
        float keyY = y;
        return keyY <= bottom && keyY >= top;
    }

    // Half-open range from 57 * index to 57 * (index + 1) dp times scale. Index 7 covers 399 up to
    // 456 dp, so a shared edge belongs to the right-hand key.
    private boolean isOnWhiteKey(float keyX, float keyIndex) {
        return keyX >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                keySizeScale * 57 * keyIndex, resources.getDisplayMetrics())
                && keyX < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                keySizeScale * 57 * (keyIndex + 1), resources.getDisplayMetrics());
    }

    // The note seek bar scrolls the keyboard, and the volume seek bar sets the music volume and
    // stores its percent. Both are told apart by view id, since both bars report here.
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
        int seekBarId = seekBar.getId();

        // The scroll fraction is progress / max.
        if (seekBarId == noteSeekBar.getId()) {
            float scale = progress * 1.0f / seekBar.getMax();
            notesLayout.getWidth();
            notesLayout.getMeasuredWidth();

            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // The scroll range is keyboard width minus screen width in pixels. At density 2, scale
            // 1 and 1600 px, it is 2508 - 1600 = 908, so halfway gives x 454.
            notesLayout.scrollTo(
                    (int) ((1254 * displayMetrics.density * keySizeScale - displayMetrics.widthPixels) * scale), 0);
        } else if (seekBarId == volumeSeekBar.getId()) {

            seekBar.getMax();
            progress = seekBar.getProgress();

            // savedVolume keeps stream index units; the percent is computed from it below.
            savedVolume = progress;

            // Flag 0 changes the volume without showing the system UI or playing a sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            // The mute flag and icon follow the bar, so dragging to 0 counts as muting.
            if (progress == 0) {
                AppConstants.isMuted = Boolean.TRUE;
                volumeIcon.setImageResource(R.drawable.ic_volume_mute);
            } else {
                AppConstants.isMuted = Boolean.FALSE;
                volumeIcon.setImageResource(R.drawable.ic_volume_up);
            }
            // Stored as a percent string: progress 9 of 15 gives 9 * 100 / 15 = 60.
            prefsEditor.putString("Play_Along_Volume", "" + savedVolume * 100 / volumeSeekBar.getMax());
            prefsEditor.commit();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar arg0) {
    }

    // Back returns to the start screen, choose-tune opens the group dialog, play-tune starts or
    // stops the play thread, and check compares expectedKeys with playedKeys and shows the result.
    @Override
    public void onClick(View view) {
        Display display;

        // onBackPressed carries the stop and start-screen steps.
        if (view.getId() == R.id.back_arrow_view) onBackPressed();
        else if (view.getId() == R.id.choose_tune_button) {
            display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            AlertDialog tuneDialog;

            // The dialog preselects the current group; picks go to TuneGroupClickListener.
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                            .setTitle("Select instrument song")
                            .setSingleChoiceItems(instrumentGroups, keyGroupIdx, new TuneGroupClickListener(this));

            // The list view exists once create() has run, so fast scroll can be set before
            // showing.
            tuneDialog = builder.create();
            tuneDialog.getListView().setFastScrollEnabled(true);
            // No dialog is shown once the activity is finishing.
            if (isFinishing()) return;
            tuneDialog.show();
            // Sized after show() to 80% of the display width and 90% of its height; a 1080 by 2340
            // display gives 864 by 2106.
            tuneDialog
                    .getWindow()
                    .setLayout(((int) (width * 0.8f)), ((int) (height * 0.9f)));
        } else if (view.getId() == R.id.play_tune_button) {
            // A second tap sets stopRequested and stops sounds. The thread sees the flag at its
            // next note, after the current note's waits.
            if (tunePlaying) {
                stopRequested = true;
                if (soundPlayer != null) PlaybackController.stopAll();
                return;
            }
            // Set on the UI thread before the thread starts, so a quick double tap takes the stop
            // branch.
            tunePlaying = true;
            playTuneImage.setImageDrawable(pressedPlayIcon);
            // Plays the range on a background thread, because it sleeps for each note; view
            // updates go through runOnUiThread.
            new Thread() {
                @Override
                public void run() {
                    // Counter and buffers restart for each run.
                    notesPlayed = 0;
                    Log.v(
                            "songkeyboard",
                            "playTune called tuneTitle:"
                                    + currentTune.title
                                    + "selectedMinNote"
                                    + minNote
                                    + " selectedMaxNote:"
                                    + maxNote
                                    + " totalNoOfNotesInSong:"
                                    + totalNotes);

                    expectedKeys = new StringBuffer();
                    playedKeys = new StringBuffer();
                    Tune tune = currentTune;
                    // With no tune or no note list, the thread only resets the flags and icon.
                    if (tune != null) {
                        List notes = (List) tune.notes;
                        if (notes != null) {
                            // Key of the first note of the range, released at the end when only
                            // the first note is highlighted.
                            View initialKey = findViewById(((TuneNote) notes.get(minNote - 1)).keyId);

                            // compute the average note tag for the min and max range that was selected in
                            // the UI
                            int runningTotal = 0;
                            int noOfIterations = 0;
                            // Sums the numeric tags of the keys of notes minNote to maxNote. Tags
                            // 8, 10 and 12 give 30 / 3 = 10 in integer math.
                            for (int index = minNote - 1; index < notes.size() && index < maxNote; index++) {
                                View note = findViewById(((TuneNote) notes.get(index)).keyId);
                                runningTotal = runningTotal + Integer.parseInt(note.getTag().toString());
                                noOfIterations++;
                            }
                            int averageNoteTag = runningTotal / noOfIterations;
                            Log.v(
                                    "songkeyboard",
                                    "averageNoteTag:" + averageNoteTag + "runningTotal:" + runningTotal
                                            + " noOfIterations:" + noOfIterations);
                            // The average goes to ScrollToTagRunnable on the UI thread.
                            runOnUiThread(new ScrollToTagRunnable(Piano_Song_Keyboard_Activity.this, averageNoteTag));

                            // noteIndex is 1-based. Indices below minNote are skipped, and the
                            // loop ends at maxNote or the last note, whichever comes first.
                            for (int noteIndex = 1;
                                 noteIndex <= notes.size() && noteIndex <= maxNote;
                                 noteIndex++) {
                                if (noteIndex < minNote) continue;
                                // Counted before the stop check, so a stopped run still counts the
                                // note it stopped on.
                                notesPlayed++;
                                if (stopRequested) break;
                                TuneNote note = (TuneNote) notes.get(noteIndex - 1);
                                // && binds tighter than ||. Without highlightAllNotes, only the
                                // tune's note 1 lights, which is never reached when minNote is
                                // above 1.
                                if (highlightAllNotes || highlightFirstNote && noteIndex == 1)
                                    runOnUiThread(new PressStateRunnable(findViewById(note.keyId)));

                                // look up the sound id that belongs to the note
                                PlaybackController player = soundPlayer;
                                int soundId = 1;
                                // Scans every entry for a TuneNote equal to this one. The last
                                // match wins, and sound 1 is used when none matches.
                                for (Map.Entry<Integer, TuneNote> entry : PlaybackController.soundNotes.entrySet()) {
                                    if (entry.getValue().equals(note)) {
                                        soundId = entry.getKey();
                                    }
                                }
                                // Percent volume becomes 0 to 1; 100 gives 1.0f.
                                player.playSound(soundId, playAlongVolume / 100.0f, false);
                                // The text must match what key presses add to playedKeys, so the
                                // chosen label style picks the form: note name, solfege or
                                // alternate name.
                                if (noteNameIdx == 2) {
                                    expectedKeys.append(" ").append(note.name).append(",");
                                } else if (noteNameIdx == 3) {
                                    expectedKeys.append(" ").append(note.solfegeName()).append(",");
                                } else if (noteNameIdx == 4) {
                                    expectedKeys.append(" ").append(note.alternateName()).append(",");
                                } else {
                                    // Other styles drop "#" from a name that has one and
                                    // lower-case the rest, so names A and B give " a, b,".
                                    String keyExpected = note.name;
                                    if (keyExpected.contains("#")) {
                                        expectedKeys.append(" ").append(keyExpected.replace("#", "")).append(",");
                                    } else {
                                        expectedKeys.append(" ").append(keyExpected.toLowerCase()).append(",");
                                    }
                                }
                                // The counter runnable gets the 1-based index of the note.
                                if (showNoteCounter) {
                                    runOnUiThread(new NoteCounterRunnable(Piano_Song_Keyboard_Activity.this, noteIndex));
                                }
                                try {
                                    // The key is held for 80% of the duration scaled by speed.
                                    // Duration 500 at speed 100 holds 400 ms, then waits a 100 ms
                                    // gap; speed 200 halves both.
                                    long delay = Float.valueOf(100.0f / playAlongSpeed * (note.duration * 0.8f)).longValue();
                                    sleep(delay);
                                } catch (InterruptedException e) {
                                }
                                if (highlightAllNotes || highlightFirstNote && noteIndex == 1)
                                    runOnUiThread(new ReleaseKeyRunnable(findViewById(note.keyId)));

                                try {
                                    // The remaining 20% is the silent gap after the key is
                                    // released.
                                    long pauseTimeForNote = Float.valueOf(100.0f / playAlongSpeed * (note.duration * 0.2f)).longValue();
                                    sleep(pauseTimeForNote);
                                } catch (InterruptedException e) {
                                }
                            }

                            // The initial key is released separately only in first-note mode.
                            if (highlightFirstNote && initialKey != null)
                                runOnUiThread(new ReleaseInitialKeyRunnable(initialKey));
                            // playedKeys is emptied at the end of every run.
                            playedKeys = new StringBuffer();
                        }
                    }

                    // Flags are cleared and the icon reset once the loop ends, whether it ran out
                    // or was stopped.
                    tunePlaying = false;
                    stopRequested = false;
                    runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    playTuneImage.setImageDrawable(playIcon);
                                }
                            });
                }
            }.start();
        } else if (view.getId() == R.id.check_button) {
            // An empty expectedKeys means no tune has been played since the last reset.
            if ((expectedKeys != null) && (expectedKeys.length() == 0)) {
                Toast.makeText(this, "No playing key tune found!", Toast.LENGTH_LONG).show();
                return;
            }

            // Both buffers end with a comma, so deleting one char gives " a, b" from " a, b,".
            // Buffers of length 0 or 1 are left as they are.
            if (expectedKeys.length() > 1)
                expectedKeys.delete(expectedKeys.length() - 1, expectedKeys.length());
            if (playedKeys.length() > 1)
                playedKeys.delete(playedKeys.length() - 1, playedKeys.length());

            // The comparison is exact, including spaces and case.
            if (expectedKeys.toString().equals(playedKeys.toString())) {
                AlertDialog dialog = createResultDialog(true);
                if (isFinishing()) return;
                dialog.show();
            } else {
                AlertDialog dialog = createResultDialog(false);
                if (isFinishing()) return;
                dialog.show();
            }
        }
    }

    // On success, the stored level is read from "song_" + title, default 1. Fewer than 10 notes
    // scores nothing. From 10 to 14 it stores 2, from 15 to 49 it stores 3, and 50 or more, or the
    // whole tune, stores 4. The text shows one star less than the stored value.
    public final AlertDialog createResultDialog(boolean success) {
        View dialogView = View.inflate(this, R.layout.key_press_result_dialog, null);
        TextView instructionsText = dialogView.findViewById(R.id.instructionsText);
        if (success) {
            // The stored level only ever goes up here: each tier writes only when the old value is
            // lower.
            int stars = prefs.getInt("song_" + tuneTitles[tuneTitleIdx], 1);
            String starsAndCompliment;
            // Played the whole way, a tune shorter than 10 notes still gets the "Well done" text.
            if (notesPlayed >= 10) {
                String compliment = " You've improved perfomance.";
                String starsText;
                // Playing the whole tune jumps to the top tier even below 15 notes: all 12 notes
                // of a 12-note tune store 4.
                if (notesPlayed < 50 && notesPlayed != totalNotes) {
                    // Example: 20 of 30 notes with a stored 1 stores 3, with the
                    // accomplished-player compliment and the 2-star line.
                    if (notesPlayed >= 15) {
                        if (stars < 3) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("song_" + tuneTitles[tuneTitleIdx], 3);
                            editor.apply();
                            compliment = " You're an accomplished player.";
                        } else {
                            compliment = "";
                        }
                        starsText = " Got 2 stars - excellent playing.";
                    } else if (notesPlayed >= 10) {
                        if (stars < 2) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("song_" + tuneTitles[tuneTitleIdx], 2);
                            editor.apply();
                        } else {
                            compliment = "";
                        }
                        starsText = " Got 1 star - great playing.";
                    } else {
                        compliment = "";
                        starsText = "";
                    }
                } else {
                    // Top tier: stores 4 unless already there, in which case the compliment is
                    // dropped.
                    if (stars < 4) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("song_" + tuneTitles[tuneTitleIdx], 4);
                        editor.apply();
                    } else {
                        compliment = "";
                    }
                    starsText = " Got 3 stars - outstanding playing.";
                }
                // The compliment stays only when the stored level was raised.
                starsAndCompliment = "Congratulations." + compliment + starsText;
            } else starsAndCompliment = "Well done. Try it with more notes to win stars.";
            instructionsText.setText(starsAndCompliment);
            // add up to five more notes for the next round
            for (int index = 0; index < 5 && maxNote < totalNotes; index++) {
                maxNote = maxNote + 1;
            }
        } else {
            instructionsText.setText("Ohhh - its not good perfomance, try agail....");
        }

        // Both lines show the buffers as compared, after their trailing commas were removed.
        TextView shouldPlayText = dialogView.findViewById(R.id.shouldPlayText);
        shouldPlayText.setText("You Should play:" + expectedKeys.toString());

        TextView actuallyPlayedText = dialogView.findViewById(R.id.actuallyPlayedText);
        actuallyPlayedText.setText(" You played:" + playedKeys.toString());

        AlertDialog dialog =
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setTitle("")
                        .setView(dialogView)
                        .create();
        // The back image dismisses the dialog and sets the same bar-hiding flags as onResume.
        ImageView dialogBackImage = dialogView.findViewById(R.id.dialog_back);
        dialogBackImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                });
        return dialog;
    }

    // Only key ImageButtons with a non-empty tag are handled. Down records the key per pointer id,
    // up releases it, and move finds the key under each finger. Returning false lets the button's
    // own touch handling run as well.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The action index points at the pointer that went down or up; its id stays the same for
        // the whole gesture.
        int actionIndex = motionEvent.getActionIndex();
        int finger = motionEvent.getPointerId(actionIndex);
        int action = motionEvent.getActionMasked();
        View keyView = null;

        // Views without a tag, or with an empty one, are left to their default handling.
        if (view instanceof ImageButton && view.getTag() != null) {
            if (view.getTag().toString().length() <= 0) return false;
        } else return false;

        // The button's own touch handling sets the pressed look; here only feedback starts and the
        // key is remembered.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            vibrateKey(view);
            // The slot is chosen by pointer id, so each finger's key can be released on its own
            // later.
            if (finger == 0) pointer0Key = view;
            else if (finger == 1) pointer1Key = view;
            else if (finger == 2) pointer2Key = view;
            else if (finger == 3) pointer3Key = view;
            else if (finger == 4) pointer4Key = view;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            // onTouch runs on the UI thread, so runOnUiThread runs this at once.
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            View key;
                            // Pointer 0 releases its key here, then leaves through the final else;
                            // pointers 1 to 4 release theirs below.
                            if (finger == 0) if (pointer0Key != null) pointer0Key.setPressed(false);
                            if (finger == 1) {
                                if (pointer1Key == null) return;
                                key = pointer1Key;
                            } else if (finger == 2) {
                                if (pointer2Key == null) return;
                                key = pointer2Key;
                            } else if (finger == 3) {
                                if (pointer3Key == null) return;
                                key = pointer3Key;
                            } else if (finger == 4) {
                                if (pointer4Key == null) return;
                                key = pointer4Key;
                            } else return;
                            key.setPressed(false);
                        }
                    });
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves keep going to the key where the finger went down, so the key under each finger
            // is found from coordinates.
            long currentTime = System.currentTimeMillis();

            // limit move handling to about one event per 32 ms
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE
                    && (currentTime - lastMoveTime) < 32) {

                try {
                    Thread.sleep(32L);
                } catch (InterruptedException e) {
                }
            }
            // Set after the optional sleep, to the time read before it.
            lastMoveTime = currentTime;
            // Every active pointer is re-checked on each move event.
            int pointerCount = motionEvent.getPointerCount();

            for (int index = 0; index < pointerCount; index++) {
                int fingerMove = motionEvent.getPointerId(index);

                if (fingerMove == 0) {
                    // Pointer 0 uses the event's raw screen x and y directly.
                    View button = findKeyAt(motionEvent.getRawX(), motionEvent.getRawY(), notesLayout.getScrollX());

                    // Only a change of key counts: the new key is pressed and the old one
                    // released, with feedback.
                    if (button != pointer0Key) // different from previous button
                    {
                        vibrateKey(button);
                        View keyViewFinal = button;
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (keyViewFinal != null) keyViewFinal.setPressed(true);
                                        if (pointer0Key != null) pointer0Key.setPressed(false);
                                    }
                                });

                        // Updated here so the next move compares against the new key.
                        pointer0Key = button;
                    }

                } else if (fingerMove >= 1) {
                    // getRawX reports the first pointer, so this pointer's screen x is taken as
                    // that raw x plus the view-local gap. Raw 900, first x 300 and this x 500 give
                    // 1100.
                    lastTouchX = motionEvent.getRawX();
                    float x = motionEvent.getX(index);
                    float y = motionEvent.getY(index);
                    float xViewOffset = lastTouchX + x - motionEvent.getX();
                    motionEvent.getY();
                    // View-local y plus the header height is used as the screen y for the
                    // black-key band.
                    float yViewOffset = y + ((LinearLayout) findViewById(R.id.appHeader)).getHeight();
                    // Same lookup as for pointer 0, using the scroll of notes_layout found again
                    // by id.
                    View button = findKeyAt(xViewOffset, yViewOffset, ((RelativeLayout) findViewById(R.id.notes_layout)).getScrollX());

                    // Pointers 1 to 4 each follow the same change-of-key pattern as pointer 0, on
                    // their own slots.
                    if (fingerMove == 1) {
                        if (button != pointer1Key) // different from previous button
                        {
                            keyView = button;

                            vibrateKey(keyView);
                            View keyViewFinal1 = keyView;
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pointer1Key != null) pointer1Key.setPressed(false);
                                            if (keyViewFinal1 != null) keyViewFinal1.setPressed(true);
                                        }
                                    });

                            pointer1Key = keyView;
                        }

                    } else if (fingerMove == 2) {
                        if (button != pointer2Key) // different from previous button
                        {
                            keyView = button;

                            vibrateKey(keyView);
                            View keyViewFinal2 = keyView;
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pointer2Key != null) pointer2Key.setPressed(false);
                                            if (keyViewFinal2 != null) keyViewFinal2.setPressed(true);
                                        }
                                    });

                            pointer2Key = keyView;
                        }

                    } else if (fingerMove == 3) {
                        if (button != pointer3Key) // different from previous button
                        {
                            keyView = button;

                            vibrateKey(keyView);

                            View keyViewFinal3 = keyView;
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {

                                            if (pointer3Key != null) pointer3Key.setPressed(false);
                                            if (keyViewFinal3 != null) keyViewFinal3.setPressed(true);
                                        }
                                    });

                            pointer3Key = keyView;
                        }

                    } else if (fingerMove == 4) {
                        if (button != pointer4Key) // different from previous button
                        {
                            keyView = button;

                            vibrateKey(keyView);
                            View keyViewFinal4 = keyView;
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {

                                            if (pointer4Key != null) pointer4Key.setPressed(false);
                                            if (keyViewFinal4 != null) keyViewFinal4.setPressed(true);
                                        }
                                    });

                            pointer4Key = keyView;
                        }

                    }
                }
            }
        }
        // Always false, so the button's own handling still runs for every event.
        return false;
    }

    @Override
    public final void onBackPressed() {
        // The superclass call finishes this activity before the steps below run.
        super.onBackPressed();
        if (AppConstants.showBackAd) {
            throw null;
        }
        // Stops the picked song only if it is playing.
        if (songPlayer.isPlaying()) {
            songPlayer.stop();
        }
        // Opens the start screen with a scene transition.
        try {
            startActivity(new Intent(getApplicationContext(), Piano_Start_Activity.class),
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } catch (ActivityNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NullPointerException e) {
            throw new RuntimeException(e);
        } catch (OutOfMemoryError e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Setting the flag ends the play thread at its next note, after its current waits.
    @Override
    public final void onDestroy() {
        stopRequested = true;
        if (soundPlayer != null) {
            PlaybackController.stopAll();
        }
        super.onDestroy();
    }

    // Clears launchedSongPicker for any result. An OK result for request 0 loads the picked song
    // and restarts progress tracking. super is called last.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Cleared first, so the options button's later launchPendingActivity starts its own
            // intent rather than the picker.
            launchedSongPicker = false;
            // Request code 0 is the one the select-files button uses.
            if (requestCode == 0 && resultCode == RESULT_OK) {
                String songUri = data.getStringExtra("song_uri");
                songPlayerControls.load(songUri);
                // Starts a progress thread unless one is already alive.
                startProgressThread(new ProgressUpdater());
            }
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Stops tune playback on leaving the screen unless keepPlaying is set.
    @Override
    public final void onStop() {
        Log.v("songkeyboard", "onStop called.");
        // Both onPause and onStop run this, so the stop happens at the first of the two.
        if (!keepPlaying) {
            stopRequested = true;
            if (soundPlayer != null) {
                PlaybackController.stopAll();
            }
        }
        super.onStop();
    }

    // Same stop as onStop, run earlier in the lifecycle.
    @Override
    public final void onPause() {
        Log.v("songkeyboard", "onPause called.");
        if (!keepPlaying) {
            stopRequested = true;
            if (soundPlayer != null) {
                PlaybackController.stopAll();
            }
        }
        super.onPause();
    }

    // Maps a key tag to a noteSeekBar fraction. Tag 0 gives 1/2; 1 to 6 give 0; 7 to 12 give 1/6;
    // 13 to 18 give 2/5; 19 to 20 give 4/7; 21 to 24 give 3/4; 25 to 26 give 4/5; anything above
    // gives the end.
    public final void scrollToTag(int tag) {
        Log.v("songkeyboard", "scrollToTag called tag:" + tag);
        // With autoScroll off, the bar and the keyboard stay as they are.
        if (autoScroll) {
            int progress;
            if (tag == 0) {
                noteSeekBar.setProgress(noteSeekBar.getMax() / 2);
                progress = noteSeekBar.getMax() / 2;
            } else if (tag <= 6) {
                // Negative tags also land here, at the left end.
                noteSeekBar.setProgress(0);
                onProgressChanged(noteSeekBar, 0, false);
                return;
            } else if (tag <= 12) {
                noteSeekBar.setProgress(noteSeekBar.getMax() * 1 / 6);
                onProgressChanged(noteSeekBar, noteSeekBar.getMax() * 1 / 6, false);
                return;
            } else if (tag <= 18) {
                noteSeekBar.setProgress(noteSeekBar.getMax() * 2 / 5);
                progress = noteSeekBar.getMax() * 2 / 5;
            } else if (tag <= 20) {
                noteSeekBar.setProgress(noteSeekBar.getMax() * 4 / 7);
                progress = noteSeekBar.getMax() * 4 / 7;
            } else if (tag <= 24) {
                noteSeekBar.setProgress(noteSeekBar.getMax() * 3 / 4);
                progress = noteSeekBar.getMax() * 3 / 4;
            } else if (tag <= 26) {
                noteSeekBar.setProgress(noteSeekBar.getMax() * 4 / 5);
                progress = noteSeekBar.getMax() * 4 / 5;
            } else {
                noteSeekBar.setProgress(noteSeekBar.getMax());
                progress = noteSeekBar.getMax();
            }
            // Called directly because setProgress reports nothing when the value is unchanged.
            // With max 100, tag 10 gives 100 / 6 = 16 and scrolls to 16%.
            onProgressChanged(noteSeekBar, progress, false);
        }
    }

    // Gives all 22 white keys one drawable and all 15 black keys the other.
    public final void setKeyImages(int whiteKeyResource, int blackKeyResource) {
        keyBottomC.setImageResource(whiteKeyResource);
        keyBottomD.setImageResource(whiteKeyResource);
        keyBottomE.setImageResource(whiteKeyResource);
        keyBottomF.setImageResource(whiteKeyResource);
        keyBottomG.setImageResource(whiteKeyResource);
        keyBottomA.setImageResource(whiteKeyResource);
        keyBottomB.setImageResource(whiteKeyResource);
        keyMiddleC.setImageResource(whiteKeyResource);
        keyMiddleD.setImageResource(whiteKeyResource);
        keyMiddleE.setImageResource(whiteKeyResource);
        keyMiddleF.setImageResource(whiteKeyResource);
        keyMiddleG.setImageResource(whiteKeyResource);
        keyMiddleA.setImageResource(whiteKeyResource);
        keyMiddleB.setImageResource(whiteKeyResource);
        keyHighC.setImageResource(whiteKeyResource);
        keyHighD.setImageResource(whiteKeyResource);
        keyHighE.setImageResource(whiteKeyResource);
        keyHighF.setImageResource(whiteKeyResource);
        keyHighG.setImageResource(whiteKeyResource);
        keyHighA.setImageResource(whiteKeyResource);
        keyHighB.setImageResource(whiteKeyResource);
        keyDoubleHighC.setImageResource(whiteKeyResource);
        keyBottomCSharp.setImageResource(blackKeyResource);
        keyBottomDSharp.setImageResource(blackKeyResource);
        keyBottomFSharp.setImageResource(blackKeyResource);
        keyBottomGSharp.setImageResource(blackKeyResource);
        keyBottomASharp.setImageResource(blackKeyResource);
        keyMiddleCSharp.setImageResource(blackKeyResource);
        keyMiddleDSharp.setImageResource(blackKeyResource);
        keyMiddleFSharp.setImageResource(blackKeyResource);
        keyMiddleGSharp.setImageResource(blackKeyResource);
        keyMiddleASharp.setImageResource(blackKeyResource);
        keyHighCSharp.setImageResource(blackKeyResource);
        keyHighDSharp.setImageResource(blackKeyResource);
        keyHighFSharp.setImageResource(blackKeyResource);
        keyHighGSharp.setImageResource(blackKeyResource);
        keyHighASharp.setImageResource(blackKeyResource);
    }

    // Counts whole seconds into mHour, mMinute and mSecond and shows them as HH:MM:SS. Its
    // Long.MAX_VALUE length means only cancel() ends it.
    public final void startRecordingTimer() {
        try {
            // The timer delivers onTick on the thread that creates it, here the UI thread, so
            // onTick can set recTimeText.
            cTimer = new CountDownTimer(Long.MAX_VALUE, 1000L) {
                @Override
                public void onTick(long l) {
                    // Starting from -1, the first tick shows 00:00:00 and the 61st shows 00:01:00.
                    mSecond++;
                    if (mSecond == 60) {
                        mMinute++;
                        mSecond = 0;
                    }
                    // Minutes roll into hours the same way seconds roll into minutes; hours are
                    // not capped.
                    if (mMinute == 60) {
                        mHour++;
                        mMinute = 0;
                    }
                    // %02d pads each part to two digits, so 5 shows as 05.
                    recTimeText.setText(
                            String.format(
                                    "%02d:%02d:%02d",
                                    mHour,
                                    mMinute,
                                    mSecond));
                }

                @Override
                public void onFinish() {
                }
            };
            cTimer.start();
        } catch (IllegalStateException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException rException) {
            rException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // records into a new MediaStore audio entry
    public final void startRecordingToStorage() {
        try {
            // The entry is inserted in the primary external audio collection, whose URI form
            // differs from API 29 on.
            ContentResolver resolver = getApplicationContext().getContentResolver();
            Uri collection;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                collection =
                        MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            // The entry gets the file name and a relative path from
            // Piano_Start_Activity.recordingDirectory.
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Piano_Start_Activity.recordingDirectory);

            // insert returns the URI of the new, empty entry.
            Uri fileUri = resolver.insert(collection, contentValues);
            // A write descriptor on the entry lets the recorder write into it.
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(fileUri, "w");
            if (pfd != null) {
                // Frees the microphone from the recorder that startRecording left in this field.
                if (recorder != null) {
                    recorder.release();
                }
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                // Output goes to the descriptor rather than a path.
                recorder.setOutputFile(pfd.getFileDescriptor());

                // prepare must come after the source, format, encoder and output are set, and
                // before start.
                recorder.prepare();
                recorder.start();
                Toast.makeText(getApplicationContext(), "Recording Started", Toast.LENGTH_SHORT).show();
            }

        } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException rException) {
            rException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Broadcasts a media scan for recordingPath and shows a toast, then stops and releases the
    // recorder and nulls it. A failure at any step skips the rest, so the toast can appear before
    // the stop.
    public final void stopRecording() {
        try {
            // The scan intent carries a file URI built from recordingPath.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(recordingPath));
            intent.setData(uri);
            sendBroadcast(intent);
            Toast.makeText(
                    getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
            // stop finalises the file, then release frees the recorder; the field is cleared so
            // the caller's follow-up stop and reset are skipped.
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // key press feedback runs on its own thread
    public final void vibrateKey(View key) {
        new KeyPressThread(this, key).start();
    }

    // Wraps the file player's play button around the shared static songPlayer. The prepared flag
    // gates start: the prepared listener sets it, and load, stop, error and completion clear it.
    public static final class PlayControls {
        /**
         * Play button inside the controls view, switched between play and pause icons.
         */
        public ImageView playButton;
        public View playControlsView;
        /**
         * True only once songPlayer reports prepared; gates start in the click listener.
         */
        public boolean prepared;
        /**
         * Built in the constructor and attached to playButton by create.
         */
        public final View.OnClickListener playClickListener;
        public final Activity activity;

        /**
         * Builds the controls, then looks up the play button and attaches the click listener. The
         * constructor has already attached the player listeners.
         */
        public static PlayControls create(Activity activity, View controlsView) {
            PlayControls playControls = new PlayControls(activity);
            playControls.playButton = controlsView.findViewById(R.id.play);
            // playButton must be found before the listeners use it.
            playControls.playButton.setOnClickListener(playControls.playClickListener);
            playControls.playControlsView = controlsView.findViewById(R.id.play_controls);
            return playControls;
        }

        /**
         * Loads a new file into songPlayer; prepared becomes true only through the prepared
         * listener.
         */
        public final void load(String songPath) {
            // Cleared first, so a click during loading shows the not-ready toast.
            this.prepared = false;
            MediaPlayer mediaPlayer = songPlayer;
            // A playing song is stopped before the player is reset.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to the idle state, where setDataSource is allowed.
            mediaPlayer.reset();
            try {
                // A bad path or a failed prepare is printed, leaving prepared false.
                mediaPlayer.setDataSource(songPath);
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Registers the prepared, error and completion listeners on songPlayer. Since the player
         * is static, the most recent controls own them.
         */
        public PlayControls(Activity activity) {

            // On error, the icon and the prepared flag are reset. Returning false also makes the
            // player call its completion listener.
            MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playButton.setImageResource(R.drawable.ic_play);
                    prepared = false;
                    // false means the error is not consumed, so completion handling runs as well.
                    return false;
                }
            };

            // Starts false until the prepared listener fires.
            prepared = false;

            MediaPlayer.OnCompletionListener onCompletionListener =
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playButton.setImageResource(R.drawable.ic_play);
                            prepared = false;
                        }
                    };

            // The only place prepared becomes true.
            MediaPlayer.OnPreparedListener onPreparedListener =
                    new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            prepared = true;
                        }
                    };

            // Pauses a playing song, starts a prepared one, or shows a toast. After a pause
            // prepared stays true, so the next click resumes.
            playClickListener =
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MediaPlayer player = songPlayer;
                            // A playing song is paused whatever the prepared flag says.
                            if (player.isPlaying()) {
                                player.pause();
                                playButton.setImageResource(R.drawable.ic_play);
                            } else if (prepared) {
                                player.start();
                                playButton.setImageResource(R.drawable.ic_playpause);

                            } else {
                                Toast.makeText(
                                        PlayControls.this.activity, "Song not ready or selected!", Toast.LENGTH_SHORT)
                                        .show();

                            }
                        }
                    };

            // The listeners are attached to the shared player here, in the constructor.
            MediaPlayer localMediaPlayer = songPlayer;
            localMediaPlayer.setOnPreparedListener(onPreparedListener);
            localMediaPlayer.setOnErrorListener(onErrorListener);
            localMediaPlayer.setOnCompletionListener(onCompletionListener);
            // Set last; the click listener reads it only when clicked, after construction has
            // finished.
            this.activity = activity;
        }
    }
}
