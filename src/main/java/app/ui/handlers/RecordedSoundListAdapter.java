package app.ui.handlers;

import android.content.Context;
import android.widget.ImageView;

import com.velvebex.classicalrealpiano.Activity.RecordedSound;
import com.velvebex.classicalrealpiano.R;
import com.velvebex.classicalrealpiano.views.TimeView;

import app.RecordingAdapter;

/**
 * On playback end, lastPosition becomes playingPosition, the timer stops and the play icon is
 * restored.
 */
public class RecordedSoundListAdapter extends RecordingAdapter {
    public final RecordedSound sound;
    /**
     * playButton may be null, so the icon reset is guarded.
     */
    @Override
    public void onPlaybackFinished() {
        sound.playingPosition = sound.lastPosition;
        sound.isPlaying = false;
        timeView.stop();
        ImageView playIcon = sound.playButton;
        if (playIcon != null) {
            playIcon.setImageResource(R.drawable.ic_play);
        }
    }
    public RecordedSoundListAdapter(RecordedSound sound, Context context, int layoutId, TimeView timeView) {
        super(context, layoutId, timeView);
        this.sound = sound;
    }
}
