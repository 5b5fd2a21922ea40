/*
 * Shows the titles in SongListAdapter.allSongs as a fast-scrolling list and filters them live as
 * the user types in a search bar that the search icon shows and hides. onCreate wires every view,
 * builds the adapter and adds an anchored adaptive banner. The text watcher rebuilds the static
 * SongListAdapter.filteredSongs list and then tells the adapter to redraw. The back arrow and the
 * home icon leave for other screens. Playback state is shared only through static fields of
 * Piano_Song_Keyboard_Activity, which other code must clear for this screen's lifecycle callbacks
 * to return.
 */
package com.velvebex.classicalrealpiano.Auto_Play_Song.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import util.DisplayUtils;

import songlist.SongListAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.R;

import engine.PlaybackController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Song list screen with a search box, a home button and a banner. Back, pause and stop each wait
 * until Piano_Song_Keyboard_Activity.tunePlaying is false before going on.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Activity_All_Instrument_Song extends ListActivity implements View.OnClickListener {
    // Search field. Its text, lowercased in the default locale, is the substring that each title
    // is tested against.
    public EditText searchInput;
    public SongListAdapter songAdapter;
    public PlaybackController playbackController;
    public ImageView searchIcon, clearSearchIcon, homeIcon;
    public RelativeLayout searchLayout;
    // Holds 0 while the search bar is hidden and 1 while it is shown, and only the search icon
    // changes it. Because it starts at 0, the first tap always shows searchLayout.
    public int searchVisible = 0;
    public ListView listView;

    // Created in onCreate and null until then, so loadBannerAd must run only after it is assigned.
    public AdView adView;
    public FrameLayout adContainer;


    public final void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The width is converted from pixels to density-independent pixels. For example, 1080 px
        // at density 2.75 gives 392.7, which the cast below cuts to 392.
        float adWidth = displayMetrics.widthPixels / displayMetrics.density;
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }



    // Blocks the calling thread until tunePlaying is false, rechecking every 50 ms, and then
    // finishes. An interrupt is printed and does not end the wait.
    public final void stopPlaybackAndFinish() {
        while (Piano_Song_Keyboard_Activity.tunePlaying) {
            Piano_Song_Keyboard_Activity.stopRequested = true; // Signal to stop playback
            // stopAll() is static, so this check only decides whether it is called.
            if (playbackController != null) {
                PlaybackController.stopAll();
            }
            try {
                Thread.sleep(50); // Give the thread a moment to process the stop request
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        // finish is reached only after the loop exits, so the activity is never closed while
        // tunePlaying is still true.
        finish();
    }

    @Override
    public final void onBackPressed() {
        // The wait and finish come before the super call and before the keyboard screen is
        // started. Back therefore always returns to Piano_Song_Keyboard_Activity through a new
        // start, with a scene transition.
        stopPlaybackAndFinish();  // Stop playback if it's running

        super.onBackPressed(); // Exit the activity
        // Any exception raised while starting the keyboard screen, and an OutOfMemoryError, is
        // rethrown wrapped in a RuntimeException rather than swallowed.
        try {
            startActivity(new Intent(getApplicationContext(), Piano_Song_Keyboard_Activity.class), ActivityOptions.makeSceneTransitionAnimation(this).toBundle());

        }
        catch (ActivityNotFoundException e)
        {
            throw new RuntimeException(e);
        }
        catch (NullPointerException e)
        {
            throw new RuntimeException(e);
        }
        catch (OutOfMemoryError e)
        {
            throw new RuntimeException(e);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener. The other icons use their own
        // anonymous listeners below.
        int id = view.getId();
        if (id == R.id.back_arrow_view) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_song_activity);

        searchInput = findViewById(R.id.editTextInput);

        findViewById(R.id.back_arrow_view).setOnClickListener(this);
        // Assigned early in onCreate, so the null checks in the stop loops pass once this line has
        // run.
        playbackController = PlaybackController.getInstance(this);
        searchIcon = findViewById(R.id.searchsong);
        clearSearchIcon = findViewById(R.id.ivClearSearchText);
        searchLayout = findViewById(R.id.rlsearch);
        homeIcon = findViewById(R.id.ivhomesong);
        listView = getListView();
        listView.setFastScrollEnabled(true); // Enable fast scroll for easier navigation
        songAdapter = new SongListAdapter(this);
        setListAdapter(songAdapter);
        listView.clearFocus();
        // Posting defers the scroll to a later turn of the UI thread, after onCreate returns and
        // the adapter is attached. ScrollToSelectionTask reads the selected tune index at that
        // moment.
        listView.post(new ScrollToSelectionTask(listView));
        // Opens Piano_Start_Activity without finishing this activity, which stays on the back
        // stack. Going to the background still runs the onPause wait. Any launch exception, and an
        // OutOfMemoryError, is rethrown wrapped in a RuntimeException.
        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    startActivity(new Intent(getApplicationContext(), Piano_Start_Activity.class), ActivityOptions.makeSceneTransitionAnimation(Activity_All_Instrument_Song.this).toBundle());
                }
                catch (ActivityNotFoundException e)
                {
                    throw new RuntimeException(e);
                }
                catch (NullPointerException e)
                {
                    throw new RuntimeException(e);
                }
                catch (OutOfMemoryError e)
                {
                    throw new RuntimeException(e);
                }
                catch (RuntimeException e)
                {
                    throw new RuntimeException(e);
                }
                catch (Exception e)
                {
                    throw new RuntimeException(e);
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matching is a case-insensitive substring test in the default locale. For
                // example, the query "moon" keeps a title such as "Moonlight Sonata".
                String text = searchInput.getText().toString().toLowerCase(Locale.getDefault());
                SongListAdapter adapter = songAdapter;
                Log.v("SongListAdapter", "filter charText:" + text);
                String lowerText = text.toLowerCase(Locale.getDefault());
                // filteredSongs is static and shared with the adapter, so it is emptied in place
                // before being refilled in allSongs order. A title listed twice in allSongs is
                // added twice. An empty query instead replaces the list with a fresh copy of all
                // titles.
                SongListAdapter.filteredSongs.clear();
                if (lowerText.length() != 0) {
                    for (int i = 0; i < SongListAdapter.allSongs.length; i++) {
                        if (SongListAdapter.allSongs[i].toLowerCase(Locale.getDefault()).contains(lowerText)) {
                            SongListAdapter.filteredSongs.add(SongListAdapter.allSongs[i]);
                        }
                    }
                } else {
                    SongListAdapter.filteredSongs = new ArrayList<>(Arrays.asList(SongListAdapter.allSongs));
                }
                // Runs after either branch, so the list is redrawn for both a match set and a full
                // reset.
                adapter.notifyDataSetChanged();
            }
        });

        // Set up click listener for search icon
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchVisible == 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                    searchVisible = 1;
                } else {
                    // GONE also removes the bar's space from the layout, so the list grows into
                    // it.
                    searchLayout.setVisibility(View.GONE);
                    searchVisible = 0;
                }

            }
        });

        // Set up click listener for clear icon
        clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged with an empty query, which restores
                // the full title list.
                searchInput.setText("");
            }
        });
        // Ad setup failures, including OutOfMemoryError, are printed and swallowed. The list was
        // already set up above, so onCreate still completes without a banner.
        try {
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_id_banner));
            adContainer.addView(adView);
            loadBannerAd();
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override // android.app.ListActivity, android.app.Activity
    public final void onListItemClick(ListView clickedListView, View view, int position, long id) {
        // Adds nothing to ListActivity's default row-click handling.
        super.onListItemClick(clickedListView, view, position, id);
    }

    @Override
    public final void onPause() {
        // Same wait as stopPlaybackAndFinish, without finishing. onPause returns only once
        // tunePlaying is false.
        while (Piano_Song_Keyboard_Activity.tunePlaying) {
            Piano_Song_Keyboard_Activity.stopRequested = true; // Signal to stop playback
            if (playbackController != null) {
                PlaybackController.stopAll();
            }
            try {
                Thread.sleep(50); // Give the thread a moment to process the stop request
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override // android.app.Activity
    public final void onStop() {
        // Repeats the wait, so onStop also returns only once tunePlaying is false.
        while (Piano_Song_Keyboard_Activity.tunePlaying) {
            Piano_Song_Keyboard_Activity.stopRequested = true; // Signal to stop playback
            if (playbackController != null) {
                PlaybackController.stopAll();
            }
            try {
                Thread.sleep(50); // Give the thread a moment to process the stop request
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        super.onStop();
    }
}
