/*
 * A plain serializable record of one key event, built by Recorder and holding only primitives and
 * a String.
 */
package core;

import java.io.Serializable;

/**
 * One key event of a piano recording: the key's sound, which SoundPlayer bank it used ("write" or
 * "writeString"), its time in ms since the recording started, and key-down (needToStop) or key-up.
 */
public class RecordedNote implements Serializable {
    /**
     * A fixed id keeps streams written by this class readable after edits that leave the fields
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    public int soundId;
    public String function;
    public long time;
    public boolean needToStop;

    public RecordedNote(int soundId, String function, long time, boolean needToStop) {
        this.soundId = soundId;
        this.function = function;
        this.time = time;
        this.needToStop = needToStop;
    }
}
