/*
 * Sets the note counter view to "index/total", with the index fixed when built and totalNotes read
 * when it runs; it touches a view, so it must run on the UI thread.
 */
package keyboard;

import android.widget.TextView;

import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Song_Keyboard_Activity;
import com.velvebex.classicalrealpiano.R;

/** Shows the number of the note the tune is playing, out of the tune's notes ("3/30"). */
public class NoteCounterRunnable implements Runnable {
    public final Piano_Song_Keyboard_Activity activity;
    public final int noteIndex;

    public NoteCounterRunnable(Piano_Song_Keyboard_Activity activity, int noteIndex) {
        this.activity = activity;
        this.noteIndex = noteIndex;
    }

    @Override
    public void run() {
        ((TextView) activity.findViewById(R.id.note_counter))
                .setText(noteIndex + "/" + Piano_Song_Keyboard_Activity.totalNotes);
    }
}
