/*
 * Adds nothing to ReleaseKeyRunnable; it gives the first key's release its own type.
 */
package keyboard;

import android.view.View;

/** Lifts the tune's first key, highlighted when only the first note is. */
public class ReleaseInitialKeyRunnable extends ReleaseKeyRunnable {
    public ReleaseInitialKeyRunnable(View key) {
        super(key);
    }
}
