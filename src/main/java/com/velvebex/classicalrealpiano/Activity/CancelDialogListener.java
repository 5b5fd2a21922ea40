/*
 * Cancels the clicked dialog, whichever button was pressed.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Cancelling also triggers any cancel listener set on the dialog.
    dialog.cancel();
  }
}
