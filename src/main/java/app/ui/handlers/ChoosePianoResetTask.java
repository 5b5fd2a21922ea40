package app.ui.handlers;

import com.velvebex.classicalrealpiano.Activity.Choose_Piano_Activity;

/**
 * Clears the host activity's held interstitial ad, so later record clicks skip it.
 */
public class ChoosePianoResetTask extends c.d.b.a.a.j {
    public final Choose_Piano_Activity.AdLoadListener activity;
    @Override
    public void a() { activity.host.interstitialAd = null; }
    public ChoosePianoResetTask(Choose_Piano_Activity.AdLoadListener activity) { super(); this.activity = activity; }
}
