/*
 * Holds two parallel sets of 25 sounds in one SoundPool. prepare must run first to create the
 * pool, then loadSounds fills soundIds and stringSoundIds. playSound and playStringSound then
 * start keys and keep each stream id so it can be stopped later. A shared instance lives in the
 * static field.
 */
package core;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.SoundPool;

import com.velvebex.classicalrealpiano.R;

/**
 * The piano's sounds: key n (1-based, C4 upwards) of the piano set and of the string set, and the
 * stream each key last started.
 */
public class SoundPlayer {
    public static SoundPlayer instance;
    public static final int[] PIANO = {
            R.raw.piano_01, R.raw.piano_02, R.raw.piano_03, R.raw.piano_04, R.raw.piano_05,
            R.raw.piano_06, R.raw.piano_07, R.raw.piano_08, R.raw.piano_09, R.raw.piano_10,
            R.raw.piano_11, R.raw.piano_12, R.raw.piano_13, R.raw.piano_14, R.raw.piano_15,
            R.raw.piano_16, R.raw.piano_17, R.raw.piano_18, R.raw.piano_19, R.raw.piano_20,
            R.raw.piano_21, R.raw.piano_22, R.raw.piano_23, R.raw.piano_24, R.raw.piano_25};
    public static final int[] STRINGS = {
            R.raw.string_01, R.raw.string_02, R.raw.string_03, R.raw.string_04, R.raw.string_05,
            R.raw.string_06, R.raw.string_07, R.raw.string_08, R.raw.string_09, R.raw.string_10,
            R.raw.string_11, R.raw.string_12, R.raw.string_13, R.raw.string_14, R.raw.string_15,
            R.raw.string_16, R.raw.string_17, R.raw.string_18, R.raw.string_19, R.raw.string_20,
            R.raw.string_21, R.raw.string_22, R.raw.string_23, R.raw.string_24, R.raw.string_25};

    public SoundPool soundPool;
    /**
     * Pool ids returned by load, indexed 0-24 by key; they belong to the current pool and mean
     * nothing once prepare replaces it.
     */
    public final int[] soundIds = new int[PIANO.length];
    public final int[] stringSoundIds = new int[STRINGS.length];
    /**
     * The last stream started for each key; playing the key again overwrites it, so only the
     * newest stream of a key is kept.
     */
    public final int[] streamIds = new int[PIANO.length];
    public final int[] stringStreamIds = new int[STRINGS.length];

    /**
     * A fresh pool for the mode's load. Every mode gets both sets, since one recording can hold
     * notes of both.
     */
    public void prepare(int mode) {
        if (soundPool != null) {
            soundPool.release();
        }
        // At most ten streams play at once.
        soundPool = new SoundPool.Builder().setMaxStreams(10).build();
    }

    public void loadSounds(Context context, ProgressDialog dialog) {
        for (int i = 0; i < PIANO.length; i++) {
            soundIds[i] = soundPool.load(context, PIANO[i], 1);
            stringSoundIds[i] = soundPool.load(context, STRINGS[i], 1);
            if (dialog != null) {
                // Two sounds are loaded per pass over 25 passes, so the dialog advances by 50 in
                // all.
                dialog.incrementProgressBy(2);
            }
        }
    }

    public void playSound(int soundId, float volume) {
        // soundId is 1-based, so key 1 uses index 0; 0 or anything above 25 throws
        // ArrayIndexOutOfBoundsException.
        streamIds[soundId - 1] = soundPool.play(soundIds[soundId - 1], volume, volume, 1, 0, 1f);
    }

    public void playStringSound(int soundId, float volume) {
        stringStreamIds[soundId - 1] = soundPool.play(stringSoundIds[soundId - 1], volume, volume, 1, 0, 1f);
    }
}
