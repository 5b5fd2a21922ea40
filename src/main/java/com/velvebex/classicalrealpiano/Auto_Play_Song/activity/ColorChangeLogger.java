/*
 * Logs each colour the picker passes through as hex, for example ff336699 for an opaque colour;
 * nothing is saved.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import android.util.Log;

import com.flask.colorpicker.OnColorChangedListener;

public final class ColorChangeLogger implements OnColorChangedListener {
    @Override
    public void onColorChanged(int newColor) {
        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(newColor));
    }
}
