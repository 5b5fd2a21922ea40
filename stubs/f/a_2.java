// Stand-in for AppCompat's ActionBar (obfuscated f.a_2) over the framework ActionBar; does nothing when the screen has none.
package f;

import android.app.ActionBar;

public class a_2 {
    protected final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void p() {
        if (bar != null) {
            bar.setTitle(null);
        }
    }

    public void m(boolean homeAsUp) {
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(homeAsUp);
        }
    }

    public void n(float elevation) {
        if (bar != null) {
            bar.setElevation(elevation);
        }
    }
}
