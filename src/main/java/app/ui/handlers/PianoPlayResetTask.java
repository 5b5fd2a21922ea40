package app.ui.handlers;

import com.velvebex.classicalrealpiano.Activity.PianoPlayScreen;

public class PianoPlayResetTask extends c.d.b.a.a.j {
    public final PianoPlayScreen.AdLoadListener parent;
    @Override
    public void a() {
        // The ad is nulled before continueAfterAd, so later mode picks call continueAfterAd
        // directly.
        PianoPlayScreen screen = parent.host;
        screen.interstitialAd = null;
        screen.continueAfterAd();
    }
    public PianoPlayResetTask(PianoPlayScreen.AdLoadListener parent) { super(); this.parent = parent; }
}
