// Stand-in for AppCompat's ActionBar under its older obfuscated name (b.b.c.a_2): p(title) = setTitle.
package b.b.c;

import android.app.ActionBar;

public class a_2 extends f.a_2 {
    public a_2(ActionBar bar) {
        super(bar);
    }

    public void p(CharSequence title) {
        if (bar != null) {
            bar.setTitle(title);
        }
    }
}
