// Stand-in for the AndroidX ViewPager: a FrameLayout showing the current page's fragment view; a0 = the page change
// listeners (obfuscated name), told of each page switch. No swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.e0_2;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public List<OnPageChangeListener> a0 = new ArrayList<>();
    private e0_2 adapter;
    private int currentItem;

    // a(position) = page selected, b(state) = scroll state changed, c(offset, position) = page scrolled.
    public interface OnPageChangeListener {
        void a(int i);

        void b(int i);

        void c(float v, int i);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(e0_2 adapter) {
        this.adapter = adapter;
        currentItem = 0;
        removeAllViews();
        if (adapter.b() > 0) {
            show(0);
        }
    }

    public e0_2 getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.b() || item == currentItem) {
            return;
        }
        currentItem = item;
        show(item);
        if (a0 != null) {
            for (OnPageChangeListener listener : new ArrayList<>(a0)) {
                listener.a(item);
            }
        }
    }

    private void show(int item) {
        removeAllViews();
        View page = adapter.instantiateItem(this, item);
        if (page != null) {
            addView(page);
        }
    }
}
