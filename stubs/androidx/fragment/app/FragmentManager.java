// Stand-in for the AndroidX FragmentManager: attaches fragments to its host activity and makes each one's view once.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {
    private final Activity host;

    public FragmentManager(Activity host) {
        this.host = host;
    }

    View createView(Fragment fragment, ViewGroup container) {
        if (fragment.view == null) {
            fragment.host = host;
            // Only onCreateView runs; AndroidX also calls the fragment's other lifecycle methods.
            fragment.view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        }
        return fragment.view;
    }
}
