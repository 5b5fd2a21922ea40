package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import android.widget.ListView;

/**
 * Scrolls the list to Piano_Song_Keyboard_Activity.tuneTitleIdx, which is read when run rather
 * than when constructed.
 */
public final class ScrollToSelectionTask implements Runnable {
    public final ListView listView;

    @Override
    public final void run() {
        listView.setSelection(Piano_Song_Keyboard_Activity.tuneTitleIdx);
    }

    public ScrollToSelectionTask(ListView listView) {
        this.listView = listView;
    }
}
