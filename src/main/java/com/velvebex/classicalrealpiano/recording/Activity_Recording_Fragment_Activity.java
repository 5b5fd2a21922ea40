/*
 * Builds a screen with four swipeable instrument pages under tabs, a toolbar with an up arrow, and
 * an adaptive banner ad. onCreate sets up the toolbar, creates the AdView and loads it through
 * loadBannerAd, which takes its size from getAdSize. It then fills RecordingPagerAdapter, hands it
 * to the ViewPager, links the TabLayout to the pager and sets each tab's icon by position. The
 * options menu sends the up arrow to back navigation and starts share or store-page intents, first
 * resetting static fields on AppOpenManager.
 */
package com.velvebex.classicalrealpiano.recording;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvebex.classicalrealpiano.AppOpenManager;
import com.velvebex.classicalrealpiano.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import config.AppConstants;

import fragments.DrumPadFragment;
import fragments.PianoKeyboardFragment;
import fragments.PianoSongFragment;
import fragments.XylophoneFragment;

public class Activity_Recording_Fragment_Activity extends AppCompatActivity {
    public FrameLayout adContainer;
    public AdView adView;

    /**
     * Needs adView to have been created and given its ad unit id, as onCreate does just before
     * calling this. Any exception, including a NullPointerException when adView is unset, is only
     * printed, so a failed request leaves the container without an ad.
     */
    public final void loadBannerAd() {
        try {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recording_fragment_activity);
        // Resets a shared static flag each time this screen is created.
        AppConstants.stateFlag = false;

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("My Recording");

        setSupportActionBar(toolbar);
        // Clears the action bar's own title so that only the custom toolbar_title text is shown.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(25.0F);

        // Ad setup has its own try block, so a failure here skips only the banner and the pager
        // and tabs below are still built.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            // The ad unit id is set and the view attached before loadBannerAd runs, since the load
            // uses this view as it stands.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadBannerAd();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

        ViewPager pager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);

        if (pager != null) {
            try {
                // Insertion order fixes page positions: Piano Song is 0, DrumPad 1, Xylophone 2
                // and Piano Keyboard 3, which the icon calls below rely on.
                RecordingPagerAdapter adapter = new RecordingPagerAdapter(getSupportFragmentManager());
                adapter.addFragment(new PianoSongFragment(), "Piano Song");
                adapter.addFragment(new DrumPadFragment(), "DrumPad");
                adapter.addFragment(new XylophoneFragment(), "Xylophone");
                adapter.addFragment(new PianoKeyboardFragment(), "Piano Keyboard");
                pager.setAdapter(adapter);
            } catch (SecurityException | OutOfMemoryError | IllegalStateException | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Creates one tab per adapter page, titled from getPageTitle; the getTabAt calls below
        // expect all four tabs to exist.
        tabLayout.setupWithViewPager(pager);

        TabSelectedListener tabListener = new TabSelectedListener();
        tabLayout.addOnTabSelectedListener(tabListener);

        if (pager != null) {
            PagerPageChangeListener pageListener = new PagerPageChangeListener();
            pager.addOnPageChangeListener(pageListener);
        }

        // Icons are set by position, matching the order in which the fragments were added to the
        // adapter.
        tabLayout.getTabAt(0).setIcon(R.mipmap.piano_song);
        tabLayout.getTabAt(1).setIcon(R.mipmap.gallerymain);
        tabLayout.getTabAt(2).setIcon(R.mipmap.xylomain);
        tabLayout.getTabAt(3).setIcon(R.mipmap.previewmain);
    }

    /**
     * Converts the display width from pixels to density-independent units, for example 1080 px at
     * density 2.75 gives 392.7, truncated to 392. The anchored adaptive size then picks a banner
     * height for that width in the current orientation.
     */
    public final AdSize getAdSize() {
        // Stays 0 if reading the display metrics throws, and 0 is passed on unchanged to the adaptive AdSize.
        int adWidth = 0;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            adWidth = (int) (widthPixels / density);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Holds pages in two parallel lists, so the fragment and title at the same index belong
     * together; addFragment is the only place that adds to them, keeping their sizes equal.
     */
    public static final class RecordingPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public RecordingPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            // Returns the stored instance for the position; an index outside 0 to getCount() - 1
            // throws IndexOutOfBoundsException.
            return (Fragment) fragments.get(position);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        /**
         * In onCreate all four pages are added before the adapter is given to the pager, so
         * getCount already reports four when the pager first asks.
         */
        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    public final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public final void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * Also reached from the toolbar's up arrow through onOptionsItemSelected.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home id is the up arrow enabled in onCreate; it is handled as a back press and
        // consumed by returning true.
        if (menuItem.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (menuItem.getItemId() == R.id.share_app) {
            // Sets isAdShowing to false and drops the stored appOpenAd reference before leaving
            // for another app.
            AppOpenManager.isAdShowing = false;
            AppOpenManager.appOpenAd = null;
            String txt = "Hey! Check Out Piono Keyboard Theme;Learn how to play the Best piano keys in many interesting ways!.https://play.google.com/store/apps/details?id=com.example.pianoapp";
            // ACTION_SEND with text/plain lets the user pick any app that accepts plain text; this
            // branch does not return true, so it falls through to the superclass result.
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            share_intent.setType("text/plain");
            share_intent.putExtra(Intent.EXTRA_TEXT, txt);
            this.startActivity(share_intent);
        } else if (menuItem.getItemId() == R.id.rate_us) {
            try {
                AppOpenManager.isAdShowing = false;
                AppOpenManager.appOpenAd = null;
                // The store URI uses the running application's package name, and the options
                // bundle asks for a scene transition from this activity.
                Activity_Recording_Fragment_Activity.this.startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getApplication().getPackageName())
                        ),
                        ActivityOptions.makeSceneTransitionAnimation(Activity_Recording_Fragment_Activity.this).toBundle()
                );
            } catch (final android.content.ActivityNotFoundException e) {
                // Each caught exception, such as ActivityNotFoundException when no app can open
                // the URI, is rethrown wrapped in a RuntimeException, so it propagates out of the
                // menu handler.
                throw new RuntimeException(e);
            } catch (final NullPointerException e) {
                throw new RuntimeException(e);
            } catch (final OutOfMemoryError e) {
                throw new RuntimeException(e);
            } catch (final RuntimeException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Reached by the share and rate branches and by any other item, leaving the return value
        // to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }
}
