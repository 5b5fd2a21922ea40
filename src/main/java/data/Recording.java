/*
 * A mutable holder with public fields and no logic; each player fills only the fields it uses and
 * leaves the rest null.
 */
package data;

import android.net.Uri;

/**
 * One row of a recordings player's list. PlayAudio_Piano_Main_Activity keeps the title and the
 * duration in name and time; the other players in title and duration.
 */
public class Recording {
    public String title;
    public String name;
    public String date;
    public String duration;
    public String time;
    public Uri uri;
}
