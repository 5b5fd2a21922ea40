// Stand-in for the AndroidX FragmentPagerAdapter: each page is a fragment whose view the FragmentManager makes once.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    /**
     * Not abstract here, unlike AndroidX; a null fragment leaves the page empty.
     */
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
