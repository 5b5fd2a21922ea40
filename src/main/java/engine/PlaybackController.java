/*
 * Loads the 37 sounds once into a single pool through a lazily built shared instance and maps each
 * pool id to its note. It plays sounds by pool id and remembers every stream it starts, so stopAll
 * can silence them all at once.
 */
package engine;

import android.content.Context;
import android.media.SoundPool;

import com.velvebex.classicalrealpiano.R;

import music.TuneNote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays the song keyboard's 37 key sounds (C3 to C6) through one SoundPool and stops them all. */
public class PlaybackController {
    static final int[] SOUNDS = {
        R.raw.key_c3, R.raw.key_cs3, R.raw.key_d3, R.raw.key_ds3, R.raw.key_e3, R.raw.key_f3,
        R.raw.key_fs3, R.raw.key_g3, R.raw.key_gs3, R.raw.key_a3, R.raw.key_as3, R.raw.key_b3,
        R.raw.key_c4, R.raw.key_cs4, R.raw.key_d4, R.raw.key_ds4, R.raw.key_e4, R.raw.key_f4,
        R.raw.key_fs4, R.raw.key_g4, R.raw.key_gs4, R.raw.key_a4, R.raw.key_as4, R.raw.key_b4,
        R.raw.key_c5, R.raw.key_cs5, R.raw.key_d5, R.raw.key_ds5, R.raw.key_e5, R.raw.key_f5,
        R.raw.key_fs5, R.raw.key_g5, R.raw.key_gs5, R.raw.key_a5, R.raw.key_as5, R.raw.key_b5,
        R.raw.key_c6
    };
    static PlaybackController instance;
    // SoundPool sound id -> the note it plays.
    public static Map<Integer, TuneNote> soundNotes = new HashMap<>();
    public final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(10).build();
    /**
     * Every stream started since the last stopAll; the list only grows until stopAll clears it.
     */
    final List<Integer> streams = new ArrayList<>();

    PlaybackController(Context context) {
        for (int i = 0; i < SOUNDS.length; i++) {
            // Key numbers are 1-based: SOUNDS[0] is key 1 and SOUNDS[36] is key 37.
            soundNotes.put(soundPool.load(context, SOUNDS[i], 1), TuneNote.ofKey(i + 1));
        }
    }

    public static synchronized PlaybackController getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the shared pool is not tied to the activity that
            // first asked for it.
            instance = new PlaybackController(context.getApplicationContext());
        }
        return instance;
    }

    public void playSound(int soundId, float volume, boolean loop) {
        // A loop value of true passes -1, which repeats until the stream is stopped; false plays
        // once.
        int stream = soundPool.play(soundId, volume, volume, 1, loop ? -1 : 0, 1.0f);
        synchronized (streams) {
            streams.add(stream);
        }
    }

    public static void stopAll() {
        // With no instance nothing was ever played, so there is nothing to stop.
        if (instance == null) return;
        synchronized (instance.streams) {
            for (int stream : instance.streams) {
                instance.soundPool.stop(stream);
            }
            instance.streams.clear();
        }
    }
}
