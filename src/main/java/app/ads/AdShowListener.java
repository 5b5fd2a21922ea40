/*
 * A full-screen ad callback tied to one activity. Only the dismiss event is handled; all other ad
 * events keep the default behaviour.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

/**
 * After the drum screen's interstitial is dismissed, opens the records screen.
 */
public class AdShowListener extends FullScreenContentCallback {
    public final Activity activity;

    public AdShowListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The calling activity is not finished here, so Back from the records screen returns to
        // it.
        activity.startActivity(new Intent(activity, Activity_Records_Harmonium.class));
    }
}
