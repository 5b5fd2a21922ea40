package com.velvebex.classicalrealpiano.recording;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Makes the selected spinner text white, then hands the choice on to the player screen. The view
 * is cast to TextView, which fits simple_spinner_item rows.
 */
public final class SpinnerTextColorListener
        implements AdapterView.OnItemSelectedListener {
    private final AdapterView.OnItemSelectedListener screen;

    public SpinnerTextColorListener(AdapterView.OnItemSelectedListener screen) {
        this.screen = screen;
    }

    @Override
    public void onItemSelected(
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        // view is null when the selection is set before the spinner's first layout.
        if (view != null) {
            ((TextView) view).setTextColor(Color.WHITE);
        }
        screen.onItemSelected(parent, view, position, id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // no-op
    }
}
