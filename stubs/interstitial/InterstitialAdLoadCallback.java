// Stand-in for the project's interstitial load callback (Google Mobile Ads InterstitialAdLoadCallback): onAdLoaded(ad).
package interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(Object ad);
}
