/*
 * Plain holder for one song: its path and the title the list shows.
 */
package app.songs;

public class SongItem {

    public String path;
    public String title;

}
