// Stand-in for AndroidX LinearLayoutManager: only the orientation the RecyclerView stand-in lays its rows out in
// ((int, boolean) and () are obfuscated constructors that dropped the Context).
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    final int orientation;

    public LinearLayoutManager() {
        this(LinearLayout.VERTICAL, false);
    }

    public LinearLayoutManager(Context context) {
        this();
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
