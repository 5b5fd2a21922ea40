package music;

/** The type of Piano_Song_Keyboard_Activity.audioPlayer, which nothing assigns or uses. */
public class AudioPlayer {
}
