/*
 * Turns note names into a semitone index counted from C3 as 0 and back again; that index picks the
 * key id, the stored name and the label tables, and alone decides equality. The label helpers map
 * key label names, where letter case marks a black key, into the same index.
 */
package music;

import com.velvebex.classicalrealpiano.R;

/**
 * One note of a tune: its name ("C#4"), its length in ms and the id of the key that plays it. The
 * song keyboard has the 37 keys C3 to C6; key view tags number them 1 to 37 in this order.
 */
public class TuneNote {
    /**
     * Indexed by semitone within the octave (index % 12); all three tables keep this order.
     */
    static final String[] LETTERS = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
    static final String[] SOLFEGE = {"Do", "Do#", "Re", "Re#", "Mi", "Fa", "Fa#", "Sol", "Sol#", "La", "La#", "Si"};
    static final String[] SARGAM = {"Sa", "re", "Re", "ga", "Ga", "Ma", "Ma'", "Pa", "dha", "Dha", "ni", "Ni"};
    /**
     * KEY_IDS[i] is the key for index i, so 0 is bottom C and 36 double high C; an index outside 0
     * to 36 throws when used.
     */
    public static final int[] KEY_IDS = {
        R.id.bottom_c, R.id.bottom_c_s, R.id.bottom_d, R.id.bottom_d_s, R.id.bottom_e, R.id.bottom_f,
        R.id.bottom_f_s, R.id.bottom_g, R.id.bottom_g_s, R.id.bottom_a, R.id.bottom_a_s, R.id.bottom_b,
        R.id.middle_c, R.id.middle_c_s, R.id.middle_d, R.id.middle_d_s, R.id.middle_e, R.id.middle_f,
        R.id.middle_f_s, R.id.middle_g, R.id.middle_g_s, R.id.middle_a, R.id.middle_a_s, R.id.middle_b,
        R.id.high_c, R.id.high_c_s, R.id.high_d, R.id.high_d_s, R.id.high_e, R.id.high_f,
        R.id.high_f_s, R.id.high_g, R.id.high_g_s, R.id.high_a, R.id.high_a_s, R.id.high_b,
        R.id.double_high_c
    };

    public final String name;
    public final float duration;
    public final int keyId;
    final int index;

    // name is a letter, an optional # or b and an octave ("Bb3"); duration is in ms.
    public TuneNote(String name, String duration) {
        char letter = Character.toUpperCase(name.charAt(0));
        // A letter's position in "C D EF G A B" is its semitone (C 0, D 2, E 4, F 5, B 11); # adds
        // one and b subtracts one, so "Bb3" gives 11 - 1 = 10.
        int semitone = "C D EF G A B".indexOf(letter) + (name.charAt(1) == '#' ? 1 : name.charAt(1) == 'b' ? -1 : 0);
        int octave = Integer.parseInt(name.substring(name.charAt(1) == '#' || name.charAt(1) == 'b' ? 2 : 1));
        // Octave 3 starts at 0: "C#4" is (4 - 3) * 12 + 1 = 13.
        index = (octave - 3) * 12 + semitone;
        // The stored name is rebuilt from the index, so flats become sharps: "Bb3" is stored as
        // "A#3".
        this.name = nameOf(index);
        this.duration = Float.parseFloat(duration);
        keyId = KEY_IDS[index];
    }

    // The note of key tag 1 to 37.
    public static TuneNote ofKey(int tag) {
        // Tags run 1 to 37 and indices 0 to 36, hence tag - 1; a key press carries a duration of
        // 0.
        return new TuneNote(nameOf(tag - 1), "0");
    }

    static String nameOf(int index) {
        // index / 12 counts octaves above 3: 13 gives "C#4" and 36 gives "C6".
        return LETTERS[index % 12] + (3 + index / 12);
    }

    // Key label names: "c3" is the white key C3, "C3" the black key right of it (C#3).
    static int keyIndex(String keyName) {
        // Lower case names the white key of that letter and upper case the black key a semitone
        // above: "c4" is 12 and "C4" 13, "f3" is 5 and "F3" 6.
        int semitone = "C D EF G A B".indexOf(Character.toUpperCase(keyName.charAt(0)));
        return (Integer.parseInt(keyName.substring(1)) - 3) * 12 + semitone
                + (Character.isUpperCase(keyName.charAt(0)) ? 1 : 0);
    }

    public static String toLetterLabel(String keyName) {
        return LETTERS[keyIndex(keyName) % 12];
    }

    public static String toNoteLabel(String keyName) {
        return nameOf(keyIndex(keyName));
    }

    public static String toSolfegeLabel(String keyName) {
        return SOLFEGE[keyIndex(keyName) % 12];
    }

    public static String toAlternateLabel(String keyName) {
        return SARGAM[keyIndex(keyName) % 12];
    }

    public String solfegeName() {
        return SOLFEGE[index % 12];
    }

    public String alternateName() {
        return SARGAM[index % 12];
    }

    // The name the play-along check compares, in the form the tune thread writes expectedKeys.
    public String checkName(int noteNameIdx) {
        // Values 2, 3 and 4 pick the sharp name, solfege or the alternate table; any other value
        // gives the key-label form below.
        if (noteNameIdx == 2) return name;
        if (noteNameIdx == 3) return solfegeName();
        if (noteNameIdx == 4) return alternateName();
        // Key-label form, matching keyIndex's case rule: "C#3" drops its # to "C3", while "C3"
        // becomes "c3".
        return name.contains("#") ? name.replace("#", "") : name.toLowerCase();
    }

    @Override
    public boolean equals(Object other) {
        // Only the index is compared, so a note read as "Bb3" equals one read as "A#3", whatever
        // their durations.
        return other instanceof TuneNote && ((TuneNote) other).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }
}
