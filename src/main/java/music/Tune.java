/*
 * Pairs a title with its note list; the constructor stores the list as given, so later changes to
 * it show through.
 */
package music;

import java.util.ArrayList;

/** A tune read from its XML resource: the title and the notes in playing order. */
public class Tune {
    public final String title;
    public final ArrayList<TuneNote> notes;

    public Tune(String title, ArrayList<TuneNote> notes) {
        this.title = title;
        this.notes = notes;
    }
}
