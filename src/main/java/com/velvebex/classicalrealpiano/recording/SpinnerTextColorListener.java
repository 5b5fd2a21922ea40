package com.velvebex.classicalrealpiano.recording;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Makes the selected spinner text white. The view is cast to TextView, which fits
 * simple_spinner_item rows.
 */
public final class SpinnerTextColorListener
        implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        ((TextView) view).setTextColor(Color.WHITE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // no-op
    }
}
