package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

public final class ProgressUpdater extends Thread {
    public ProgressUpdater() {
    }

    @Override
    public final void run() {
        int duration = Piano_Song_Keyboard_Activity.mediaPlayer.getDuration();
        int i = 0;
        // Polls every 500 ms until the position reaches the duration. A 180000 ms track takes
        // about 360 polls.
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
