/*
 * Turns the text of the selected spinner row white and does nothing when the selection clears; the
 * row view must be a TextView, or the cast throws ClassCastException.
 */
package com.velvebex.classicalrealpiano.recording;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public final class ColorSpinnerListener implements AdapterView.OnItemSelectedListener {

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        TextView text = (TextView) view;
        text.setTextColor(Color.WHITE);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // can leave this empty
    }
}
