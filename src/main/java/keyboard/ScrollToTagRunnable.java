/*
 * Wraps the activity's scrollToTag so the scroll can be posted: the tag is fixed when built and
 * used only when it runs.
 */
package keyboard;

import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Song_Keyboard_Activity;

/** Scrolls the keyboard to the part that holds the key tag (the average tag of a tune's notes). */
public class ScrollToTagRunnable implements Runnable {
    public final Piano_Song_Keyboard_Activity activity;
    public final int tag;

    public ScrollToTagRunnable(Piano_Song_Keyboard_Activity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
        activity.scrollToTag(tag);
    }
}
