// Stand-in for the Material TabLayout: a row of tab views (its children), one per pager page, titled by the adapter;
// a tab click switches the pager and a page switch selects the tab, shown with a dark background and white text.
// L = the selection listeners (obfuscated name).
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.e0_2;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    public ArrayList<c_2> L = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private Tab selected;

    // c(tab) = tab selected, a() = tab unselected, b() = tab reselected.
    public interface c_2 {
        void a();

        void b();

        void c(Tab tab);
    }

    public static class Tab {
        private final TextView view;

        Tab(TextView view) {
            this.view = view;
        }

        public void a(int iconRes) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        tabs.clear();
        selected = null;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        e0_2 adapter = pager.getAdapter();
        for (int i = 0; i < adapter.b(); i++) {
            TextView view = new TextView(getContext());
            view.setText(adapter.getPageTitle(i));
            view.setGravity(Gravity.CENTER);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xff3f2a1d));
            view.setBackground(background);
            view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.WHITE, Color.DKGRAY}));
            Tab tab = new Tab(view);
            view.setOnClickListener(v -> select(tab));
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        if (pager.a0 == null) {
            pager.a0 = new ArrayList<>();
        }
        pager.a0.add(new ViewPager.OnPageChangeListener() {
            @Override
            public void a(int i) {
                if (tabs.get(i) != selected) {
                    select(tabs.get(i));
                }
            }

            @Override
            public void b(int i) {
            }

            @Override
            public void c(float v, int i) {
            }
        });
        if (!tabs.isEmpty()) {
            select(tabs.get(pager.getCurrentItem()));
        }
    }

    public Tab h(int index) {
        return tabs.get(index);
    }

    private void select(Tab tab) {
        if (tab == selected) {
            for (c_2 listener : new ArrayList<>(L)) {
                listener.b();
            }
            return;
        }
        if (selected != null) {
            selected.view.setSelected(false);
            for (c_2 listener : new ArrayList<>(L)) {
                listener.a();
            }
        }
        selected = tab;
        tab.view.setSelected(true);
        for (c_2 listener : new ArrayList<>(L)) {
            listener.c(tab);
        }
        viewPager.setCurrentItem(tabs.indexOf(tab));
    }
}
