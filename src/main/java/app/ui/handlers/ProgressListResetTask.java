package app.ui.handlers;

import com.velvebex.classicalrealpiano.Activity.Progress_List_Activity;

/**
 * Clears the shared static ad field; the parent passed in is not kept.
 */
public class ProgressListResetTask extends c.d.b.a.a.j {
    @Override
    public void a() { Progress_List_Activity.interstitialAd = null; }
    public ProgressListResetTask(Progress_List_Activity.AdLoadListener parent) { }
}
