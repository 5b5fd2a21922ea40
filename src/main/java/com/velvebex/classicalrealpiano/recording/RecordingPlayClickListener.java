/*
 * Holds the drum adapter and the row position fixed when the listener is built, and forwards a
 * click to that adapter's item listener.
 */
package com.velvebex.classicalrealpiano.recording;

import android.view.View;

import config.AppConstants;

// The icon of a row in the drum recordings list: plays that row, as a click on the row does.
public class RecordingPlayClickListener implements View.OnClickListener {
    private final PlayAudio_Drum_Main_Activity.RecordingAdapter adapter;
    private final int position;

    public RecordingPlayClickListener(PlayAudio_Drum_Main_Activity.RecordingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(position);
        // Raised only after onItemClick has run, so that callback still sees the previous value of
        // hasSelectedUri.
        AppConstants.hasSelectedUri = true;
    }
}
