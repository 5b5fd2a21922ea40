package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the stars the song keyboard keeps per tune in the default preferences under "song_" + title
 * (1 = no stars yet, up to 4 = three stars).
 */
public class ProgressStorage {
    public static Map<String, Integer> readProgress(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String, Integer> progress = new TreeMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith("song_") && entry.getValue() instanceof Integer) {
                progress.put(entry.getKey().substring(5), (Integer) entry.getValue());
            }
        }
        Log.v("saveProgress", "progress read for " + progress.size() + " tunes");
        return progress;
    }
}
