/*
 * Dismisses the AlertDialog supplied at construction rather than the dialog passed to onClick; the
 * activity argument is accepted but not kept.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velvebex.classicalrealpiano.Activity.Piano_Recorded_Sound_Activity;

public class RecordedSoundCancelClickListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    @Override
    public void onClick(DialogInterface dialog, int which) { this.dialog.dismiss(); }
    public RecordedSoundCancelClickListener(Piano_Recorded_Sound_Activity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }
}
