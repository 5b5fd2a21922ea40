/*
 * Plays the current question's chords one after another on a background thread, through the
 * activity's metronome. Every UI change (start state, key highlights, key resets, result dialog)
 * is posted to the main thread with runOnUiThread. State is shared through static fields of
 * ChordsGameActivity: currentQuestion, currentSoundId, isPaused, highlightKeys, volume and
 * isPlaying. After the last chord the thread waits one second, resets the highlighted keys, clears
 * the playing and paused flags and shows the result dialog.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.velvebex.classicalrealpiano.Activity.ChordsGameActivity;

import app.metronome.Metronome;
import app.model.Chord;

import java.util.List;

public class ChordsPlaybackThread extends Thread {
    public final ChordsGameActivity activity;
    public final boolean repeat;

    @Override
    public void run() {
        List<Chord> userChords = ChordsGameActivity.currentQuestion.chords;
        // get(0) needs the question to hold at least one chord; an empty list throws here, outside
        // the guarded loop.
        Chord firstChord = userChords.get(0);
        ChordsGameActivity.currentSoundId = activity.metronome.getSoundId(firstChord);
        activity.findViewById(firstChord.viewId);

        activity.runOnUiThread(activity.new PlaybackStartRunnable());
        // i counts from 1 and indexes as i - 1. A list of three chords plays indexes 0, 1 and 2,
        // and the loop ends once i reaches 4.
        int i = 1;
        // Waits while paused; a chord that failed is tried again
        while (i <= userChords.size()) {
            if (!ChordsGameActivity.isPaused) {
                int currentQuestionNumber = i - 1;
                try {
                    Chord chord = userChords.get(currentQuestionNumber);
                    if (ChordsGameActivity.highlightKeys) {
                        View view = activity.findViewById(chord.viewId);
                        activity.runOnUiThread(new ChordsSelectButtonRunnable(activity, view));
                    }
                    Metronome metronome = activity.metronome;
                    // The shared volume runs 0 to 100 and is scaled to a fraction, so a volume of
                    // 80 plays at 0.8f.
                    metronome.play(metronome.getSoundId(chord), ChordsGameActivity.volume / 100f);
                    i++;
                } catch (OutOfMemoryError exception) {
                    exception.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException exception) {
                    exception.printStackTrace();
                } catch (ActivityNotFoundException exception) {
                    exception.printStackTrace();
                } catch (Resources.NotFoundException exception) {
                    exception.printStackTrace();
                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                } catch (StackOverflowError exception) {
                    exception.printStackTrace();
                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                }
            }
        }
        // The one-second pause comes after the last chord starts and before the keys are reset and
        // the result dialog is posted.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }

        for (Chord chord : userChords) {
            if (ChordsGameActivity.highlightKeys) {
                ImageButton button = (ImageButton) activity.findViewById(chord.viewId);
                activity.runOnUiThread(new ChordsResetStateRunnable(activity, button));
            }
        }
        // Both flags are cleared on this thread before the dialog runnable is posted to the UI
        // thread.
        ChordsGameActivity.isPlaying = false;
        ChordsGameActivity.isPaused = false;
        activity.runOnUiThread(new ChordsResultDialogRunnable());
    }

    public class ChordsResultDialogRunnable implements Runnable {
        @Override
        public void run() {
            // Restores the play icon, then builds the dialog with this thread's repeat flag. The
            // dialog is shown only while the activity is not finishing, and its window is widened
            // to match the screen after show.
            activity.playButton.setImageDrawable(ChordsGameActivity.playIcon);
            final AlertDialog dialog = activity.createResultDialog(ChordsPlaybackThread.this.repeat);
            if (!activity.isFinishing()) {
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public ChordsPlaybackThread(ChordsGameActivity activity, boolean repeat) {
        this.activity = activity;
        this.repeat = repeat;
    }
}
