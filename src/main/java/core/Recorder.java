/*
 * Recording runs between start and stop. write and writeString are called on every key event and
 * append a note only while recording, tagged with which of the two was used.
 */
package core;

import android.os.SystemClock;

import java.util.Vector;

/**
 * Appends the keys played while recording to the given notes, each timed from start().
 */
public class Recorder {
    public final Vector<RecordedNote> notes;
    public boolean isRecording;
    public long startTime;

    public Recorder(Vector<RecordedNote> notes) {
        this.notes = notes;
    }

    public void start() {
        // uptimeMillis does not count deep sleep; a second start restarts the clock but keeps the
        // earlier notes.
        startTime = SystemClock.uptimeMillis();
        isRecording = true;
    }

    public void stop() {
        isRecording = false;
    }

    public void reset() {
        isRecording = false;
        startTime = 0;
    }

    public void write(int soundId, boolean needToStop) {
        add("write", soundId, needToStop);
    }

    public void writeString(int soundId, boolean needToStop) {
        add("writeString", soundId, needToStop);
    }

    private void add(String function, int soundId, boolean needToStop) {
        if (isRecording) {
            notes.add(new RecordedNote(soundId, function, SystemClock.uptimeMillis() - startTime, needToStop));
        }
    }
}
