/*
 * An immutable pair read from the database; toString gives the name, so any list that shows items
 * by toString shows the name.
 */
package core;

/**
 * One row of recordingTable: the name the user gave and the path of its notes file.
 */
public class RecordingItem {
    public final String name;
    public final String path;

    public RecordingItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public String toString() {
        return name;
    }
}
