// Stand-in for QuadFlask's ColorPickerView (not served): a row of solid-colour swatches (its children; density = how
// many, hues round the colour wheel); a click picks that colour and tells the colour-changed listeners, then the
// colour-selected listeners. The wheel type gives the swatch shape.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ColorPickerView extends LinearLayout {
    public final ArrayList<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    public final ArrayList<OnColorSelectedListener> colorSelectedListeners = new ArrayList<>();
    private WHEEL_TYPE renderer = WHEEL_TYPE.FLOWER;
    private int density;
    private int selectedColor;

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(WHEEL_TYPE renderer) {
        this.renderer = renderer;
        addSwatches();
    }

    public void setDensity(int density) {
        this.density = density;
        addSwatches();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private void addSwatches() {
        removeAllViews();
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(renderer == WHEEL_TYPE.FLOWER ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            swatch.setColor(color);
            View view = new View(getContext());
            view.setBackground(swatch);
            view.setOnClickListener(v -> pick(color));
            // Only fully saturated, full-brightness hues are offered, while the library's wheel
            // also varies saturation; density 4 gives hues 0, 90, 180 and 270.
            addView(view, new LayoutParams(0, height, 1f));
        }
    }

    private void pick(int color) {
        selectedColor = color;
        for (OnColorChangedListener listener : colorChangedListeners) {
            listener.onColorChanged(color);
        }
        for (OnColorSelectedListener listener : colorSelectedListeners) {
            listener.onColorSelected(color);
        }
    }
}
