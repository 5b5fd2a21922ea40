/*
 * List adapter that shows each SongItem's title in a song_list_row view, reusing recycled rows and
 * tagging each row with its item so callers can read it back with getTag().
 */
package app.songs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvebex.classicalrealpiano.R;

import java.util.List;

public class SongAdapter extends BaseAdapter {
    public List<SongItem> songs;
    public Context context;

    public SongAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // songs is not set by the constructor and must be assigned before the list asks for its
        // count.
        return songs.size();
    }

    @Override
    public Object getItem(int i) {
        return songs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is, and only its title text and tag are overwritten for the
        // new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.song_list_row, null);
        }

        SongItem song = songs.get(position);
        ((TextView) convertView.findViewById(R.id.song_title))
                .setText(song.title);
        convertView.setTag(song);
        return convertView;
    }
}
