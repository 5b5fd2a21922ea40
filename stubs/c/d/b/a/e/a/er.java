// Stand-in for the Google Mobile Ads client singleton (obfuscated name c.d.b.a.e.a.er): d = the singleton,
// c = its flag reader (the same object here), a(flag) = the flag's value.
package c.d.b.a.e.a;

public class er {
    public static final er d = new er();
    public final er c = this;

    public Boolean a(gv flag) {
        return flag.value;
    }
}
