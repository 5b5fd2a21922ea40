// Stand-in for the project's missing colour-picker listener: told each colour a swatch click moves to.
package colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int newColor);
}
