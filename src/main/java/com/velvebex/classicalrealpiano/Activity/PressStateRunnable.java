/*
 * Runnable that puts a stored view into the pressed state when run.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.view.View;

public final class PressStateRunnable implements Runnable {
    public final View target;

    public PressStateRunnable(View view) {
        this.target = view;
    }

    @Override
    public final void run() {
        View view = this.target;
        // A null view makes run a no-op.
        if (view != null) {
            view.setPressed(true);
        }
    }
}
