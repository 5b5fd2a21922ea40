/*
 * Runs on the UI thread to put one chord key back to its resting look. The button's tag is parsed
 * as an integer chord id, and the metronome maps that id to a chord. Whether the chord is in the
 * activity's selectedChords decides between the selected reset and the plain reset. Errors thrown
 * by either reset call are printed and swallowed.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.util.Log;
import android.widget.ImageButton;

import com.velvebex.classicalrealpiano.Activity.ChordsGameActivity;

import app.model.Chord;

public class ChordsResetStateRunnable implements Runnable {
    public final ChordsGameActivity activity;
    public final ImageButton button;

    @Override
    public void run() {
        // The tag must hold a decimal integer string; a missing tag or non-numeric text throws
        // here, outside the try.
        Chord chord = activity.metronome.getChord(Integer.valueOf(button.getTag().toString()));
        Log.v("themelodymaster", "resetState called");
        boolean contains = activity.selectedChords.contains(chord);
        try {
            if (contains) {
                activity.resetSelectedChord(chord);
            } else {
                activity.resetChord(chord);
            }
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

    public ChordsResetStateRunnable(ChordsGameActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }
}
