package settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The play-along volume percent (10-100) the keyboard settings store.
 */
public class VolumeSettings {
    public static int getVolume(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("Play_Along_Volume", "100"));
    }
}
