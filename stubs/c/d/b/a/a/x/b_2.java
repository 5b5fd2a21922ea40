// Stand-in for the Google Mobile Ads interstitial load callback (old obfuscated name c.d.b.a.a.x.b_2): b(ad) = loaded.
package c.d.b.a.a.x;

public abstract class b_2 {
    public abstract void b(Object ad);
}
