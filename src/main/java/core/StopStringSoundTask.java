/*
 * Adds nothing to StopSoundTask; the separate type only names string-set stops.
 */
package core;

/**
 * Key released on the string set: stopped like any other stream.
 */
public class StopStringSoundTask extends StopSoundTask {
    public StopStringSoundTask(SoundPlayer soundPlayer, int streamId) {
        super(soundPlayer, streamId);
    }
}
