/*
 * Builds both keyboards in code: addKeys lays a row of white keys and an overlaid row of black
 * keys into each FrameLayout. Every key's touches go to press, which plays the sound through the
 * shared SoundPlayer, schedules its delayed stop and feeds the Recorder. The record button toggles
 * the recorder; stopping with notes opens the save dialog, and so does Back. The four mode
 * listeners write mode and call applyMode, and the two sound modes then reload through
 * continueAfterAd, either directly or after an ad. The default sound set is loaded in onCreate
 * before the ad request starts.
 */
package com.velvebex.classicalrealpiano.Activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvebex.classicalrealpiano.R;
import com.velvebex.classicalrealpiano.views.SoundVolumeSeekBarView;

import app.ui.handlers.OneKeyboardModeCheckListener;
import app.ui.handlers.PianoCancelClickListener;
import app.ui.handlers.PianoDismissClickListener;
import app.ui.handlers.PianoPlayResetTask;
import app.ui.handlers.PianoSoundModeCheckListener;
import app.ui.handlers.PianoVolumeChangeListener;
import app.ui.handlers.RecordingSaveClickListener;
import app.ui.handlers.StringSoundModeCheckListener;
import app.ui.handlers.TwoKeyboardsModeCheckListener;

import core.RecordedNote;
import core.Recorder;
import core.RecordingDbHelper;
import core.SoundPlayer;
import core.StopSoundTask;
import core.StopStringSoundTask;

import java.util.Timer;
import java.util.Vector;

/**
 * The playable piano: two octaves from C4 (one keyboard, or two in mode 1004), the mode dialog,
 * the note recorder with its save dialog, and the volume bar.
 */
public class PianoPlayScreen extends Activity {
    // Key numbers (SoundPlayer's 1-based sounds) of the white keys, of the black keys, and the
    // white key each black key follows.
    static final int[] WHITE_KEYS = {1, 3, 5, 6, 8, 10, 12, 13, 15, 17, 18, 20, 22, 24, 25};
    static final int[] BLACK_KEYS = {2, 4, 7, 9, 11, 14, 16, 19, 21, 23};
    /**
     * Each BLACK_AFTER entry is an index into WHITE_KEYS, so the three arrays must stay in step.
     * For example, black key 7 follows WHITE_KEYS[3], which is 6, and black key 14 follows
     * WHITE_KEYS[7], which is 13.
     */
    static final int[] BLACK_AFTER = {0, 1, 3, 4, 5, 7, 8, 10, 11, 12};

