/*
 * Same polling loop as PlaybackProgressThread. Every 500 ms it rereads the duration into
 * songSeekBar's max and the current position into its progress. For example, a 180000 ms song
 * stops the loop on the first tick that reports a position of 180000. An interrupt or a player
 * IllegalStateException prints and ends it.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

public final class ProgressUpdater extends Thread {
    public ProgressUpdater() {
    }

    @Override
    public final void run() {
        int duration = Piano_Song_Keyboard_Activity.songPlayer.getDuration();
        // The bar counts milliseconds of the song, as onStopTrackingTouch seeks.
        Piano_Song_Keyboard_Activity.songSeekBar.setMax(duration);
        int i = 0;
        while (i < duration) {
            try {
                Thread.sleep(500);
                duration = Piano_Song_Keyboard_Activity.songPlayer.getDuration();
                Piano_Song_Keyboard_Activity.songSeekBar.setMax(duration);
                i = Piano_Song_Keyboard_Activity.songPlayer.getCurrentPosition();
                Piano_Song_Keyboard_Activity.songSeekBar.setProgress(i);
            } catch (InterruptedException | IllegalStateException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
