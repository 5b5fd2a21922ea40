package com.velvebex.classicalrealpiano.Activity;

import android.view.View;

/**
 * When posted, sets the view unpressed; a null view is skipped.
 */
public final class RecognitionPressResetRunnable implements Runnable {
    public final View view;

    public RecognitionPressResetRunnable(View view) {
        this.view = view;
    }

    public final void run() {
        View view = this.view;
        if (view != null) { view.setPressed(false); }

    }
}
