/*
 * Lists audio files that MediaStore marks as music and returns the chosen one's path to the
 * caller. onCreate loads the songs into a SongAdapter, sets up a toolbar with an up arrow and the
 * heading "Add Music", and adds a screen-wide banner. Tapping a row reads the SongItem stored as
 * that row view's tag, returns its path under the extra song_uri with RESULT_OK, and finishes. The
 * options menu handles up, share and rate. Share and rate both clear AppOpenManager's static ad
 * fields before opening another app.
 */
package com.velvebex.classicalrealpiano.Song;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import util.DisplayUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvebex.classicalrealpiano.AppOpenManager;
import com.velvebex.classicalrealpiano.R;

import app.songs.SongAdapter;
import app.songs.SongItem;

import java.util.ArrayList;

public class Song_Picker_Activity extends AppCompatActivity {
    public SongAdapter songAdapter;
    public FrameLayout adContainer;
    public AdView adView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_picker);
        // Any failure while loading or binding the songs is printed and skipped, so the screen
        // still opens with an empty or unbound list.
        try {
            ArrayList<SongItem> songs = loadSongs();
            songAdapter = new SongAdapter(this);
            songAdapter.songs = songs;
            ListView listView = findViewById(R.id.song_list_view);
            listView.setAdapter(songAdapter);
            // itemClickListener is an instance field initialised when the activity object is
            // built, so it already exists here even though it is declared further down.
            listView.setOnItemClickListener(itemClickListener);
        } catch (ActivityNotFoundException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.app_name);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText("Add Music");
        setSupportActionBar(toolbar);
        // Clears the title the action bar took from the toolbar, leaving toolbar_title as the only
        // visible heading.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(25f);


        // Unlike the song loading above, the banner setup is not wrapped in a try. An exception
        // here leaves onCreate.
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_id_banner));
        adContainer.addView(adView);
        loadBannerAd();
    }

    private void loadBannerAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the display metrics to determine the screen's width in DP
        DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // For example, a 720 px wide screen at density 2.0 gives 360 dp for the banner width.
        float adWidth = displayMetrics.widthPixels / displayMetrics.density;

        // Set the ad size and request an ad.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Queries the external audio table for rows whose IS_MUSIC value is non-zero, in the
     * provider's default order, and builds one SongItem per row. Columns are read by position in
     * the projection: 2 is TITLE and 3 is DATA, so reordering the projection changes what these
     * reads return. A failure on one row is printed, and only that row is skipped. The cursor is
     * closed once every row has been visited.
     */
    public final ArrayList<SongItem> loadSongs() {
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);

        ArrayList<SongItem> songs = new ArrayList<>();
        while (cursor.moveToNext()) {
            try{
            SongItem song = new SongItem();
            song.title = cursor.getString(2);
            song.path = cursor.getString(3);
            songs.add(song);
        } catch (ActivityNotFoundException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
        cursor.close();
        return songs;
    }

    /**
     * Expects each row view's tag to be a SongItem. A row with no tag gives a NullPointerException
     * that is printed, and the screen stays open with no result set.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                SongItem song = (SongItem) view.getTag();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("song_uri", song.path);
                // The result must be set before finish so the caller receives the path.
                setResult(Activity.RESULT_OK, resultIntent);
                Toast.makeText(Song_Picker_Activity.this, "Song is Loaded,Please Press a Play Button", Toast.LENGTH_LONG).show();
                finish();
            } catch (ActivityNotFoundException | IllegalStateException | SecurityException | OutOfMemoryError | NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Up behaves like Back, and returning true marks the event as handled so the superclass
        // does not process it as well.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true; // Return true if the event was handled
        }
        if (item.getItemId() == R.id.share_app) {
            AppOpenManager.isAdShowing = false;
            AppOpenManager.appOpenAd = null;
            // Sends a fixed plain-text message through an ACTION_SEND intent. This launch is not
            // inside a try, so a failure leaves the method.
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Hey! Check Out Piono Keyboard Theme;Learn how to play the Best piano keys in many interesting ways!.https://play.google.com/store/apps/details?id=com.example.keyboardapp");
            startActivity(intent);
        } else if (item.getItemId() == R.id.rate_us) {
            try {
                AppOpenManager.isAdShowing = false;
                AppOpenManager.appOpenAd = null;
                // Opens this package's store page. With no app for ACTION_VIEW the failure is only
                // printed; any other failure is rethrown wrapped in a RuntimeException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())), ActivityOptions.makeSceneTransitionAnimation(Song_Picker_Activity.this).toBundle());
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                throw new RuntimeException(e);
            } catch (OutOfMemoryError e) {
                throw new RuntimeException(e);
            } catch (RuntimeException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }

        // Share and rate reach this line and return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }
}
