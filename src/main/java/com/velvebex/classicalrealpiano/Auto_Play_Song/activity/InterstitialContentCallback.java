package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import androidx.fragment.app.s_2;

/** When the song keyboard's interstitial is dismissed, opens the screen the keyboard was going to. */
public class InterstitialContentCallback extends s_2 {
    public final Piano_Song_Keyboard_Activity activity;

    public InterstitialContentCallback(Piano_Song_Keyboard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void f() {
        activity.launchPendingActivity();
    }
}
