// Stand-in for QuadFlask's OnColorSelectedListener (not served): told the colour a swatch click picked.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
