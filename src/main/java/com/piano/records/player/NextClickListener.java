/*
 * Asks the records screen to play the next index, only when that index is inside records.
 */
package com.piano.records.player;

import android.view.View;

import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

// Plays the record after the current one; nothing after the last.
public class NextClickListener implements View.OnClickListener {
    private final Activity_Records_Harmonium activity;

    public NextClickListener(Activity_Records_Harmonium activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Example: with 3 records and currentIndex 2, 3 < 3 is false and nothing plays.
        if (activity.currentIndex + 1 < activity.records.size()) {
            activity.playRecord(activity.currentIndex + 1);
        }
    }
}
