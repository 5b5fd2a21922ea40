/*
 * Plays the activity's playlist one note per run. Each run advances currentIndex, plays or stops
 * the note's sound through the SoundPlayer, then reposts itself after the gap to the next note's
 * time. All state lives on the activity, so clearing isPlaying is enough to halt the chain at its
 * next step. Past the last note it cancels pending steps and resets the timer, the saved index and
 * the play icon.
 */
package com.velvebex.classicalrealpiano.Activity;

import com.velvebex.classicalrealpiano.R;

import core.StopSoundTask;
import core.StopStringSoundTask;

import settings.VolumeSettings;

public final class PlaybackRunnable implements Runnable {
    public final Piano_Recorded_Sound_Activity recordingActivity;

    public PlaybackRunnable(Piano_Recorded_Sound_Activity recordingActivity) {
        this.recordingActivity = recordingActivity;
    }

    @Override
    public void run() {
        Piano_Recorded_Sound_Activity activity = recordingActivity;
        // A step posted before playback was stopped ends here without reposting itself.
        if (activity.isPlaying) {
            activity.currentIndex++;

            int playlistSize = activity.playlist.size();

            if (activity.currentIndex < playlistSize) {
                int soundID = activity.playlist.get(activity.currentIndex).soundId;
                String function = activity.playlist.get(activity.currentIndex).function;
                long time = activity.playlist.get(activity.currentIndex).time;
                boolean needToStop = activity.playlist.get(activity.currentIndex).needToStop;
                long timeNextNote;

                // For the last note timeNextNote is 0, so the delay comes out negative: with time
                // 5000 it is -5000. Handler treats a negative delay as zero, so the end-of-list
                // branch runs at once.
                if (activity.currentIndex + 1 == activity.playlist.size()) {
                    timeNextNote = 0;
                } else {
                    timeNextNote = activity.playlist.get(activity.currentIndex + 1).time;
                }

                // Divided by 100 for the player: a setting of 75 gives 0.75.
                float modeSoundVolume = VolumeSettings.getVolume(activity.getApplicationContext()) / 100f;

                // writeString notes use the string streams and all other functions use the regular
                // ones. needToStop true pauses the old stream and plays the sound again; false
                // schedules a stop 400 ms later.
                if (function.equalsIgnoreCase("writeString")) {
                    if (needToStop) {
                        // soundID is 1-based: id 3 uses slot 2. Ids beyond the array skip the
                        // pause.
                        if (soundID - 1 < activity.soundBank.stringStreamIds.length) {
                            activity.soundBank.soundPool.pause(activity.soundBank.stringStreamIds[soundID - 1]);
                        }

                        activity.soundBank.playStringSound(soundID, modeSoundVolume);
                    } else if (soundID - 1 < activity.soundBank.stringStreamIds.length) {
                        // Posts a StopStringSoundTask for this stream 400 ms later on the
                        // activity's handler.
                        int streamId = activity.soundBank.stringStreamIds[soundID - 1];
                        activity.handler.postDelayed(new StopStringSoundTask(activity.soundBank, streamId), 400L);
                    }
                } else if (needToStop) {
                    if (soundID - 1 < activity.soundBank.streamIds.length) {
                        activity.soundBank.soundPool.pause(activity.soundBank.streamIds[soundID - 1]);
                    }

                    activity.soundBank.playSound(soundID, modeSoundVolume);
                } else if (soundID - 1 < activity.soundBank.streamIds.length) {
                    int streamId = activity.soundBank.streamIds[soundID - 1];
                    activity.handler.postDelayed(new StopSoundTask(activity.soundBank, streamId), 400L);
                }

                // Times 1200 and 1500 give a 300 ms wait before the next step.
                activity.handler.postDelayed(activity.playbackRunnable, timeNextNote - time);
            } else {
                // Clearing savedIndex here makes the next load start at the first note rather than
                // past the end.
                activity.handler.removeCallbacks(activity.playbackRunnable);
                activity.isPlaying = false;
                activity.savedIndex = -1;
                activity.timeView.stop();
                activity.timeView.reset();

                activity.playButton.setImageResource(R.drawable.ic_play);
                activity.recordingAdapter.isPlaying = false;
            }
        }
    }

}
