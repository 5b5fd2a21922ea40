/*
 * Toggles the records screen's shared mediaPlayer between paused and playing, and swaps
 * pauseButton's icon to show what the next press will do.
 */
package com.piano.records.player;

import android.view.View;

import com.velvebex.classicalrealpiano.R;
import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

// Pauses the playing record (play icon) or resumes it (pause icon).
public class PauseClickListener implements View.OnClickListener {
    private final Activity_Records_Harmonium activity;

    public PauseClickListener(Activity_Records_Harmonium activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.pauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        } else {
            // This branch also runs after playback has completed, so the player must still be in a
            // state where start is allowed.
            activity.mediaPlayer.start();
            activity.pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        }
    }
}
