/*
 * Ignores the picker's color-selected callback; Settings_Activity saves a color only from the
 * picker's ok button.
 */
package com.velvebex.classicalrealpiano.Activity;

import com.flask.colorpicker.OnColorSelectedListener;

public final class NoOpColorPickerListener implements OnColorSelectedListener {
    @Override
    public final void onColorSelected(int selectedColor) {
    }
}