    // Last pick of the mode dialog: 1002 piano sound, 1003 one keyboard, 1004 two keyboards,
    // 1005 string sound.
    public int mode = 1002;
    /**
     * applyMode copies only the sound choices here, so with the four dialog values this is 1002 or
     * 1005. press treats any value other than 1005 as piano sound.
     */
    public int soundMode = 1002;
    /**
     * Passed to every play call in press; it starts at full volume 1.
     */
    public float volume = 1f;
    public InterstitialAd interstitialAd;
    public RecordingDbHelper recordingDbHelper;
    /**
     * The same Vector is handed to the Recorder, so clearing it here also empties the take the
     * recorder fills.
     */
    public final Vector<RecordedNote> recordedNotes = new Vector<>();
    public final Recorder recorder = new Recorder(recordedNotes);
    /**
     * Set only in onBackPressed and never cleared here; the save dialog's cancel listener reads it
     * to finish the screen.
     */
    public boolean finishAfterSave;
    public SoundPlayer soundPlayer;
    public View upperKeyboard;
    public Button recordButton;
    /**
     * One daemon Timer thread runs every delayed stop, and being a daemon it does not keep the
     * process alive.
     */
    public final Timer stopTimer = new Timer(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piano_play_screen);
        recordingDbHelper = new RecordingDbHelper(this);
        // Created once per process and then reused by every later PianoPlayScreen.
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer();
        }
        soundPlayer = SoundPlayer.instance;
        upperKeyboard = findViewById(R.id.keyboard_upper);
        // Both keyboards are built the same way; applyMode switches whether the upper one is
        // visible.
        addKeys((FrameLayout) upperKeyboard);
        addKeys((FrameLayout) findViewById(R.id.keyboard_lower));
        recordButton = findViewById(R.id.piano_record);
        recordButton.setOnClickListener(v -> {
            // Stopping with no notes only resets the button label; stopping with notes opens the
            // save dialog.
            if (recorder.isRecording) {
                stopRecording();
                if (!recordedNotes.isEmpty()) {
                    showSaveDialog();
                }
            } else {
                // Cleared before starting, so a new take never adds to a take that was left
                // unsaved or was cancelled.
                recordedNotes.removeAllElements();
                recorder.start();
                recordButton.setText(R.string.piano_stop);
            }
        });
        findViewById(R.id.piano_mode).setOnClickListener(v -> showModeDialog());
        ((SoundVolumeSeekBarView) findViewById(R.id.piano_volume))
                .setVolumeChangeListener(new PianoVolumeChangeListener(this));
        continueAfterAd();
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial),
                new AdRequest.Builder().build(), new AdLoadListener());
    }

    // 1003 and 1004 switch the display; 1002 and 1005 the sound set, which continueAfterAd loads.
    public void applyMode() {
        // Display choices leave soundMode alone, and sound choices leave the keyboard count alone,
        // so the two settings change independently.
        if (mode == 1003 || mode == 1004) {
            upperKeyboard.setVisibility(mode == 1004 ? View.VISIBLE : View.GONE);
        } else {
            soundMode = mode;
        }
    }

    public void continueAfterAd() {
        soundPlayer.prepare(soundMode);
        soundPlayer.loadSounds(this, null);
    }

    private void addKeys(FrameLayout keyboard) {
        LinearLayout whites = new LinearLayout(this);
        for (int key : WHITE_KEYS) {
            // Width 0 with weight 1 gives every white key an equal share of the row, and the
            // rightMargin leaves a 2 px gap between keys.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, MATCH_PARENT, 1f);
            params.rightMargin = 2;
            whites.addView(key(key, R.drawable.white_key_status), params);
        }
        // Black keys, 0.6 of a white key wide, centred on the gaps; the spacers between them let
        // touches through to the white keys.
        LinearLayout blacks = new LinearLayout(this);
        float end = 0;
        for (int i = 0; i < BLACK_KEYS.length; i++) {
            // Worked layout for the first black key, which follows white index 0: the spacer is
            // 0.7 and the key covers 0.7 to 1.3, so it is centred on the boundary at 1.0. The next
            // black key follows index 1, so its start is 1.7 and its spacer is 1.7 − 1.3 = 0.4.
            float start = BLACK_AFTER[i] + 0.7f;
            blacks.addView(new View(this), new LinearLayout.LayoutParams(0, MATCH_PARENT, start - end));
            blacks.addView(key(BLACK_KEYS[i], R.drawable.black_key_status1),
                    new LinearLayout.LayoutParams(0, MATCH_PARENT, 0.6f));
            end = start + 0.6f;
        }
        // With the last black key ending at 13.3, this spacer gets weight 15 − 13.3 = 1.7. The
        // row's total weight is then 15, the same as the white row, so both rows use the same
        // units.
        blacks.addView(new View(this), new LinearLayout.LayoutParams(0, MATCH_PARENT, WHITE_KEYS.length - end));
        LinearLayout blackHalf = new LinearLayout(this);
        blackHalf.setOrientation(LinearLayout.VERTICAL);
        // The black keys take the top 6 of 10 parts of the height; the empty lower 4 parts leave
        // the white keys open to touch there.
        blackHalf.addView(blacks, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 6f));
        blackHalf.addView(new View(this), new LinearLayout.LayoutParams(MATCH_PARENT, 0, 4f));
        // The whites are added first and the blacks are stacked on top, so where the two overlap
        // the black key gets the touch.
        keyboard.addView(whites, MATCH_PARENT, MATCH_PARENT);
        keyboard.addView(blackHalf, MATCH_PARENT, MATCH_PARENT);
    }

    private View key(final int key, int background) {
        View view = new View(this);
        view.setBackgroundResource(background);
        // Returning true keeps the whole gesture on this key. ACTION_MOVE is ignored, so sliding a
        // finger off the key does not stop the note.
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                // CANCEL counts as a release: the pressed state is cleared and the stop is
                // scheduled.
                v.setPressed(action == MotionEvent.ACTION_DOWN);
                press(key, action == MotionEvent.ACTION_DOWN);
            }
            return true;
        });
        return view;
    }

    // Down plays the key, up stops it 400 ms later; both are recorded, as PlaybackRunnable replays
    // them.
    private void press(int key, boolean down) {
        boolean strings = soundMode == 1005;
        if (down && strings) {
            soundPlayer.playStringSound(key, volume);
        } else if (down) {
            soundPlayer.playSound(key, volume);
        } else {
            // Key numbers start at 1, so key 1 reads index 0. The stream id is read now, at
            // release, and the task stops it 400 ms later.
            stopTimer.schedule(strings ? new StopStringSoundTask(soundPlayer, soundPlayer.stringStreamIds[key - 1])
                    : new StopSoundTask(soundPlayer, soundPlayer.streamIds[key - 1]), 400L);
        }
        // The same strings flag picks the writer, so a key's down and up events always go through
        // the same kind of record.
        if (strings) {
            recorder.writeString(key, down);
        } else {
            recorder.write(key, down);
        }
    }

    private void showModeDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_piano_mode, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.piano_mode).setView(view)
                .setNegativeButton(R.string.piano_cancel, new PianoCancelClickListener(this)).create();
        // The current choice is read from the upper keyboard's actual visibility, not from mode.
        boolean twoKeyboards = upperKeyboard.getVisibility() == View.VISIBLE;
        check(view, R.id.mode_piano, soundMode == 1002, new PianoSoundModeCheckListener(this, dialog));
        check(view, R.id.mode_one_keyboard, !twoKeyboards, new OneKeyboardModeCheckListener(this, dialog));
        check(view, R.id.mode_two_keyboards, twoKeyboards, new TwoKeyboardsModeCheckListener(this, dialog));
        check(view, R.id.mode_strings, soundMode == 1005, new StringSoundModeCheckListener(this, dialog));
        view.findViewById(R.id.mode_close).setOnClickListener(new PianoDismissClickListener(this, dialog));
        dialog.show();
    }

    private static void check(View view, int id, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton box = view.findViewById(id);
        // The check state is set before the listener is attached, so the initial value does not
        // run the listener, which would apply a mode and close the dialog.
        box.setChecked(checked);
        box.setOnCheckedChangeListener(listener);
    }

    /**
     * Safe to call when not recording; Back always calls it.
     */
    private void stopRecording() {
        recorder.stop();
        recordButton.setText(R.string.piano_record);
    }

    private void showSaveDialog() {
        EditText name = new EditText(this);
        // Recordings are saved in the app-private "recordings" directory, which getDir creates if
        // it is missing.
        RecordingSaveClickListener save = new RecordingSaveClickListener(this, name,
                getDir("recordings", MODE_PRIVATE).getPath());
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.piano_save).setView(name)
                .setPositiveButton(R.string.piano_save, null)
                .setNegativeButton(R.string.piano_cancel, new PianoCancelClickListener(this)).create();
        // Cancel drops the recording (and leaves, when Back asked for the save).
        dialog.setOnCancelListener(d -> {
            recordedNotes.removeAllElements();
            recorder.reset();
            if (finishAfterSave) {
                finish();
            }
        });
        // show() must run first, because before it getButton has no button to return.
        dialog.show();
        // Only the listener closes the dialog: after a refused name it stays open for another.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> save.onClick(dialog, AlertDialog.BUTTON_POSITIVE));
    }

    // Back with unsaved notes asks for their name first; the save or cancel then finishes.
    @Override
    public void onBackPressed() {
        // When the take is empty, the screen closes at once without any dialog.
        stopRecording();
        if (recordedNotes.isEmpty()) {
            super.onBackPressed();
            return;
        }
        finishAfterSave = true;
        showSaveDialog();
    }

    public class AdLoadListener extends InterstitialAdLoadCallback {
        /**
         * Exposes the outer activity to PianoPlayResetTask, which is constructed with this
         * listener.
         */
        public final PianoPlayScreen host = PianoPlayScreen.this;

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The ad is stored before its callback is set, so the reset task is attached before
            // any of the mode listeners can show it.
            interstitialAd = ad;
            interstitialAd.setFullScreenContentCallback(new PianoPlayResetTask(this));
        }
    }
}
