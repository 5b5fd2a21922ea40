// Stand-in for QuadFlask's OnColorChangedListener (not served): told each colour the picker moves to.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
