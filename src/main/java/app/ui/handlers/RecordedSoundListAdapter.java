/*
 * Connects the recorded-sounds activity to the shared RecordingAdapter by supplying the
 * playback-finished hook, which writes into the activity's fields. The TimeView is handed to the
 * base class, and this class reaches it through the inherited timeView.
 */
package app.ui.handlers;

import android.content.Context;
import android.widget.ImageView;

import com.velvebex.classicalrealpiano.Activity.Piano_Recorded_Sound_Activity;
import com.velvebex.classicalrealpiano.R;
import com.velvebex.classicalrealpiano.views.TimeView;

import app.RecordingAdapter;

/**
 * On playback end, currentIndex goes back to savedIndex, the timer stops and the play icon is
 * restored.
 */
public class RecordedSoundListAdapter extends RecordingAdapter {
    public final Piano_Recorded_Sound_Activity activity;
    @Override
    public void onPlaybackFinished() {
        // The index returns to whatever the activity stored in savedIndex before playback started.
        activity.currentIndex = activity.savedIndex;
        activity.isPlaying = false;
        timeView.stop();
        ImageView playIcon = activity.playButton;
        if (playIcon != null) {
            playIcon.setImageResource(R.drawable.ic_play);
        }
    }
    public RecordedSoundListAdapter(Piano_Recorded_Sound_Activity activity, Context context, int layoutId, TimeView timeView) {
        super(context, layoutId, timeView);
        this.activity = activity;
    }
}
