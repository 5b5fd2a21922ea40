/*
 * A Runnable that posts itself again: each run copies the player's position in milliseconds into
 * currentPosition, the seek bar and the time text, then schedules itself on the same handler one
 * second later.
 */
package com.piano.records.player;

import android.os.Handler;

import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

// Every second moves the seek bar and the current time to the player's position, until the screen is destroyed
// (its player is released then).
public class ProgressUpdater implements Runnable {
    private final Activity_Records_Harmonium activity;
    private final Handler handler;

    public ProgressUpdater(Activity_Records_Harmonium activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // This check is the only thing that ends the chain; without it, runs would continue after
        // the screen is gone.
        if (activity.isDestroyed()) {
            return;
        }
        activity.currentPosition = activity.mediaPlayer.getCurrentPosition();
        activity.seekBar.setProgress((int) activity.currentPosition);
        activity.currentTimeView.setText(activity.formatTime((long) activity.currentPosition));
        // Every run posts exactly one follow-up, so posting this runnable twice would double the
        // update rate.
        handler.postDelayed(this, 1000);
    }
}
