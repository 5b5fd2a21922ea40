// Stand-in for the Google Mobile Ads mediation adapter creator (obfuscated name c.d.b.a.e.a.r50): no adapters here.
package c.d.b.a.e.a;

public class r50 {
}
