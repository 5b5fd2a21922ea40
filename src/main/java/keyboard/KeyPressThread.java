/*
 * Handles one key touch: the key's tag gives a TuneNote, each sound id mapped to that note plays,
 * then the device vibrates and the note's check name is appended to playedKeys.
 */
package keyboard;

import android.view.View;

import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Song_Keyboard_Activity;

import engine.PlaybackController;

import music.TuneNote;

import java.util.Map;

/**
 * Feedback of one key touch: plays the key's note, vibrates, and adds the key to playedKeys in the
 * form the play-along check compares. A slide off the keys passes a null key: nothing happens.
 */
public class KeyPressThread extends Thread {
    public final Piano_Song_Keyboard_Activity activity;
    public final View key;

    public KeyPressThread(Piano_Song_Keyboard_Activity activity, View key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void run() {
        // Without this return, getTag would be called on a null key and throw.
        if (key == null) return;
        TuneNote note = TuneNote.ofKey(Integer.parseInt(key.getTag().toString()));
        // soundNotes is keyed by sound id, so every entry is scanned and each id whose note has
        // this key's index plays.
        for (Map.Entry<Integer, TuneNote> entry : PlaybackController.soundNotes.entrySet()) {
            if (entry.getValue().equals(note)) {
                // playAlongVolume is a percent, so 100 becomes the full volume 1.0f.
                activity.soundPlayer.playSound(entry.getKey(), Piano_Song_Keyboard_Activity.playAlongVolume / 100.0f, false);
            }
        }
        activity.haptics.vibrate();
        // Each entry is written as space, name, comma; under the default naming C3 then C#3 reads
        // " c3, C3,".
        activity.playedKeys.append(" ").append(note.checkName(Piano_Song_Keyboard_Activity.noteNameIdx)).append(",");
    }
}
