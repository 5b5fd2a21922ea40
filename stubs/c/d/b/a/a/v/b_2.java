// Stand-in for the Google Mobile Ads InitializationStatus (old obfuscated name c.d.b.a.a.v.b_2).
package c.d.b.a.a.v;

public interface b_2 {
}
