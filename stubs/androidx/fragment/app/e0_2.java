// Stand-in for the AndroidX FragmentPagerAdapter (obfuscated name e0_2): b() = page count; each page is a fragment
// whose view the FragmentManager makes once.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class e0_2 {
    private final FragmentManager fragmentManager;

    public e0_2(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int b();

    public Fragment getItem(int position) {
        return null;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public View instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        return fragment == null ? null : fragmentManager.createView(fragment, container);
    }
}
