// Stand-in for the Google Play services ObjectWrapper (old obfuscated name c.d.b.a.c.b_2): wraps one object.
package c.d.b.a.c;

public class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
