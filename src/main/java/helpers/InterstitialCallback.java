package helpers;

import c.d.b.a.a.j;

import xylophone.XylophoneActivity;

/**
 * The xylophone's interstitial: when it is dismissed, the records screen opens.
 */
public class InterstitialCallback extends j {
    public final XylophoneActivity activity;

    public InterstitialCallback(XylophoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.openRecords();
    }
}
