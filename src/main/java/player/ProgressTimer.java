/*
 * One PlayerScreen.Timer type serving two screens: the constructor overload used decides which
 * screen's player, seek bar and time text it updates each second.
 */
package player;

import com.velvebex.classicalrealpiano.recording.PlayAudio_Drum_Main_Activity;
import com.velvebex.classicalrealpiano.recording.PlayAudio_Piano__Song_Main_Activity;

import playback.PlayerScreen;

// Clock of the drum and piano song recordings players.
public class ProgressTimer extends PlayerScreen.Timer {
    public ProgressTimer(PlayAudio_Drum_Main_Activity activity) {
        super(PlayerScreen.of(activity));
    }

    public ProgressTimer(PlayAudio_Piano__Song_Main_Activity activity) {
        super(PlayerScreen.of(activity));
    }
}
