/*
 * Lists tune titles from the static filteredSongs, which starts as a copy of the keyboard's
 * current titles; a tap finds the title's place in the full list, saves it as the selected tune
 * index and finishes the list screen.
 */
package songlist;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Song_Keyboard_Activity;
import com.velvebex.classicalrealpiano.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The tunes of the song keyboard's group, filtered by the search box. A tap selects the tune and
 * returns to the keyboard, which loads it.
 */
public class SongListAdapter extends BaseAdapter {
    /**
     * Static, so both lists outlive the adapter, and each new adapter's constructor replaces them.
     */
    public static String[] allSongs;
    public static ArrayList<String> filteredSongs;
    public final Context context;

    public SongListAdapter(Context context) {
        this.context = context;
        allSongs = Piano_Song_Keyboard_Activity.tuneTitles;
        // Copied into an ArrayList because the fixed-size list from Arrays.asList cannot be added
        // to or cleared.
        filteredSongs = new ArrayList<>(Arrays.asList(allSongs));
    }

    @Override
    public int getCount() {
        return filteredSongs.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredSongs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the title and the click listener are set again every time and a
        // reused row selects its new title.
        View row = convertView != null ? convertView : View.inflate(context, R.layout.song_list_row, null);
        String title = filteredSongs.get(position);
        ((TextView) row.findViewById(R.id.song_title)).setText(title);
        row.setOnClickListener(view -> {
            // Looked up in allSongs rather than taken from position, since position counts within
            // the filtered list: if "B" alone survives the filter, its row 0 still saves B's index
            // in the full list; with duplicate titles, the first match wins.
            Piano_Song_Keyboard_Activity.tuneTitleIdx = Arrays.asList(allSongs).indexOf(title);
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt("Tune_Titles_Idx", Piano_Song_Keyboard_Activity.tuneTitleIdx).apply();
            ((Activity) context).finish();
        });
        return row;
    }
}
