/*
 * Switches to XylophoneActivity and finishes the start activity, as the drum set and records
 * listeners do, so Back does not return here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

import xylophone.XylophoneActivity;

public class XylophoneClickListener implements View.OnClickListener {
    public final Piano_Start_Activity activity;

    public XylophoneClickListener(Piano_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, XylophoneActivity.class));
        activity.finish();
    }
}
