// Stand-in for AppCompat's ActionBar over the framework ActionBar; does nothing when the screen has none.
package androidx.appcompat.app;

/**
 * Concrete here, unlike AppCompat, where ActionBar is abstract.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(homeAsUp);
        }
    }

    public void setElevation(float elevation) {
        if (bar != null) {
            bar.setElevation(elevation);
        }
    }
}
