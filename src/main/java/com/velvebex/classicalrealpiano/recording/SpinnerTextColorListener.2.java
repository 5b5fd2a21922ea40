package com.velvebex.classicalrealpiano.recording;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Set on the forward spinner. It only turns the selected item's text white and records no choice.
 */
public final class SpinnerTextColorListener implements AdapterView.OnItemSelectedListener {

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Change the color of the selected text to white
        ((TextView) view).setTextColor(Color.WHITE);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Not needed in this case
    }
}
