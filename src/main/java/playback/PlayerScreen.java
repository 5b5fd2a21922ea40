/*
 * Gathers one screen's media player, views and callbacks into a PlayerScreen that four behaviours
 * share: Step moves to another row and plays it, Pause toggles playback, and Ticker and Timer copy
 * the position to the seek bar and time text each second. Each of() reads the activity's static
 * player and views when it is called, so a listener keeps those it was built with. index, count
 * and play are lambdas, so the current row and the list size are read afresh on every click.
 */
package playback;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.R;
import com.velvebex.classicalrealpiano.recording.PlayAudio_Drum_Main_Activity;
import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano_Main_Activity;
import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano__Song_Main_Activity;
import com.velvebex.classicalrealpiano.recording.Play_Main_Xylophone_AudioActivity;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.LongFunction;

import config.AppConstants;

/**
 * What the four recordings players' prev/next/pause listeners, tickers and timers work on, read
 * off one player screen when its onCreate builds them. The playback and player classes are these
 * behaviours under the names each screen uses.
 */
public final class PlayerScreen {
    /**
     * Checked in showPosition so updates stop once the screen is finishing or destroyed.
     */
    final Activity activity;
    final MediaPlayer player;
    final ImageView pauseButton;
    final View stoppedIcon;
    final View playingAnimation;
    final SeekBar seekBar;
    final TextView currentTime;
    /**
     * Turns a position in ms into the time text; each screen supplies its own formatter.
     */
    final LongFunction<String> format;
    /**
     * Read on each click, giving the screen's current row at that moment.
     */
    final IntSupplier index;
    /**
     * Read on each click, so recordings added or removed after the listener was built still bound
     * the step.
     */
    final IntSupplier count;
    /**
     * Plays the recording at a row; each screen's version first clears that screen's own
     * AppConstants flag.
     */
    final IntConsumer play;

    /**
     * Package-private, so outside this package a PlayerScreen comes only from the of() factories.
     */
    PlayerScreen(Activity activity, MediaPlayer player, ImageView pauseButton, View stoppedIcon, View playingAnimation,
                 SeekBar seekBar, TextView currentTime, LongFunction<String> format, IntSupplier index,
                 IntSupplier count, IntConsumer play) {
        this.activity = activity;
        this.player = player;
        this.pauseButton = pauseButton;
        this.stoppedIcon = stoppedIcon;
        this.playingAnimation = playingAnimation;
        this.seekBar = seekBar;
        this.currentTime = currentTime;
        this.format = format;
        this.index = index;
        this.count = count;
        this.play = play;
    }

    // Each play below first clears the screen's "play the picked row" flag, so the row moved to is
    // the one that plays.
    public static PlayerScreen of(PlayAudio_Piano_Main_Activity activity) {
        // The piano keyboard screen's stopped icon is musicToggleView and its formatter
        // formatDuration; the other screens use formatTime.
        return new PlayerScreen(activity, PlayAudio_Piano_Main_Activity.mediaPlayer,
                PlayAudio_Piano_Main_Activity.pauseButton, PlayAudio_Piano_Main_Activity.musicToggleView,
                activity.animationView, PlayAudio_Piano_Main_Activity.seekBar,
                PlayAudio_Piano_Main_Activity.currentTimeView, activity::formatDuration,
                () -> PlayAudio_Piano_Main_Activity.currentIndex, () -> activity.recordings.size(), index -> {
                    AppConstants.useSelectedUri = false;
                    activity.playRecording(index);
                });
    }

    public static PlayerScreen of(PlayAudio_Drum_Main_Activity activity) {
        return new PlayerScreen(activity, PlayAudio_Drum_Main_Activity.mediaPlayer,
                PlayAudio_Drum_Main_Activity.playPauseView, PlayAudio_Drum_Main_Activity.musicToggleView,
                activity.animationView, PlayAudio_Drum_Main_Activity.seekBar,
                PlayAudio_Drum_Main_Activity.currentTimeView, activity::formatTime,
                () -> PlayAudio_Drum_Main_Activity.currentIndex, () -> activity.recordings.size(), index -> {
                    // Each screen has its own flag (hasSelectedUri here), so clearing one leaves
                    // the other screens' flags as they were.
                    AppConstants.hasSelectedUri = false;
                    activity.playRecording(index);
                });
    }

