/*
 * Shows each entry of the static progressMap as a two-line list row, in the map's insertion order.
 * The key is the title, and the value less one sets how many of three stars are filled. A row is
 * tied to its entry only by position, so getItem rebuilds the key list on every call.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row per tune: its title and its stars (the stored value less one, out of three).
 */
public class ProgressListAdapter extends BaseAdapter {
    public static Map<String, Integer> progressMap = new LinkedHashMap<>();
    public final Context context;

    public ProgressListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return progressMap.size();
    }

    @Override
    public String getItem(int position) {
        return new ArrayList<>(progressMap.keySet()).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        String title = getItem(position);
        // The stored value must be 1 to 4 so that stars falls in 0 to 3; any other value makes
        // substring throw, and a missing value fails on unboxing. For example, value 3 gives stars
        // 2: two filled stars and then one empty star.
        int stars = progressMap.get(title) - 1;
        ((TextView) row.findViewById(android.R.id.text1)).setText(title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(
                "\u2605\u2605\u2605".substring(0, stars) + "\u2606\u2606\u2606".substring(stars));
        return row;
    }
}
