/*
 * Holds the xylophone adapter and the row position fixed when the listener is built, and forwards
 * a click to that adapter's listener.
 */
package com.velvebex.classicalrealpiano.recording;

import android.view.View;

import config.AppConstants;

// The icon of a row in the xylophone recordings list: plays that row, as a click on the row does.
public class SongItemClickListener implements View.OnClickListener {
    private final Play_Main_Xylophone_AudioActivity.SongListAdapter adapter;
    private final int position;

    public SongItemClickListener(Play_Main_Xylophone_AudioActivity.SongListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSongSelected(position);
        // Raised only after onSongSelected has run, so that callback still sees the previous value
        // of songSelected.
        AppConstants.songSelected = true;
    }
}
