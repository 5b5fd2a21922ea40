package app.listeners;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

public class AdDismissCallback extends c.d.b.a.a.j {
    public final Piano_Start_Activity.InterstitialCallback host;

    public AdDismissCallback(Piano_Start_Activity.InterstitialCallback host) {
        this.host = host;
    }

    @Override
    public void a() {
        // Clearing interstitialAd sends later clicks down the listeners' direct openSettings()
        // path.
        Piano_Start_Activity activity = host.outer;
        activity.interstitialAd = null;
        activity.openSettings();
    }
}
