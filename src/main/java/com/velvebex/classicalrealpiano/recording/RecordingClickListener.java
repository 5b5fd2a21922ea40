/*
 * Holds the piano song adapter and the row position fixed when the listener is built, and forwards
 * a click to that adapter's row callback.
 */
package com.velvebex.classicalrealpiano.recording;

import android.view.View;

import config.AppConstants;

// The icon of a row in the piano song recordings list: plays that row, as a click on the row does.
public class RecordingClickListener implements View.OnClickListener {
    private final PlayAudio_Piano__Song_Main_Activity.RecordingsAdapter adapter;
    private final int position;

    public RecordingClickListener(PlayAudio_Piano__Song_Main_Activity.RecordingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onRecordingClick(position);
        // Set after onRecordingClick returns, so code run inside that callback still sees the
        // flag's earlier value.
        AppConstants.playSelectedUri = true;
    }
}
