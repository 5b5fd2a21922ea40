package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

public final class PlaybackProgressThread extends Thread {
    public PlaybackProgressThread() {
    }

    @Override
    public final void run() {
        // If getDuration returns zero or less, the loop never runs.
        int duration = Piano_Song_Keyboard_Activity.mediaPlayer.getDuration();
        int i = 0;
        while (i < duration) {
            try {
                Thread.sleep(500);
                i = Piano_Song_Keyboard_Activity.mediaPlayer.getCurrentPosition();
                Piano_Song_Keyboard_Activity.progressBar.setProgress(i);
            } catch (InterruptedException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
