// Stand-in for the Google Mobile Ads FullScreenContentCallback (obfuscated name androidx.fragment.app.s_2):
// j() = shown, f() = dismissed, h() = failed to show.
package androidx.fragment.app;

public class s_2 {
    public void f() {
    }

    public void h() {
    }

    public void j() {
    }
}
