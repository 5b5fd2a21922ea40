// Stand-in for the Google Mobile Ads full-screen content callback (old obfuscated name c.d.b.a.a.j): a() = ad dismissed.
package c.d.b.a.a;

public class j {
    public void a() {
    }
}
