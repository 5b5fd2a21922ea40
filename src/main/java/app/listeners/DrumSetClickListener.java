/*
 * Switches from the start screen to the drum set: starts DrumSetActivity, then finishes the
 * current activity so Back from the drums does not return here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.drumset.DrumSetActivity;

public class DrumSetClickListener implements View.OnClickListener {
    public final Piano_Start_Activity activity;

    public DrumSetClickListener(Piano_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, DrumSetActivity.class));
        activity.finish();
    }
}
