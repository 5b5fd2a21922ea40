/*
 * Asks the records screen to play the previous index, only when currentIndex is above zero.
 */
package com.piano.records.player;

import android.view.View;

import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

// Plays the record before the current one; nothing before the first.
public class PrevClickListener implements View.OnClickListener {
    private final Activity_Records_Harmonium activity;

    public PrevClickListener(Activity_Records_Harmonium activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Example: at index 1 it plays index 0; at index 0 nothing happens.
        if (activity.currentIndex > 0) {
            activity.playRecord(activity.currentIndex - 1);
        }
    }
}
