/*
 * Leaves the start screen for Activity_Records_Harmonium: starts it and finishes the current
 * activity so it leaves the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

public class RecordsClickListener implements View.OnClickListener {
     public final Piano_Start_Activity activity;

    public RecordsClickListener(Piano_Start_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Activity_Records_Harmonium.class));
        activity.finish();
    }
}
