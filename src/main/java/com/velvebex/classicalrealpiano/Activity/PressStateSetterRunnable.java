/*
 * Runnable that sets its stored view's pressed state to true each time it runs.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.view.View;

public final class PressStateSetterRunnable implements Runnable {
    public final View target;

    public PressStateSetterRunnable(View view) {
        this.target = view;
    }

    @Override
    public final void run() {
        View view = this.target;
        // A null target is skipped without error.
        if (view != null) {
            view.setPressed(true);
        }
    }
}
