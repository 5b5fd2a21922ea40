/*
 * Confirms deletion of one recording. First it stops any playback on the recorded-sounds screen:
 * it removes the pending playback callback, clears the playing state on both activity and adapter,
 * sets the index before the first note, stops and resets the timer, and restores the play icon.
 * Then it deletes the database row named by the item at position. Last, it installs a fresh list
 * adapter on the list view.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import com.velvebex.classicalrealpiano.Activity.Piano_Recorded_Sound_Activity;
import com.velvebex.classicalrealpiano.R;

public class RecordedSoundDeleteClickListener implements DialogInterface.OnClickListener {
    public final Piano_Recorded_Sound_Activity activity;
    public final int position;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.handler.removeCallbacks(activity.playbackRunnable);
        int itemId = R.drawable.ic_play;
        activity.isPlaying = false;
        activity.currentPlayback = null;
        // -1 is before the first note.
        activity.currentIndex = -1;
        activity.timeView.stop();
        activity.timeView.reset();
        ImageView imageView = activity.playButton;
        if (imageView != null) {
            imageView.setImageResource(itemId);
        }
        activity.recordingAdapter.isPlaying = false;
        // position indexes recordingItems as they stood when the dialog was built. The delete
        // matches by name, so every row holding that name is removed.
        String name = activity.recordingItems[position].name;
        SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
        writableDatabase.delete("recordingTable", "recordingName=?", new String[]{name});
        writableDatabase.close();
        RecordedSoundListAdapter adapter = new RecordedSoundListAdapter(
                activity, activity, R.layout.recording_list_layout, activity.timeView);
        activity.recordingAdapter = adapter;
        activity.recordingListView.setAdapter(adapter);
    }

    public RecordedSoundDeleteClickListener(Piano_Recorded_Sound_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
