/*
 * Posted to the UI thread to highlight one key. The view's tag is read as an integer chord id, the
 * metronome maps it to a chord, and the chord is passed to the activity's selectChord.
 */
package app.ui.handlers;

import android.view.View;

import com.velvebex.classicalrealpiano.Activity.ChordsGameActivity;

public class ChordsSelectButtonRunnable implements Runnable {
    public final ChordsGameActivity activity;
    public final View view;

    @Override
    public void run() {
        activity.selectChord(activity.metronome.getChord(Integer.valueOf(view.getTag().toString())));
    }

    public ChordsSelectButtonRunnable(ChordsGameActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
}
