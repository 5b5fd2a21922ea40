/*
 * Runnable that, when run, marks the held view pressed; a null view is skipped, so posting it with
 * null does nothing.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.view.View;

public final class RecognitionPressedViewRunnable implements Runnable {
    public final View view;

    public RecognitionPressedViewRunnable(View view) {
        this.view = view;
    }

    public final void run() {
        View view = this.view;
        if (view != null) { view.setPressed(true); }

    }
}
