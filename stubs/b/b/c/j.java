// Stand-in for AppCompatActivity under its older obfuscated name (b.b.c.j): z() = getDelegate(), A() = getSupportActionBar(),
// h.a() = the framework's own back handling (Activity.onBackPressed, skipping the screen's override).
package b.b.c;

import f.h_2;

public class j extends h_2 {
    public final Back h = new Back();

    public Delegate z() {
        return B();
    }

    public a_2 A() {
        return new a_2(getActionBar());
    }

    public final class Back {
        public void a() {
            j.super.onBackPressed();
        }
    }
}