    public static PlayerScreen of(PlayAudio_Piano__Song_Main_Activity activity) {
        return new PlayerScreen(activity, PlayAudio_Piano__Song_Main_Activity.mediaPlayer,
                PlayAudio_Piano__Song_Main_Activity.pauseButton, PlayAudio_Piano__Song_Main_Activity.musicToggleView,
                activity.animationView, PlayAudio_Piano__Song_Main_Activity.seekBar,
                PlayAudio_Piano__Song_Main_Activity.currentTimeView, activity::formatTime,
                () -> PlayAudio_Piano__Song_Main_Activity.currentIndex, () -> activity.recordings.size(), index -> {
                    AppConstants.playSelectedUri = false;
                    activity.playRecording(index);
                });
    }

    public static PlayerScreen of(Play_Main_Xylophone_AudioActivity activity) {
        return new PlayerScreen(activity, Play_Main_Xylophone_AudioActivity.mediaPlayer,
                Play_Main_Xylophone_AudioActivity.pauseButton, Play_Main_Xylophone_AudioActivity.musicOnOffIcon,
                activity.animationView, Play_Main_Xylophone_AudioActivity.audioSeekBar,
                Play_Main_Xylophone_AudioActivity.currentTimeText, activity::formatTime,
                () -> Play_Main_Xylophone_AudioActivity.currentIndex, () -> activity.recordings.size(), index -> {
                    AppConstants.songSelected = false;
                    activity.playAudio(index);
                });
    }

    /**
     * Previous (-1) or next (+1): plays that row of the list and shows the look of the player after it;
     * nothing before the first or after the last.
     */
    public static class Step implements View.OnClickListener {
        private final PlayerScreen screen;
        /**
         * +1 or -1 in the subclasses; the bounds check alone limits where it can land.
         */
        private final int step;

        public Step(PlayerScreen screen, int step) {
            this.screen = screen;
            this.step = step;
        }

        @Override
        public void onClick(View v) {
            int target = screen.index.getAsInt() + step;
            // At row 2 of 3, next gives 3, which fails target < 3, so nothing plays; previous at
            // row 0 gives -1 and is ignored the same way.
            if (target >= 0 && target < screen.count.getAsInt()) {
                screen.play.accept(target);
                // isPlaying is read after play runs, so the icons follow what the play callback
                // actually did rather than assuming playback started.
                screen.showPlaying(screen.player.isPlaying());
            }
        }
    }

    /** Pauses (play icon, the stopped look the end of playback also shows) or resumes (pause icon). */
    public static class Pause implements View.OnClickListener {
        private final PlayerScreen screen;

        public Pause(PlayerScreen screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            // Read before toggling: true means this click pauses, and showPlaying then gets false.
            boolean pausing = screen.player.isPlaying();
            if (pausing) {
                screen.player.pause();
            } else {
                screen.player.start();
            }
            screen.showPlaying(!pausing);
        }
    }

    // The playing look (pause icon, playing animation) or the stopped look (play icon, stopped icon).
    void showPlaying(boolean playing) {
        pauseButton.setImageResource(playing ? R.drawable.ic_pause_circle_filled_black_24dp
                : R.drawable.ic_play_circle_filled_black_24dp);
        stoppedIcon.setVisibility(playing ? View.GONE : View.VISIBLE);
        playingAnimation.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    // Moves the seek bar and the current time to the player's position; false once the screen is
    // closing (its player is released or replaced then).
    boolean showPosition() {
        // This check comes first, so getCurrentPosition is never called on a closing screen's
        // player.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        // The position in ms is also the seek bar's progress, so the bar fills in proportion only
        // when its max is the duration in ms.
        int position = player.getCurrentPosition();
        seekBar.setProgress(position);
        currentTime.setText(format.apply(position));
        return true;
    }

    /** Posted once a second on its handler: shows the position, until the screen closes. */
    public static class Ticker implements Runnable {
        private final PlayerScreen screen;
        private final Handler handler;

        public Ticker(PlayerScreen screen, Handler handler) {
            this.screen = screen;
            this.handler = handler;
        }

        @Override
        public void run() {
            // A false result skips the repost, which ends the chain without removing any
            // callbacks.
            if (screen.showPosition()) {
                handler.postDelayed(this, 1000);
            }
        }
    }

    /** The screen's clock from onCreate until Back: shows the position every second. */
    public static class Timer extends CountDownTimer {
        private final PlayerScreen screen;

        public Timer(PlayerScreen screen) {
            // A Long.MAX_VALUE ms countdown does not run out in practice, so onFinish does nothing
            // and the timer runs until cancelled.
            super(Long.MAX_VALUE, 1000);
            this.screen = screen;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Cancels itself on the first tick after the screen closes, so the timer ends even if
            // nothing else cancels it.
            if (!screen.showPosition()) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
        }
    }
}
