/*
 * Builds the rows from the recordings that the host's dbHelper reads, and keeps that same array in
 * host.recordingItems. A play press either pauses the playing item or switches to another one: it
 * reads the item's serialized note Vector into host.playlist, marks the pressed button in
 * host.playButton and calls host.loadSounds. The playback state is held on the host activity
 * (currentPlayback, playlist, savedIndex, currentIndex, isPlaying, playButton), so every row reads
 * and writes the same state. Subclasses supply onPlaybackFinished.
 */
package app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.velvebex.classicalrealpiano.Activity.Piano_Recorded_Sound_Activity;
import com.velvebex.classicalrealpiano.R;
import com.velvebex.classicalrealpiano.views.TimeView;

import app.ui.handlers.RecordedSoundCancelClickListener;
import app.ui.handlers.RecordedSoundDeleteClickListener;

import core.RecordedNote;
import core.RecordingItem;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

/**
 * The rows of recordingTable on the recordings screen (the context): each row's play button loads
 * that recording's notes into the screen's playlist and starts it, or pauses it while it plays;
 * its delete button asks before deleting.
 */
public abstract class RecordingAdapter extends ArrayAdapter<RecordingItem> {
    public final Piano_Recorded_Sound_Activity host;
    public final TimeView timeView;
    /**
     * The adapter's own flag, kept apart from host.isPlaying: it is set by a play press and
     * cleared only by a pause press on the current item.
     */
    public boolean isPlaying;

    public RecordingAdapter(Context context, int layoutId, TimeView timeView) {
        // super must run first, so the items are read through a static helper that takes the
        // context directly. A context that is not a Piano_Recorded_Sound_Activity fails here with
        // ClassCastException.
        super(context, layoutId, R.id.record_title, readItems((Piano_Recorded_Sound_Activity) context));
        this.host = (Piano_Recorded_Sound_Activity) context;
        this.timeView = timeView;
    }

    private static RecordingItem[] readItems(Piano_Recorded_Sound_Activity host) {
        host.recordingItems = host.dbHelper.readAll();
        return host.recordingItems;
    }

    public abstract void onPlaybackFinished();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are not recycled: host.playButton stays the playing row's button.
        View row = super.getView(position, null, parent);
        final ImageView play = row.findViewById(R.id.record_play);
        View delete = row.findViewById(R.id.record_delete);
        play.setVisibility(View.VISIBLE);
        delete.setVisibility(View.VISIBLE);
        // The position is captured per row, and getItem looks it up again at click time.
        play.setOnClickListener(v -> play(getItem(position), play));
        delete.setOnClickListener(v -> confirmDelete(position));
        return row;
    }

    private void play(RecordingItem item, ImageView button) {
        // Pause branch: the current note index is kept in savedIndex. A later press on this same
        // item skips the reload below, so savedIndex keeps that value.
        if (isPlaying && host.currentPlayback == item) {
            host.savedIndex = host.currentIndex;
            host.isPlaying = false;
            timeView.stop();
            button.setImageResource(R.drawable.ic_play);
            isPlaying = false;
            return;
        }
        // Resets the icon of the row that was marked before, which may be this same button.
        if (host.playButton != null) {
            host.playButton.setImageResource(R.drawable.ic_play);
        }
        // Only a different item reloads the notes, sets savedIndex to -1 and resets the clock.
        if (host.currentPlayback != item) {
            host.playlist = readNotes(item.path);
            host.currentPlayback = item;
            host.savedIndex = -1;
            timeView.reset();
        }
        // Stops a running note chain; the loading dialog's dismiss starts this one.
        host.isPlaying = false;
        host.playButton = button;
        button.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        isPlaying = true;
        host.loadSounds();
    }

    @SuppressWarnings("unchecked")
    private static Vector<RecordedNote> readNotes(String path) {
        // Any failure here, such as a missing file or an unexpected class, is printed and gives an
        // empty playlist. try-with-resources closes the stream on both paths.
        try (ObjectInputStream input = new ObjectInputStream(new FileInputStream(path))) {
            return (Vector<RecordedNote>) input.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new Vector<>();
        }
    }

    private void confirmDelete(int position) {
        // The delete listener gets the host and the row position; the cancel listener gets the
        // dialog itself.
        AlertDialog dialog = new AlertDialog.Builder(host).setMessage("Delete " + getItem(position).name + "?").create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Delete", new RecordedSoundDeleteClickListener(host, position));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new RecordedSoundCancelClickListener(host, dialog));
        dialog.show();
    }
}
