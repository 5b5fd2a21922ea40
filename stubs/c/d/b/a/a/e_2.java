// Stand-in for the Google Mobile Ads request (old obfuscated name c.d.b.a.a.e_2, builder e_2.a_2): carries nothing.
package c.d.b.a.a;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
