/*
 * Plain callback, not a View listener: RecordAdapter passes it the row position, which goes
 * straight to playRecord with no range check.
 */
package com.piano.records.player;

import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

// A click on a row of the records list plays that record.
public class RecordItemClickListener {
    private final Activity_Records_Harmonium activity;

    public RecordItemClickListener(Activity_Records_Harmonium activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        activity.playRecord(position);
    }
}
