/*
 * Holds one key view and sets it unpressed when run; it keeps no other state and can run any
 * number of times.
 */
package keyboard;

import android.view.View;

/** Lifts a highlighted key; a null key is skipped. */
public class ReleaseKeyRunnable implements Runnable {
    public final View key;

    public ReleaseKeyRunnable(View key) {
        this.key = key;
    }

    @Override
    public void run() {
        if (key != null) {
            key.setPressed(false);
        }
    }
}
