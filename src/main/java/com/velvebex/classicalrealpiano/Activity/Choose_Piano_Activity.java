package com.velvebex.classicalrealpiano.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvebex.classicalrealpiano.R;

import app.ui.handlers.ChoosePianoRecordClickListener;
import app.ui.handlers.ChoosePianoResetTask;

/**
 * Piano chooser: play opens the piano, records opens the saved note recordings (after the
 * interstitial while one is held).
 */
public class Choose_Piano_Activity extends Activity {
    public c.d.b.a.a.x.a_2 interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_piano);
        findViewById(R.id.choose_play).setOnClickListener(v -> startActivity(new Intent(this, PianoPlayScreen.class)));
        findViewById(R.id.choose_records).setOnClickListener(new ChoosePianoRecordClickListener(this));
        c.d.b.a.a.x.a_2.a(this, getString(R.string.ad_id_interstitial),
                new c.d.b.a.a.e_2(new c.d.b.a.a.e_2.a_2()), new AdLoadListener());
    }

    public class AdLoadListener extends c.d.b.a.a.x.b_2 {
        public final Choose_Piano_Activity host = Choose_Piano_Activity.this;

        @Override
        public void b(Object ad) {
            interstitialAd = (c.d.b.a.a.x.a_2) ad;
            interstitialAd.b(new ChoosePianoResetTask(this));
        }
    }
}
