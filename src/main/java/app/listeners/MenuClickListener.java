/*
 * Opens Piano_Menu_Activity; unlike the drum, records and xylophone listeners it does not finish
 * the start activity, so Back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velvebex.classicalrealpiano.Activity.Piano_Menu_Activity;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

public class MenuClickListener implements View.OnClickListener {
    public final Piano_Start_Activity activity;

    public MenuClickListener(Piano_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Piano_Menu_Activity.class));
    }
}
