package app.ui.handlers;

import com.velvebex.classicalrealpiano.Activity.ProgressListActivity;

/**
 * Clears the shared static ad field; the parent passed in is not kept.
 */
public class ProgressListResetTask extends c.d.b.a.a.j {
    @Override
    public void a() { ProgressListActivity.interstitialAd = null; }
    public ProgressListResetTask(ProgressListActivity.AdLoadListener parent) { }
}
