/*
 * Background thread that makes sure each title in allTuneTitles has a stored int under the key
 * song_ plus the title. A missing key gets 1, because getInt returns that default; keys already
 * present are left as they are. commit writes synchronously on this thread, and the log shows
 * elapsed milliseconds since the startTime given to the constructor.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import android.content.SharedPreferences;
import android.util.Log;

public final class PrefsInitThread extends Thread {
    public final long startTime;

    public PrefsInitThread(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        SharedPreferences.Editor edit = Piano_Song_Keyboard_Activity.prefs.edit();
        String[] songNames = Piano_Song_Keyboard_Activity.allTuneTitles;
        for (String songName : songNames) {
            String key = "song_" + songName;
            int value = Piano_Song_Keyboard_Activity.prefs.getInt(key, 1);
            if (!Piano_Song_Keyboard_Activity.prefs.contains(key)) {
                edit.putInt(key, value);
            }
        }
        edit.commit();
        Log.v("songprefs", "timeForPrefs - " + (System.currentTimeMillis() - this.startTime));
    }
}
