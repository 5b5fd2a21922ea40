// Stand-in for the Google Mobile Ads InitializationStatus implementation (obfuscated name c.d.b.a.e.a.st).
package c.d.b.a.e.a;

import c.d.b.a.a.v.b_2;

public class st implements b_2 {
    public st(ut sdk) {
    }
}
