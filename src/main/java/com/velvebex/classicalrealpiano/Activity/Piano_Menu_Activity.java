package com.velvebex.classicalrealpiano.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Song_Keyboard_Activity;
import com.velvebex.classicalrealpiano.R;

import app.ui.handlers.PianoMenuResetTask;

/**
 * The piano menu: its pick opens the song keyboard, after the interstitial when one is loaded.
 */
public class Piano_Menu_Activity extends Activity {
    // The key size ("1.0" = normal) the settings screen resets to.
    public static String defaultSpeed = "1.0";
    public c.d.b.a.a.x.a_2 interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piano_menu_activity);
        findViewById(R.id.btn_song_keyboard).setOnClickListener(view -> {
            if (interstitialAd != null) {
                interstitialAd.d(this);
            } else {
                launchSelectedActivity();
            }
        });
        c.d.b.a.a.x.a_2.a(this, getString(R.string.ad_id_interstitial),
                new c.d.b.a.a.e_2(new c.d.b.a.a.e_2.a_2()), new AdLoadListener());
    }

    public void launchSelectedActivity() {
        startActivity(new Intent(this, Piano_Song_Keyboard_Activity.class));
    }

    public class AdLoadListener extends c.d.b.a.a.x.b_2 {
        public final Piano_Menu_Activity host = Piano_Menu_Activity.this;

        @Override
        public void b(Object ad) {
            interstitialAd = (c.d.b.a.a.x.a_2) ad;
            interstitialAd.b(new PianoMenuResetTask(this));
        }
    }
}
