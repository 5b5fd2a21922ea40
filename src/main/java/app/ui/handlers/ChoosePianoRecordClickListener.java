/*
 * Opens the recorded-sounds screen from the piano chooser. If the chooser holds a loaded
 * interstitial ad, that ad is then shown. The ad field is shared with the chooser activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.velvebex.classicalrealpiano.Activity.Choose_Piano_Activity;
import com.velvebex.classicalrealpiano.Activity.Piano_Recorded_Sound_Activity;

public class ChoosePianoRecordClickListener implements View.OnClickListener {
    public final Choose_Piano_Activity activity;
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Piano_Recorded_Sound_Activity.class));
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }
    }
    public ChoosePianoRecordClickListener(Choose_Piano_Activity activity) { this.activity = activity; }
}
