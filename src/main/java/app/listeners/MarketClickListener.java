/*
 * Opens the app's store listing by sending an ACTION_VIEW intent for a store web URL, letting the
 * system choose which installed app handles it.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

public class MarketClickListener implements View.OnClickListener {
    public final Piano_Start_Activity activity;

    public MarketClickListener(Piano_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.classicalrealpiano");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
