// Stand-in for the Google Mobile Ads request (obfuscated name n4.f_2, builder f_2.a_2): carries nothing.
package n4;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
