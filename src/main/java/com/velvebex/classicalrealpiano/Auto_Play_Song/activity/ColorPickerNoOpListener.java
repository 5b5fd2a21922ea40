package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Selection listener with no effect; a pick changes no setting until OK.
 */
public final class ColorPickerNoOpListener implements OnColorSelectedListener {
    @Override
    public void onColorSelected(int selectedColor) {
        //NO OP
    }
}
