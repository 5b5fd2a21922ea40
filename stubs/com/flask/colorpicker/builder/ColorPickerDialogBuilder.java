// Stand-in for QuadFlask's ColorPickerDialogBuilder (not served): the fluent form of the colordialog builder, so both
// spellings build the same swatch dialog; OK hands the picked (else the initial) colour to the given listener.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;

import colordialog.ColorOkListener;

public class ColorPickerDialogBuilder extends colordialog.ColorPickerDialogBuilder {
    private ColorPickerDialogBuilder(Context context) {
        super(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(int title) {
        alertBuilder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        initialColors[0] = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        colorPickerView.setRenderer(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        colorPickerView.colorChangedListeners.add(listener::onColorChanged);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorPickerView.dismissListeners.add(() -> listener.onColorSelected(colorPickerView.getSelectedColor()));
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        alertBuilder.setPositiveButton(text, new ColorOkListener(this,
                (dialog, color) -> listener.onClick(dialog, color, new Integer[]{color})));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        alertBuilder.setNegativeButton(text, listener);
        return this;
    }
}
