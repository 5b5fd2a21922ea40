/*
 * Wraps the private "app_prefs" preferences file; RateAppListener creates the shared static
 * instance lazily on first use.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public SharedPreferences prefs;

    public static AppPrefs instance;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

}
