/*
 * Holds the piano keyboard adapter and the row position fixed when the listener is built, and
 * forwards a click to that adapter's listener.
 */
package com.velvebex.classicalrealpiano.recording;

import android.view.View;

import config.AppConstants;

// The icon of a row in the piano keyboard recordings list: plays that row, as a click on the row does.
public class RecordingIconClickListener implements View.OnClickListener {
    private final PlayAudio_Piano_Main_Activity.RecordingListAdapter adapter;
    private final int position;

    public RecordingIconClickListener(PlayAudio_Piano_Main_Activity.RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSelected(position);
        // Raised only after onSelected has run, so that callback still sees the previous value of
        // useSelectedUri.
        AppConstants.useSelectedUri = true;
    }
}
