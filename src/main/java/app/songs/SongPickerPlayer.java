/*
 * Keeps the song picker's MediaPlayer and the listeners for its play, stop and panel buttons. A
 * ready flag, set when preparation finishes and cleared on error, completion or stop, decides
 * whether play may start the player. When nothing is playing, stop instead opens
 * Song_Picker_Activity for a result with request code 0. The owner must assign panel and
 * playButton, and set and prepare the player's source, before any listener or callback runs.
 */
package app.songs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.velvebex.classicalrealpiano.Song.Song_Picker_Activity;
import com.velvebex.classicalrealpiano.R;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class SongPickerPlayer {

    public MediaPlayer player;

    public Activity activity;

    public View panel;
    public ImageView coverImage;
    public ImageView playButton;
    // shows and hides the panel
    public ImageView sliderButton;

    //whether the player panel is shown
    public boolean panelVisible;

    // false means the error is left unhandled, so MediaPlayer then calls the completion listener
    // as well, which resets the same state.
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            playButton.setImageResource(R.drawable.ic_play);
            ready = false;
            return false;
        }

    };
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            playButton.setImageResource(R.drawable.ic_play);
            ready = false;
        }
    };
    //media player is ready state
    public boolean ready = false;

    // Only when this runs does ready become true; until then a play tap shows a toast instead of
    // starting.
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            ready = true;
        }
    };
    public View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Pausing keeps ready true and the current position, so a second tap resumes.
            if (player.isPlaying()) {
                player.pause();
                playButton.setImageResource(R.drawable.ic_play);
            } else {
                if (ready) {
                    player.start();
                    playButton.setImageResource(R.drawable.ic_playpause);
                } else {
                    Toast.makeText(activity, "Song not ready or selected!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    public View.OnClickListener stopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (player.isPlaying()) {
                player.stop();
                // A stopped player cannot start again without a new prepare, so ready is cleared
                // here.
                ready = false;
                playButton.setImageResource(R.drawable.ic_play);
            } else {
                // Reached when idle or paused, since isPlaying() is false in both cases; the
                // chosen song comes back through the activity's onActivityResult.
                activity.startActivityForResult(new Intent(activity, Song_Picker_Activity.class), 0);

            }
        }
    };
    public View.OnClickListener panelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Uses INVISIBLE, not GONE, so the surrounding layout keeps the panel's space; since
            // panelVisible starts false, the first tap shows the panel.
            if (panelVisible) {
                panel.setVisibility(View.INVISIBLE);
                panelVisible = false;
            } else {
                panel.setVisibility(View.VISIBLE);
                panelVisible = true;
            }
        }
    };

    // Callbacks are attached before any source is set, so the first preparation already updates
    // ready.
    public SongPickerPlayer(Activity mainActivity) {
        player = new MediaPlayer();
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        activity = mainActivity;
    }
}
