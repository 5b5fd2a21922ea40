/*
 * Cancels whichever dialog fired the click; the screen passed to the constructor is not kept.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.velvebex.classicalrealpiano.Activity.PianoPlayScreen;

public class PianoCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.cancel(); }
    public PianoCancelClickListener(PianoPlayScreen screen) { }
}
