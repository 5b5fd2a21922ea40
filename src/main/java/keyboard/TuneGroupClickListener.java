/*
 * Handles a choice in the tune-group dialog: the position becomes the group index, the group's
 * titles load with the first one selected, both indices persist, and the keyboard's timer stops
 * before the song list opens.
 */
package keyboard;

import android.content.DialogInterface;
import android.content.Intent;

import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Activity_All_Instrument_Song;
import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Song_Keyboard_Activity;

/** Picks a tune group in the song keyboard's dialog, stores it, and opens the group's tune list. */
public class TuneGroupClickListener implements DialogInterface.OnClickListener {
    public final Piano_Song_Keyboard_Activity activity;

    public TuneGroupClickListener(Piano_Song_Keyboard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Piano_Song_Keyboard_Activity.keyGroupIdx = which;
        // A new group always starts at its first title, so an index left from the old group cannot
        // point past the new list.
        Piano_Song_Keyboard_Activity.tuneTitleIdx = 0;
        Piano_Song_Keyboard_Activity.tuneTitles = activity.tuneRepository.getTitles(which);
        Piano_Song_Keyboard_Activity.prefs.edit().putInt("Key_Group_Idx", which).putInt("Tune_Titles_Idx", 0).apply();
        dialog.dismiss();
        activity.timer.cancel();
        activity.startActivity(new Intent(activity, Activity_All_Instrument_Song.class));
    }
}
