package app.ui.handlers;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import com.velvebex.classicalrealpiano.Activity.Piano_Recorded_Sound_Activity;
import com.velvebex.classicalrealpiano.R;

/**
 * Confirms deleting one recording: clears playback state, deletes its row by name, then installs a
 * new list adapter.
 */
public class RecordedSoundDeleteClickListener implements DialogInterface.OnClickListener {
    public final Piano_Recorded_Sound_Activity sound;
    public final int position;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Pending progress callbacks are removed first so none run against the cleared state
        // below.
        sound.handler.removeCallbacks(sound.playbackRunnable);
        int itemId = R.drawable.ic_play;
        sound.isPlaying = false;
        sound.currentPlayback = null;
        // -1 is before the first note.
        sound.currentIndex = -1;
        sound.timeView.stop();
        sound.timeView.reset();
        ImageView imageView = sound.playButton;
        if (imageView != null) {
            imageView.setImageResource(itemId);
        }
        sound.recordingAdapter.isPlaying = false;
        // position must index recordings; deletion matches by name, so every row with that name
        // goes.
        String str = sound.recordingItems[position].name;
        SQLiteDatabase writableDatabase = sound.dbHelper.getWritableDatabase();
        writableDatabase.delete("recordingTable", "recordingName=?", new String[]{str});
        writableDatabase.close();
        RecordedSoundListAdapter adapter = new RecordedSoundListAdapter(
                sound, sound, R.layout.recording_list_layout, sound.timeView);
        sound.recordingAdapter = adapter;
        sound.recordingListView.setAdapter(adapter);
    }

    public RecordedSoundDeleteClickListener(Piano_Recorded_Sound_Activity sound, int position) {
        this.sound = sound;
        this.position = position;
    }
}
