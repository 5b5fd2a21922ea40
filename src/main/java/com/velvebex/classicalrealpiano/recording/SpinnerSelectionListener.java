/*
 * Spinner selection callback that turns the selected item's view text white and ignores
 * no-selection events; the view must be a TextView, otherwise the cast throws.
 */
package com.velvebex.classicalrealpiano.recording;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public final class SpinnerSelectionListener  implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // selected item
        ((TextView) view).setTextColor(Color.WHITE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        //  nothing to do
    }
}
