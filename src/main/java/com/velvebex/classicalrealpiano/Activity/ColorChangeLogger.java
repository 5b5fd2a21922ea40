/*
 * Logs each color the picker reports while the user drags, as lowercase hex (e.g. DKGRAY prints
 * ff444444); nothing is saved.
 */
package com.velvebex.classicalrealpiano.Activity;

import android.util.Log;

import com.flask.colorpicker.OnColorChangedListener;

public final class ColorChangeLogger implements OnColorChangedListener {
    @Override
    public final void onColorChanged(int color) {
        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
    }
}
