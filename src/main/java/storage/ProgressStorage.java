/*
 * Walks group 0's titles and looks each one up in the default preferences, returning a
 * LinkedHashMap so iteration keeps the repository's title order.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import engine.TuneRepository;

/**
 * Reads, for every tune of the song keyboard (its "All" group), the stars it keeps in the default
 * preferences under "song_" + title (1 = no stars yet, up to 4 = three stars).
 */
public class ProgressStorage {
    public static Map<String, Integer> readProgress(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String, Integer> progress = new LinkedHashMap<>();
        // A new TuneRepository is built on every call; titles that repeat collapse into one map
        // entry.
        for (String title : new TuneRepository(context).getTitles(0)) {
            progress.put(title, prefs.getInt("song_" + title, 1));
        }
        Log.v("saveProgress", "progress read for " + progress.size() + " tunes");
        return progress;
    }
}
