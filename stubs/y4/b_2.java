// Stand-in for the Google Mobile Ads interstitial load callback (obfuscated name y4.b_2): i(ad) = loaded.
package y4;

public abstract class b_2 {
    public abstract void i(Object ad);
}
