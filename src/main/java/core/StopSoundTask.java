/*
 * Runs on the Timer's thread and stops the one stream id fixed at construction; SoundPool.stop has
 * no effect once that stream has ended.
 */
package core;

import java.util.TimerTask;

/**
 * Key released: stops the key's stream a moment after the release.
 */
public class StopSoundTask extends TimerTask {
    public final SoundPlayer soundPlayer;
    public final int streamId;

    public StopSoundTask(SoundPlayer soundPlayer, int streamId) {
        this.soundPlayer = soundPlayer;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        soundPlayer.soundPool.stop(streamId);
    }
}
