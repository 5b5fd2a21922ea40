// Stand-in for the Google Mobile Ads OnInitializationCompleteListener (old obfuscated name c.d.b.a.a.v.c_2).
package c.d.b.a.a.v;

public interface c_2 {
    void a(b_2 status);
}
