package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velvebex.classicalrealpiano.Activity.Choose_Piano_Activity;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

public class ChoosePianoListener implements View.OnClickListener {
    public final Piano_Start_Activity activity;

    public ChoosePianoListener(Piano_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the piano chooser first, then shows an existing interstitial, or runs
        // openSettings() at once when there is none.
        activity.startActivity(new Intent(activity, Choose_Piano_Activity.class));
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            activity.openSettings();
        }
    }
}
