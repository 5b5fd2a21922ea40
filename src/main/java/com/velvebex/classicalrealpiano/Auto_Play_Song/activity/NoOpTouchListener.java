/*
 * Touch listener whose onTouch returns false, so it never consumes a touch and the view's normal
 * handling still runs.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
